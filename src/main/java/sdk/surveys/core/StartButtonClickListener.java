/*
 * Launches the profile wizard for a result from the activity given at construction.
 */
package sdk.surveys.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

/** Opens the profile wizard; the welcome screen gets its result. */
public final class StartButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    public StartButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 1. NextButtonClickListener sets RESULT_OK once the profile has been sent.
        activity.startActivityForResult(new Intent(activity, SurveysProfileActivity.class), 1);
    }
}
