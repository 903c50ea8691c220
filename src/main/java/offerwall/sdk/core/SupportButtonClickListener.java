/*
 * Starts SupportActivity from the activity given at construction and keeps no other state.
 */
package offerwall.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtarel.sdk.SupportActivity;

/** Opens the support screen. */
public final class SupportButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    public SupportButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }
}
