/*
 * Moves the profile wizard one step back in ProfileStep order, or closes the activity from MAIL,
 * the first constant.
 */
package sdk.surveys.core;

import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

import sdk.surveys.core.profile.ui.ProfileStep;

/** Returns to the previous step; from the first step it leaves the wizard. */
public final class BackButtonClickListener implements View.OnClickListener {
    private final SurveysProfileActivity activity;

    public BackButtonClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.step == ProfileStep.MAIL) {
            activity.finish();
        } else {
            // The previous step is the constant one ordinal lower, so reordering ProfileStep
            // reorders the wizard. This handler clears no stored answers.
            activity.showStep(ProfileStep.values()[activity.step.ordinal() - 1]);
        }
    }
}
