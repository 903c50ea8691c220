/*
 * Validates the missing-points claim form held by the activity and, only when every field passes,
 * posts a ClaimForm to the server's claims endpoint. Each field's check both sets that field's
 * error view and feeds one running flag, so a single tap refreshes every error at once instead of
 * stopping at the first. The activity's click supplies the sub id, uuid and offer name. The
 * progress screen stays up until the post's callback either finishes the activity or hides the
 * screen and shows a failure toast.
 */
package offerwall.sdk.core;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import offerwall.sdk.res.R;

import com.ixtarel.sdk.MissingPointsActivity;
import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.IxtarelClick;

/**
 * Checks the claim form, showing the error view of each field that is wrong, then sends the claim
 * for the activity's click behind the progress screen. The screen closes once it is taken.
 */
public final class SendClaimClickListener implements View.OnClickListener {
    private final MissingPointsActivity activity;

    public SendClaimClickListener(MissingPointsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error view when the value fails and makes it INVISIBLE, which keeps its layout
     * space, when it passes. It returns the same flag, so the calls chain into one result.
     */
    private static boolean check(View error, boolean valid) {
        error.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
        return valid;
    }

    @Override
    public void onClick(View v) {
        String name = activity.claimUserName.getText().toString().trim();
        String email = activity.claimUserEmail.getText().toString().trim();
        String description = activity.claimDescription.getText().toString().trim();
        // The non-short-circuit &= still runs every later check after a failure. A tap with an
        // empty name and a bad email therefore shows both errors; with && the later error views
        // would keep their old state.
        boolean valid = check(activity.claimUserNameError, !TextUtils.isEmpty(name));
        valid &= check(activity.emailError, Patterns.EMAIL_ADDRESS.matcher(email).matches());
        valid &= check(activity.claimDescriptionError, !TextUtils.isEmpty(description));
        // An attachment is required: a null attachmentData fails the form.
        valid &= check(activity.attachmentImageError, activity.attachmentData != null);
        // Groups are paired with questionErrors by index, so questionErrors must be at least as
        // long as questionGroups. A group with nothing checked reports View.NO_ID.
        for (int i = 0; i < activity.questionGroups.length; i++) {
            valid &= check(activity.questionErrors[i], activity.questionGroups[i].getCheckedRadioButtonId() != View.NO_ID);
        }
        // While any check fails, nothing is sent and the progress screen is not shown.
        if (!valid) {
            return;
        }
        IxtarelClick click = activity.ixtarelClick;
        // The typed fields are trimmed strings. The single attachment is wrapped in a one-element
        // array.
        ClaimForm form = new ClaimForm(name, click.getSub_id(), click.getUuid(), email, click.getOffer().getName(),
                description, new String[] {activity.attachmentData});
        activity.progressScreen.setVisibility(View.VISIBLE);
        // The callback gets whether the post succeeded. On failure the form stays open with its
        // entries, so the user can send it again.
        SdkController.getInstance().post("claims", form, activity, sent -> {
            if (sent) {
                activity.finish();
            } else {
                activity.progressScreen.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.claim_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
