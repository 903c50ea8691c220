/*
 * Reads the current step's answer from the text input, the picked birth date or the options grid,
 * and stores it in the activity's answers at the step's ordinal. It then either shows the next
 * step or, after MARITAL_STATUS, sends the whole profile behind the progress screen. A null answer
 * means the step is refused: the error view is shown and the wizard stays put.
 */
package sdk.surveys.core;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import sdk.surveys.core.profile.ui.ProfileStep;

/** Checks and stores the current step's answer, then moves on. */
public final class NextButtonClickListener implements View.OnClickListener {
    private final SurveysProfileActivity activity;

    public NextButtonClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.input.getText().toString().trim();
        String answer;
        switch (activity.step) {
            case MAIL:
                // Text steps keep the trimmed text; MAIL also requires a match with the email
                // pattern.
                answer = Patterns.EMAIL_ADDRESS.matcher(text).matches() ? text : null;
                break;
            case ZIP_CODE:
                answer = text.isEmpty() ? null : text;
                break;
            case BIRTHDAY:
                // The US locale keeps the digits and layout independent of the device. A picker
                // month index of 4 comes out as 05.
                answer = activity.birthDate == null ? null
                        : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(activity.birthDate);
                break;
            // Every other step is an options grid; null means no option is chosen.
            default:
                answer = activity.adapter.getSelectedValue();
        }
        if (answer == null) {
            activity.inputError.setVisibility(View.VISIBLE);
            return;
        }
        // answers is indexed by ordinal, so its length must cover every ProfileStep.
        activity.answers[activity.step.ordinal()] = answer;
        // MARITAL_STATUS is the last constant; only there does the wizard send instead of
        // advancing.
        if (activity.step != ProfileStep.MARITAL_STATUS) {
            activity.showStep(ProfileStep.values()[activity.step.ordinal() + 1]);
            return;
        }
        activity.progressScreen.setVisibility(View.VISIBLE);
        // On failure the same error view is shown and the wizard stays on the last step with all
        // answers kept.
        SurveysSdk.getInstance().sendProfile(activity, sent -> {
            activity.progressScreen.setVisibility(View.GONE);
            if (sent) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.inputError.setVisibility(View.VISIBLE);
            }
        });
    }
}
