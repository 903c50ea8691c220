/*
 * Shows the welcome screen. onCreate binds the start and terms buttons to SDK listeners, tints the
 * start button with the SDK secondary color, and tints the tip icons and named paths of the hero
 * vector image with the primary color. It then plays an entry animation on the three tips. When an
 * activity started from here returns RESULT_OK, this screen closes and the offer wall activity
 * opens.
 */
package com.ixtarel.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import sdk.surveys.core.StartButtonClickListener;
import sdk.surveys.core.SurveysSdk;
import sdk.surveys.core.TermsButtonClickListener;
import sdk.surveys.core.graphics.vector.TintableVectorImage;
import sdk.surveys.resources.R;

/**
 * show welcome screen
 */
public class SurveysWelcomeActivity extends AppCompatActivity {
    public TextView startButton;
    public TextView termsButton;

    final public static int DEFAULT_STATE = 0;

    /**
     * Any request code qualifies; only resultCode RESULT_OK matters, and any other result leaves
     * this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // finish only marks this activity to close, so the startActivity call below still runs
            // and the offer wall replaces it.
            finish();

            Intent intent = new Intent(SurveysWelcomeActivity.this, SurveysOfferWallActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the offer wall in a new task rather than on top of
            // this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_welcome_activity);

        // hide action bar
        try {
            // getSupportActionBar returns null when the theme has none, and the catch keeps that
            // from stopping onCreate.
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        } catch (Exception ignored) {}

        // bind ui
        startButton = findViewById(R.id.start_button);
        termsButton = findViewById(R.id.terms_and_conditions_button);


        // onclick
        startButton.setOnClickListener(new StartButtonClickListener(this));

        termsButton.setOnClickListener(new TermsButtonClickListener(this));

        // Every tint is in one try. A missing view or an unknown path name stops the remaining
        // lines, including invalidate, so the hero image may show only part of the new colors.
        try {
            // customize
            DrawableCompat.setTint(findViewById(R.id.start_button).getBackground(), SurveysSdk.getInstance().secondaryColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_1_icon).getBackground(), SurveysSdk.getInstance().primaryColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_2_icon).getBackground(), SurveysSdk.getInstance().primaryColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_3_icon).getBackground(), SurveysSdk.getInstance().primaryColor);

            ImageView image = findViewById(R.id.welcome_logo);
            // The vector drawable is loaded into the logo view as named paths whose fill and
            // stroke can be changed one at a time.
            TintableVectorImage iv = new TintableVectorImage(
                    this,
                    R.drawable.ic_hero_img,
                    image
            );
            // background
            iv.findPathByName("background").fillColor = SurveysSdk.getInstance().primaryColor;
            // fillAlpha sets how strongly the primary color shows on a path, from 0 (transparent)
            // to 1 (opaque).
            iv.findPathByName("background").fillAlpha = 0.05f;

            // clouds
            iv.findPathByName("clouds").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("clouds").fillAlpha = 0.3f;

            // card
            iv.findPathByName("card").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("card").fillAlpha = 0.5f;

            // texts
            iv.findPathByName("text_1").strokeColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("text_2").strokeColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("text_3").strokeColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("text_4").strokeColor = SurveysSdk.getInstance().primaryColor;

            iv.findPathByName("primary_30_1").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_30_1").fillAlpha = 0.4f;
            iv.findPathByName("primary_30_2").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_30_2").fillAlpha = 0.4f;

            iv.findPathByName("primary_100_1").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_2").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_3").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_4").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_5").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_6").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_7").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_8").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_100_9").fillColor = SurveysSdk.getInstance().primaryColor;

            iv.findPathByName("primary_80_1").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_80_2").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_80_3").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_80_3").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_80_1").fillAlpha = 0.8f;
            iv.findPathByName("primary_80_2").fillAlpha = 0.8f;
            iv.findPathByName("primary_80_3").fillAlpha = 0.8f;
            iv.findPathByName("primary_80_3").fillAlpha = 0.8f;

            iv.findPathByName("primary_70_1").fillColor = SurveysSdk.getInstance().primaryColor;
            iv.findPathByName("primary_70_1").fillAlpha = 0.7f;

            // The path changes are not redrawn until the view is invalidated.
            image.invalidate();
        } catch (Exception ignored) {}

        // item fall animation
        Animation itemFallAnimation = AnimationUtils.loadAnimation(this, R.anim.item_fall_up_animation);
        // The three tips share one Animation instance, so they start together and move in step.
        findViewById(R.id.welcome_tip_1).startAnimation(itemFallAnimation);
        findViewById(R.id.welcome_tip_2).startAnimation(itemFallAnimation);
        findViewById(R.id.welcome_tip_3).startAnimation(itemFallAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the SDK singleton that this screen is in the foreground, including after returning
        // from the activity it started.
        SurveysSdk.getInstance().onActivityResumed();
    }
}
