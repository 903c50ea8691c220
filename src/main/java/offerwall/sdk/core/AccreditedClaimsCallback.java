/*
 * Receives the accredited claims, keeps their adapter on SupportActivity and shows it through
 * PendingClaimsCallback.showClaims, so both claim lists share one display path. An empty array,
 * which LoadTask hands on for a failed load, shows the empty view.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;
import offerwall.sdk.core.ui.support.AccreditedClaimsAdapter;

import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.entities.IxtarelClaim;

/** Lists the accredited claims on the support screen, or its empty view for none. */
public final class AccreditedClaimsCallback implements ResponseCallback<IxtarelClaim[]> {
    private final SupportActivity activity;

    public AccreditedClaimsCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        IxtarelClaim[] claims = (IxtarelClaim[]) result;
        activity.accreditedClaimsAdapter = new AccreditedClaimsAdapter(claims);
        PendingClaimsCallback.showClaims(activity, activity.accreditedClaimsAdapter, claims.length);
    }
}
