/*
 * Runs a step-by-step profile questionnaire screen. onCreate builds the fixed choice lists, binds
 * the views, attaches the next, back and age click listeners, tints elements with the SDK primary
 * color and opens the MAIL step. showStep is the one place where the step changes: it resets the
 * input, age button and option grid, shows the widgets the new step needs, restores an earlier
 * answer where there is one, and picks a progress animation from whether the step moved forward or
 * back. showOptions rebuilds the two-column grid for choice steps, and animateProgress slides the
 * step marker and scales the progress line between two fractions of the screen width.
 */
package com.ixtarel.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.surveys.core.AgeButtonClickListener;
import sdk.surveys.core.BackButtonClickListener;
import sdk.surveys.core.NextButtonClickListener;
import sdk.surveys.core.SurveysSdk;
import sdk.surveys.core.profile.ui.ProfileOption;
import sdk.surveys.core.profile.ui.ProfileOptionsAdapter;
import sdk.surveys.core.profile.ui.ProfileStep;
import sdk.surveys.resources.R;

import java.text.DateFormat;
import java.util.Date;

public class SurveysProfileActivity extends AppCompatActivity {

    // response data
    public ProfileStep step;
    final public static int DEFAULT_STATE = 0;
    /**
     * showStep reads back stored text answers for MAIL and ZIP_CODE at the index of the step's
     * ordinal; the eight slots match the eight steps its switch handles.
     */
    public String[] answers = new String[8];
    /**
     * The birthday answer is kept here as a Date, not in answers, and showStep formats it for
     * display.
     */
    public Date birthDate;
    /**
     * These option arrays are built once in onCreate and reused each time their step is shown;
     * showOptions wraps the same array in a new adapter.
     */
    public ProfileOption[] genderOptions;
    public ProfileOption[] childrenOptions;
    public ProfileOption[] employmentOptions;
    public ProfileOption[] maritalOptions;
    public ProfileOption[] studyOptions;

    // ui
    public ProfileOptionsAdapter adapter;
    public TextView questionTitle, backButton, nextButton, inputError;
    public EditText input;
    public RecyclerView recyclerView;
    public View stepMarker, progressLine, progressScreen, ageButton;
    public ImageView progressIndicator, progressFlag;
    public TextView progressIndicatorText;
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_profile_activity);

        // hide action bar
        try {
            // getSupportActionBar can return null when the theme has no action bar, and the catch
            // absorbs the resulting exception so the screen still opens.
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        } catch (Exception ignored) {}

        // phase info

        Resources resources = getResources();
        genderOptions = new ProfileOption[]
         {
                new ProfileOption(R.drawable.ic_male, resources.getString(R.string.male), false, "m"),
                new ProfileOption(R.drawable.ic_female, resources.getString(R.string.female), false, "f")
         };
        studyOptions = new ProfileOption[]
                {
                        new ProfileOption(R.drawable.ic_nostudies, resources.getString(R.string.no_studies), false, "0"),
                        new ProfileOption(R.drawable.ic_school, resources.getString(R.string.obligatory_education), false, "1"),
                        new ProfileOption(R.drawable.ic_student, resources.getString(R.string.seconday_education), false, "2"),
                        new ProfileOption(R.drawable.ic_university, resources.getString(R.string.universitary_education), false, "3")
                };
        // Employment codes start at "1" rather than "0", and the entries cycle through the same
        // four icons that the study options use.
        employmentOptions = new ProfileOption[]
                {
                        new ProfileOption(R.drawable.ic_nostudies, resources.getString(R.string.student), false, "1"),
                        new ProfileOption(R.drawable.ic_school, resources.getString(R.string.full_time_worker), false, "2"),
                        new ProfileOption(R.drawable.ic_student, resources.getString(R.string.part_time_worker), false, "3"),
                        new ProfileOption(R.drawable.ic_university, resources.getString(R.string.self_employed), false, "4"),
                        new ProfileOption(R.drawable.ic_nostudies, resources.getString(R.string.military_service), false, "5"),
                        new ProfileOption(R.drawable.ic_school, resources.getString(R.string.maternity_paternity), false, "6"),
                        new ProfileOption(R.drawable.ic_student, resources.getString(R.string.retired), false, "7"),
                        new ProfileOption(R.drawable.ic_university, resources.getString(R.string.unemployed), false, "8"),
                        new ProfileOption(R.drawable.ic_nostudies, resources.getString(R.string.housewife), false, "9"),
                        new ProfileOption(R.drawable.ic_school, resources.getString(R.string.work_leave), false, "10"),
                };
        childrenOptions = new ProfileOption[]
                {
                        new ProfileOption(R.drawable.ic_nochildren, resources.getString(R.string.zero), false, "0"),
                        new ProfileOption(R.drawable.ic_onechild, resources.getString(R.string.one), false, "1"),
                        new ProfileOption(R.drawable.ic_twochildren, resources.getString(R.string.two), false, "2"),
                        new ProfileOption(R.drawable.ic_threechildren, resources.getString(R.string.three), false, "3"),
                        new ProfileOption(R.drawable.ic_fourchildren, resources.getString(R.string.four), false, "4"),
                        new ProfileOption(R.drawable.ic_fivechildren, resources.getString(R.string.five), false, "5"),
                        new ProfileOption(R.drawable.ic_manychildren, resources.getString(R.string.more_than_five), false, "6")
                };
        maritalOptions = new ProfileOption[]
                {
                        new ProfileOption(R.drawable.ic_single, resources.getString(R.string.single), false, "1"),
                        new ProfileOption(R.drawable.ic_livingpartner, resources.getString(R.string.partner), false, "2"),
                        new ProfileOption(R.drawable.ic_married, resources.getString(R.string.married), false, "3"),
                        new ProfileOption(R.drawable.ic_separated, resources.getString(R.string.separated), false, "4"),
                        new ProfileOption(R.drawable.ic_divorced, resources.getString(R.string.divorced), false, "5"),
                        new ProfileOption(R.drawable.ic_widowed, resources.getString(R.string.widower), false, "6")
                };


        // Bind UI
        questionTitle = findViewById(R.id.profile_question_title);
        input = findViewById(R.id.profile_input);
        ageButton = findViewById(R.id.profile_age_button);
        recyclerView = findViewById(R.id.profile_recycler_view);
        inputError = findViewById(R.id.profile_input_error);
        nextButton = findViewById(R.id.next_button);
        backButton = findViewById(R.id.back_button);
        stepMarker = findViewById(R.id.progress_step_marker);
        progressIndicator = findViewById(R.id.progress_indicator);
        progressIndicatorText = findViewById(R.id.progress_indicator_text);
        progressFlag = findViewById(R.id.progress_flag);
        progressLine = findViewById(R.id.progress_line);
        progressScreen = findViewById(R.id.progress_screen);
        progressBar = findViewById(R.id.progress_bar);

        // The line is shrunk to zero width at startup because the first showStep(MAIL) counts as
        // moving forward, and MAIL starts no animation when moving forward.
        Animation progressWidthToZero = AnimationUtils.loadAnimation(this, R.anim.scale_to_0);
        progressLine.startAnimation(progressWidthToZero);


        // profile button actions
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        backButton.setOnClickListener(new BackButtonClickListener(this));
        ageButton.setOnClickListener(new AgeButtonClickListener(this));
        // A single try covers every tint, so a null SDK color source, a missing drawable, or an
        // input background that is not a GradientDrawable (ClassCastException) silently skips all
        // the tints that follow it.
        try {
            // tint dynamic elements
             DrawableCompat.setTint(findViewById(R.id.profile_toolbar).getBackground(), SurveysSdk.getInstance().primaryColor);
             DrawableCompat.setTint(progressIndicator.getDrawable(), SurveysSdk.getInstance().primaryColor);
            GradientDrawable drawable = (GradientDrawable) input.getBackground();
            drawable.setStroke(1, SurveysSdk.getInstance().primaryColor);
            DrawableCompat.setTint(progressLine.getBackground(), SurveysSdk.getInstance().primaryColor);
            DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), SurveysSdk.getInstance().primaryColor);
        } catch (Exception e) {}

        // show default step
        showStep(ProfileStep.MAIL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the SDK singleton that this screen is in the foreground again, including after
        // returning from another activity.
        SurveysSdk.getInstance().onActivityResumed();
    }

    /**
     * Moves to newStep and rebuilds the visible widgets for it. Every call first resets the shared
     * widgets to hidden or default, so each case only has to reveal what it needs. The progress
     * targets per step are MAIL 0, GENDER 0.2, ZIP_CODE 0.3, BIRTHDAY 0.4, EDUCATION 0.6,
     * EMPLOYMENT 0.7, CHILDREN 0.8 and MARITAL_STATUS 1. Each forward animation starts at the
     * previous step's target, and each backward one starts at the next step's target. If you
     * change one target, change its neighbours too, or the bar will jump.
     */
    public final void showStep(ProfileStep newStep) {
        // hide keyboard
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        // The result is forward on the first call, when step is null, and also when the same step
        // is shown again. It is backward only when the new ordinal is lower. Example: going from
        // ZIP_CODE to GENDER is backward, so GENDER animates 0.3 to 0.2.
        boolean isMovingForward = !(step != null && newStep.ordinal()<step.ordinal());
        // step is assigned before the switch, so answers[step.ordinal()] below reads the slot of
        // the new step.
        step = newStep;

        // title
        questionTitle.setText(getResources().getStringArray(R.array.surveys_profile_question_titles)[newStep.ordinal()]);

        // input prepare (sets some default values)
        input.setText("");
        // This resets the email keyboard that the MAIL step set, so later text steps get a plain
        // text keyboard.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the error line's space in the layout, so the form does
        // not shift when an error appears.
        inputError.setVisibility(View.INVISIBLE);

        // button for age
        ageButton.setVisibility(View.GONE);

        // recyclerView
        recyclerView.setVisibility(View.GONE);

        // update next button label
        nextButton.setText(R.string.next);



        // progress indicator
        if (newStep.ordinal() < ProfileStep.MARITAL_STATUS.ordinal() ) {
            // The countdown array is indexed by step ordinal and is only read for steps before
            // MARITAL_STATUS, which hides the indicator anyway.
            progressIndicatorText.setText(getResources().getStringArray(R.array.surveys_profile_question_countdown)[newStep.ordinal()]);
        }
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicatorText.setVisibility(View.VISIBLE);
        // The flag returns to the neutral color on every step; only MARITAL_STATUS tints it with
        // the primary color.
        DrawableCompat.setTint(progressFlag.getDrawable(), getResources().getColor(R.color.survey_progress_bar_color));

        // animate progress to corresponding value
        switch (newStep) {
            // MAIL is progress 0, so only a backward move, from GENDER, needs an animation.
            case MAIL:
                // set initial string value or defaults
                if (!TextUtils.isEmpty(answers[step.ordinal()])) {
                    input.setText(answers[step.ordinal()]);
                }
                // show input
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                input.setVisibility(View.VISIBLE);
                if (!isMovingForward) {
                    animateProgress(0.2f, 0);
                }
                break;
            case GENDER:
                showOptions(genderOptions);
                if (isMovingForward) {
                    animateProgress(0, 0.2f);
                } else {
                    animateProgress(0.3f, 0.2f);
                }
                break;
            case ZIP_CODE:
                // show input
                if (!TextUtils.isEmpty(answers[step.ordinal()])) {
                    input.setText(answers[step.ordinal()]);
                }
                input.setVisibility(View.VISIBLE);
                if (isMovingForward) {
                    animateProgress(0.2f, 0.3f);
                } else {
                    animateProgress(0.4f, 0.3f);
                }
                break;
            // The field shows birthDate in the default locale's default date style; the age button
            // is shown next to it.
            case BIRTHDAY:
                // show input
                if (birthDate != null) {
                    DateFormat dateFormat = DateFormat.getDateInstance();
                    input.setText(dateFormat.format(birthDate));
                }
                input.setVisibility(View.VISIBLE);
                ageButton.setVisibility(View.VISIBLE);
                if (isMovingForward) {
                    animateProgress(0.3f, 0.4f);
                } else {
                    animateProgress(0.6f, 0.4f);
                }
                break;
            case EDUCATION:
                showOptions(studyOptions);
                if (isMovingForward) {
                    animateProgress(0.4f, 0.6f);
                } else {
                    animateProgress(0.7f, 0.6f);
                }
                break;
            case EMPLOYMENT:
                showOptions(employmentOptions);
                if (isMovingForward) {
                    animateProgress(0.6f, 0.7f);
                } else {
                    animateProgress(0.8f, 0.7f);
                }
                break;
            case CHILDREN:
                showOptions(childrenOptions);
                if (isMovingForward) {
                    animateProgress(0.7f, 0.8f);
                } else {
                    animateProgress(1f, 0.8f);
                }
                break;
            // This is the last step. The next button becomes a finish button, and it is reached
            // only by moving forward, so it has a single animation.
            case MARITAL_STATUS:
                // hide indicator
                progressIndicator.setVisibility(View.GONE);
                progressIndicatorText.setVisibility(View.GONE);
                DrawableCompat.setTint(progressFlag.getDrawable(), SurveysSdk.getInstance().primaryColor);
                nextButton.setText(R.string.finish);

                // show recyclerView
                showOptions(maritalOptions);
                animateProgress(0.8f, 1f);
                break;
        }
    }

    /**
     * Each call builds a fresh adapter over the given array and sets it in a two-column grid. The
     * fall-down layout animation is then set and scheduled, so the items animate in when the grid
     * next lays out.
     */
    public final void showOptions(ProfileOption[] options) {
        adapter = new ProfileOptionsAdapter(SurveysProfileActivity.this, options);
        recyclerView.setLayoutManager(new GridLayoutManager(SurveysProfileActivity.this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down_animation);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * The marker x position is from times the screen width, minus 50dp converted to pixels
     * (densityDpi / 160 * 50). Example: with width 1080 and densityDpi 480 the offset is 150 px,
     * so 0.2 to 0.3 moves the marker from 66 to 174 px. The line's horizontal scale animates
     * directly from from to to.
     */
    public final void animateProgress(float from, float to) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float deviceWidth = displaymetrics.widthPixels;

        float startX = from*deviceWidth - ((float)getResources().getDisplayMetrics().densityDpi/160f) * 50;
        float endX = to*deviceWidth - ((float)getResources().getDisplayMetrics().densityDpi/160f) * 50;

        // A fraction of 0 is pinned to x 0, because the 50dp offset would otherwise push the
        // marker off the left edge at a negative position.
        if (from == 0) {
            startX = 0;
        }
        if (to == 0) {
            endX = 0;
        }


        TranslateAnimation anim = new TranslateAnimation(startX, endX, 1, 1);
        anim.setDuration(1000);
        // fillAfter keeps the marker and line at their end state after one second. Without it they
        // would snap back until the next step starts its own animation.
        anim.setFillAfter(true);
        stepMarker.startAnimation(anim);

        // With no pivot given, the scale pivots at the view's left edge, so the line grows and
        // shrinks from the left.
        ScaleAnimation anim2 = new ScaleAnimation(from, to,1,1);
        anim2.setDuration(1000);
        anim2.setFillAfter(true);
        progressLine.startAnimation(anim2);
    }
}
