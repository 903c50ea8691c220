package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sdk.surveys.core.SurveysSdk;
import sdk.surveys.core.profile.ui.ProfileStep;
import sdk.surveys.resources.R;
import testsupport.Await;
import testsupport.OfferwallServerTest;

@RunWith(RobolectricTestRunner.class)
public class SurveysSdkTest extends OfferwallServerTest {
    private static SurveysProfileActivity profile() {
        return Robolectric.buildActivity(SurveysProfileActivity.class).setup().get();
    }

    private static void next(SurveysProfileActivity activity) {
        activity.nextButton.performClick();
    }

    private static void choose(SurveysProfileActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void pickBirthDate(SurveysProfileActivity activity) {
        activity.ageButton.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(1990, 4, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void welcomeLeadsThroughTheProfileToTheSurveysOfferWall() {
        ActivityController<SurveysWelcomeActivity> welcome = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup();
        welcome.get().startButton.performClick();
        ShadowActivity.IntentForResult start = shadowOf(welcome.get()).getNextStartedActivityForResult();
        assertEquals(SurveysProfileActivity.class.getName(), start.intent.getComponent().getClassName());

        SurveysProfileActivity activity = profile();
        activity.input.setText("ana@example.org");
        next(activity);
        choose(activity, 1);
        next(activity);
        activity.input.setText("28001");
        next(activity);
        pickBirthDate(activity);
        next(activity);
        for (int i = 0; i < 4; i++) {
            choose(activity, 0);
            next(activity);
        }
        assertEquals(View.VISIBLE, activity.progressScreen.getVisibility());
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1990-05-12", activity.answers[ProfileStep.BIRTHDAY.ordinal()]);
        assertEquals("f", activity.answers[ProfileStep.GENDER.ordinal()]);

        shadowOf(welcome.get()).receiveResult(start.intent, Activity.RESULT_OK, null);
        assertTrue(welcome.get().isFinishing());
        Intent wall = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(SurveysOfferWallActivity.class.getName(), wall.getComponent().getClassName());
        SurveysOfferWallActivity surveys = Robolectric.buildActivity(SurveysOfferWallActivity.class, wall).setup().get();
        Await.until(() -> surveys.surveysList.getChildCount() == 3);
    }

    @Test
    public void eachKindOfStepRefusesAMissingAnswer() {
        SurveysProfileActivity activity = profile();
        activity.input.setText("not-an-email");
        next(activity);
        assertEquals(ProfileStep.MAIL, activity.step);
        assertEquals(View.VISIBLE, activity.inputError.getVisibility());
        activity.input.setText("ana@example.org");
        next(activity);
        assertEquals(View.INVISIBLE, activity.inputError.getVisibility());

        next(activity);
        assertEquals(ProfileStep.GENDER, activity.step);
        assertEquals(View.VISIBLE, activity.inputError.getVisibility());
        choose(activity, 0);
        next(activity);

        next(activity);
        assertEquals(ProfileStep.ZIP_CODE, activity.step);
        assertEquals(View.VISIBLE, activity.inputError.getVisibility());
        activity.input.setText("28001");
        next(activity);

        next(activity);
        assertEquals(ProfileStep.BIRTHDAY, activity.step);
        assertEquals(View.VISIBLE, activity.inputError.getVisibility());
    }

    @Test
    public void backKeepsTheAnswersAndLeavesFromTheFirstStep() {
        SurveysProfileActivity activity = profile();
        activity.input.setText("ana@example.org");
        next(activity);
        choose(activity, 1);
        next(activity);
        activity.backButton.performClick();
        assertEquals(ProfileStep.GENDER, activity.step);
        assertTrue(activity.genderOptions[1].selected);
        activity.backButton.performClick();
        assertEquals("ana@example.org", activity.input.getText().toString());
        next(activity);
        next(activity);
        assertEquals(ProfileStep.ZIP_CODE, activity.step);

        activity.backButton.performClick();
        activity.backButton.performClick();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeTintsTheHeroImageAndOpensTheTerms() {
        SurveysSdk.getInstance().primaryColor = Color.RED;
        SurveysWelcomeActivity activity = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup().get();
        Drawable hero = ((ImageView) activity.findViewById(R.id.welcome_logo)).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        hero.setBounds(0, 0, 240, 160);
        hero.draw(new Canvas(bitmap));
        // The card (half the primary colour over the background) and the untinted background.
        int card = bitmap.getPixel(65, 120);
        assertTrue(Color.red(card) > 200 && Color.green(card) < 160);
        assertNotEquals(card, bitmap.getPixel(5, 5));

        activity.termsButton.performClick();
        assertEquals(Uri.parse(server.baseUrl() + "terms"), shadowOf(activity).getNextStartedActivity().getData());
        SurveysSdk.getInstance().primaryColor = 0xFF3F51B5;
    }
}
