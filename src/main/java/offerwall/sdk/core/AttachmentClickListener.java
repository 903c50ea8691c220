package offerwall.sdk.core;

import android.content.Intent;
import android.view.View;

import com.ixtarel.sdk.MissingPointsActivity;

/**
 * Lets the user pick the claim's screenshot; the image comes back to the activity under request
 * code 100.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    private final MissingPointsActivity activity;

    public AttachmentClickListener(MissingPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 100);
    }
}
