/*
 * Opens the terms page with ACTION_VIEW in whatever app handles the URI.
 */
package sdk.surveys.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import offerwall.sdk.core.SdkController;

/** Opens the surveys' terms page on the SDK's server. */
public final class TermsButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    public TermsButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The base URL is joined to terms with no separator, so it must end in a slash to produce
        // the right path.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SdkController.getInstance().getBaseUrl() + "terms")));
    }
}
