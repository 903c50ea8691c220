/*
 * Robolectric tests that drive the real activities against a local HTTP server, started fresh for
 * each test from a JSON data file. Setup points the controller at that server through a system
 * property and clears its preferences, so no cached response from an earlier test leaks in. The
 * tests reach into activity fields and tap views, then poll with Await until loads and posts
 * deliver their results on the main thread. Together they follow the main flows: the offer wall,
 * the support lists, the claim form, the surveys offer wall and its cache, and the survey profile
 * wizard.
 */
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
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtarel.sdk.entities.IxtarelClick;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import offerwall.sdk.core.SdkController;
import offerwall.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdk.surveys.core.SurveysSdk;
import sdk.surveys.core.profile.ui.ProfileStep;
import stubs.OfferwallStubServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * A click whose uuid c1 the server's data knows, so a claim for it is accepted. The refusal
     * test replaces c1 with c9 to get a claim the server turns down.
     */
    static final String CLICK_JSON = "{\"uuid\":\"c1\",\"sub_id\":\"user-1\",\"date\":1764547200000,"
            + "\"offer\":{\"id\":\"o2\",\"name\":\"MusicBox trial\",\"payout\":120}}";

    private OfferwallStubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so clicks and claims recorded by one test cannot change the
        // counts another test expects.
        server = new OfferwallStubServer("stubs/offerwall-data.json");
        // Points the SDK at this test's server; it is set before setup runs.
        System.setProperty("offerwall.base.url", server.baseUrl());
        SdkController.getInstance().setup(RuntimeEnvironment.getApplication());
        // commit, unlike apply, clears synchronously, so no cached surveys response or timestamp
        // survives into this test.
        SdkController.getInstance().preferences.edit().clear().commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Polls until an adapter is attached, which the tests take as the sign that a load has
     * finished.
     */
    static RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        Await.until(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list in a 480 by 4000 area so that rows are created.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void offerWallListsTheTabsOffersAndReportsAnOpenedOfferAsAClick() {
        ActivityController<OfferWallActivity> controller = Robolectric.buildActivity(OfferWallActivity.class).setup();
        OfferWallActivity activity = controller.get();
        RecyclerView list = loadedList(activity, R.id.offers_recycler_view);
        // The first tab lists two offers from the server's data.
        assertEquals(2, list.getAdapter().getItemCount());

        activity.bottomNavigation.setSelectedItemId(R.id.action_mobile_apps);
        // The same RecyclerView is reused across tabs, so the wait is on the new count.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Puzzle Quest", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        // Tapping the row starts an ACTION_VIEW intent whose data is that offer's link.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://offers.example/o3"), opened.getData());

        // Back from the offer: the resume reports it and the server records a click for it.
        controller.pause().resume();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Two clicks: the one already in the data plus the one just reported for the opened offer.
        Await.until(() -> support.clicksAdapter != null && support.clicksAdapter.getItemCount() == 2);
    }

    @Test
    public void aFailedLoadShowsTheEmptyView() throws Exception {
        // With the server stopped, every request fails. The wall must still attach an empty
        // adapter and show the empty view.
        server.stop();
        OfferWallActivity activity = Robolectric.buildActivity(OfferWallActivity.class).setup().get();
        assertEquals(0, loadedList(activity, R.id.offers_recycler_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noOffersView.getVisibility());
    }

    @Test
    public void supportListsClicksAndClaimsAndOpensTheClaimFormForAClick() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView list = loadedList(activity, R.id.offers_recycler_view);
        // The data holds one click, c1, which the started claim form must carry as its extra.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent claimForm = shadowOf(activity).getNextStartedActivity();
        assertEquals(MissingPointsActivity.class.getName(), claimForm.getComponent().getClassName());
        assertEquals("c1", ((IxtarelClick) claimForm.getSerializableExtra("ARG_IXTAREL_CLICK")).getUuid());

        activity.bottomNavigation.setSelectedItemId(R.id.action_pending_claims);
        // Waits on adapter identity, because switching tabs swaps adapters on the same
        // RecyclerView.
        Await.until(() -> list.getAdapter() == activity.pendingClaimsAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.noOffersView.getVisibility());

        activity.bottomNavigation.setSelectedItemId(R.id.action_accredited_claims);
        Await.until(() -> list.getAdapter() == activity.accreditedClaimsAdapter);
        // One pending claim hides the empty view; with no accredited claims it is shown again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noOffersView.getVisibility());
    }

    private static MissingPointsActivity claimForm(String clickJson) {
        // Deserializes the click with Gson and passes it under ARG_IXTAREL_CLICK, the same key
        // ClicksAdapter uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissingPointsActivity.class)
                .putExtra("ARG_IXTAREL_CLICK", new Gson().fromJson(clickJson, IxtarelClick.class));
        return Robolectric.buildActivity(MissingPointsActivity.class, intent).setup().get();
    }

    private static void fillIn(MissingPointsActivity activity) {
        activity.claimUserName.setText("Ana");
        activity.claimUserEmail.setText("ana@example.org");
        activity.claimDescription.setText("No points after the trial");
        // Checks the first button of each of the five question groups, which satisfies every
        // question check.
        for (int i = 0; i < 5; i++) {
            ((RadioButton) activity.questionGroups[i].getChildAt(0)).setChecked(true);
        }
        // The attachment button starts a picker for a result. The test supplies that result itself
        // through onActivityResult with a URI whose content it has registered.
        activity.findViewById(R.id.attachment_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/screenshot.png");
        // The resolver serves these three bytes for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void claimFormSendsAValidClaimWhichBecomesPending() {
        MissingPointsActivity activity = claimForm(CLICK_JSON);
        fillIn(activity);
        // The activity keeps the attachment as a JPEG data URI string, which becomes the claim's
        // single attachment.
        assertTrue(activity.attachmentData.startsWith("data:image/jpeg;base64,"));
        activity.sendButton.performClick();
        // The progress screen is shown right after a valid tap, before the post returns.
        assertEquals(View.VISIBLE, activity.progressScreen.getVisibility());
        // The activity finishes only on the success path of the send callback.
        Await.until(activity::isFinishing);

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.bottomNavigation.setSelectedItemId(R.id.action_pending_claims);
        Await.until(() -> support.pendingClaimsAdapter != null);
        // Two pending claims now: the one in the data and the one just sent.
        assertEquals(2, support.pendingClaimsAdapter.getItemCount());
    }

    @Test
    public void claimFormShowsEachErrorAndKeepsARefusedClaimOpen() {
        MissingPointsActivity activity = claimForm(CLICK_JSON);
        // Every field is left empty except the email, which is malformed. All nine error views
        // must therefore show after one tap, which relies on the listener running every check.
        activity.claimUserEmail.setText("not-an-email");
        activity.sendButton.performClick();
        View[] errors = {activity.claimUserNameError, activity.emailError, activity.claimDescriptionError, activity.attachmentImageError,
                activity.questionErrors[0], activity.questionErrors[1], activity.questionErrors[2], activity.questionErrors[3], activity.questionErrors[4]};
        for (View error : errors) {
            assertEquals(View.VISIBLE, error.getVisibility());
        }
        // A refused form never shows the progress screen.
        assertEquals(View.GONE, activity.progressScreen.getVisibility());

        // An unknown uuid gives a valid form that the server refuses. The activity must stay open,
        // hide the progress screen again and show the failure toast.
        MissingPointsActivity unknown = claimForm(CLICK_JSON.replace("\"c1\"", "\"c9\""));
        fillIn(unknown);
        unknown.sendButton.performClick();
        Await.until(() -> unknown.progressScreen.getVisibility() == View.GONE);
        assertTrue(!unknown.isFinishing());
        assertEquals(unknown.getString(R.string.claim_failed), ShadowToast.getTextOfLatestToast());
        // Question errors that pass are INVISIBLE, not GONE.
        for (View error : unknown.questionErrors) {
            assertEquals(View.INVISIBLE, error.getVisibility());
        }
    }

    @Test
    public void claimFormWithoutAClickCloses() {
        // Without the click extra, the claim form finishes during setup.
        assertTrue(Robolectric.buildActivity(MissingPointsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void surveysOfferWallListsProvidersSurveysAndOpensSupport() {
        SurveysOfferWallActivity activity = Robolectric.buildActivity(SurveysOfferWallActivity.class).setup().get();
        // Three surveys across the providers in the data. The raw response is also cached in
        // preferences, and the check at 936 looks for one of its survey ids there.
        Await.until(() -> activity.surveysList.getChildCount() == 3);
        assertEquals(View.GONE, activity.noSurveysView.getVisibility());
        assertTrue(SdkController.getInstance().preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", "").contains("s3"));
        activity.supportButton.performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Seeds the surveys cache with a response and a timestamp age milliseconds in the past before
     * the activity starts.
     */
    private static SurveysOfferWallActivity withCache(String json, long age) {
        SdkController.getInstance().preferences.edit().putString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", json)
                .putLong("SURVEYS_REQUEST_DATE_PREF_KEY", System.currentTimeMillis() - age).commit();
        return Robolectric.buildActivity(SurveysOfferWallActivity.class).setup().get();
    }

    @Test
    public void surveysCacheIsUsedUnderAWeekAndRefetchedWhenOlder() {
        String oneSurvey = "[{\"surveys\":[{\"id\":\"x\",\"payout\":5,\"loi\":3,\"link\":\"https://s.example/x\"}]}]";
        // Six days old: the cached single survey is shown without fetching.
        assertEquals(1, withCache(oneSurvey, TimeUnit.DAYS.toMillis(6)).surveysList.getChildCount());
        // A fresh cached empty array is still used and shows the empty view.
        SurveysOfferWallActivity empty = withCache("[]", 0);
        assertEquals(View.VISIBLE, empty.noSurveysView.getVisibility());

        // Eight days old: the cache is skipped and the three surveys are fetched from the server.
        SurveysOfferWallActivity old = withCache(oneSurvey, TimeUnit.DAYS.toMillis(8));
        Await.until(() -> old.surveysList.getChildCount() == 3);
    }

    private static SurveysProfileActivity profile() {
        return Robolectric.buildActivity(SurveysProfileActivity.class).setup().get();
    }

    private static void next(SurveysProfileActivity activity) {
        activity.nextButton.performClick();
    }

    private static void choose(SurveysProfileActivity activity, int position) {
        // Taps an option in the current step's grid; the selection logic is
        // ProfileOptionsAdapter's.
        row(activity.recyclerView, position).performClick();
    }

    private static void pickBirthDate(SurveysProfileActivity activity) {
        activity.ageButton.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is the fifth month; the stored answer is later expected to
        // contain 05.
        dialog.updateDate(1990, 4, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work queued by the dialog's button runs before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void welcomeLeadsThroughTheProfileToTheSurveysOfferWall() {
        ActivityController<SurveysWelcomeActivity> welcome = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup();
        // Robolectric records the started intent but does not launch the wizard, so the test
        // builds the wizard itself.
        welcome.get().startButton.performClick();
        ShadowActivity.IntentForResult start = shadowOf(welcome.get()).getNextStartedActivityForResult();
        assertEquals(SurveysProfileActivity.class.getName(), start.intent.getComponent().getClassName());

        SurveysProfileActivity activity = profile();
        // The first step's input is set up for email entry.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, activity.input.getInputType());
        activity.input.setText("ana@example.org");
        next(activity);
        // The second gender option, whose value is later asserted as f.
        choose(activity, 1);
        next(activity);
        activity.input.setText("28001");
        next(activity);
        pickBirthDate(activity);
        next(activity);
        // Education, employment, children and marital status, each with its first option. The last
        // next sends the profile.
        for (int i = 0; i < 4; i++) {
            choose(activity, 0);
            next(activity);
        }
        assertEquals(View.VISIBLE, activity.progressScreen.getVisibility());
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1990-05-12", activity.answers[ProfileStep.BIRTHDAY.ordinal()]);
        assertEquals("f", activity.answers[ProfileStep.GENDER.ordinal()]);

        // Feeding RESULT_OK back to the welcome screen makes it finish and open the surveys offer
        // wall, which the test then builds from that intent.
        shadowOf(welcome.get()).receiveResult(start.intent, Activity.RESULT_OK, null);
        assertTrue(welcome.get().isFinishing());
        Intent wall = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(SurveysOfferWallActivity.class.getName(), wall.getComponent().getClassName());
        SurveysOfferWallActivity surveys = Robolectric.buildActivity(SurveysOfferWallActivity.class, wall).setup().get();
        Await.until(() -> surveys.surveysList.getChildCount() == 3);
    }

    @Test
    public void eachKindOfStepRefusesAMissingAnswer() {
        // Covers each kind of step in turn: pattern (MAIL), options (GENDER), text (ZIP_CODE) and
        // date (BIRTHDAY). Each one refuses a missing answer.
        SurveysProfileActivity activity = profile();
        activity.input.setText("not-an-email");
        next(activity);
        assertEquals(ProfileStep.MAIL, activity.step);
        assertEquals(View.VISIBLE, activity.inputError.getVisibility());
        activity.input.setText("ana@example.org");
        next(activity);
        // Moving to the next step hides the error again.
        assertEquals(View.INVISIBLE, activity.inputError.getVisibility());

        // Next with no option chosen stays on GENDER.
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
        // Going back keeps the chosen option, because the options array holds the selection.
        assertTrue(activity.genderOptions[1].selected);
        activity.backButton.performClick();
        // The email typed on the first step is put back into the shared input.
        assertEquals("ana@example.org", activity.input.getText().toString());
        // Both answers are still valid, so two nexts reach ZIP_CODE without retyping.
        next(activity);
        next(activity);
        assertEquals(ProfileStep.ZIP_CODE, activity.step);

        // Three backs from ZIP_CODE go to GENDER, then to MAIL, then out of the wizard.
        activity.backButton.performClick();
        activity.backButton.performClick();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Native graphics mode makes drawing produce real pixels that the test can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeTintsTheHeroImageAndOpensTheTerms() {
        // A red primary colour makes the tinted card easy to tell apart from the background.
        SurveysSdk.getInstance().primaryColor = Color.RED;
        SurveysWelcomeActivity activity = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup().get();
        View hero = activity.findViewById(R.id.welcome_logo);
        Bitmap bitmap = Bitmap.createBitmap(hero.getWidth(), hero.getHeight(), Bitmap.Config.ARGB_8888);
        hero.draw(new Canvas(bitmap));
        // The card (half the primary colour over the background) and the untinted background.
        int card = bitmap.getPixel(65, 120);
        // High red with low green shows the red tint reached the card, and a different pixel near
        // the corner shows the background was left untinted.
        assertTrue(Color.red(card) > 200 && Color.green(card) < 160);
        assertNotEquals(card, bitmap.getPixel(5, 5));

        activity.termsButton.performClick();
        assertEquals(Uri.parse(server.baseUrl() + "terms"), shadowOf(activity).getNextStartedActivity().getData());
        // Restores the singleton's default so later tests in the same process see the usual
        // colour.
        SurveysSdk.getInstance().primaryColor = 0xFF3F51B5;
    }
}
