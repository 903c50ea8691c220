/*
 * Receives the pending claims, keeps their adapter on SupportActivity and shows it; its showClaims
 * is also used for the accredited claims.
 */
package offerwall.sdk.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.callback.ResponseCallback;
import offerwall.sdk.core.ui.support.PendingClaimsAdapter;

import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.entities.IxtarelClaim;

/** Lists the pending claims on the support screen, or its empty view for none. */
public final class PendingClaimsCallback implements ResponseCallback<IxtarelClaim[]> {
    private final SupportActivity activity;

    public PendingClaimsCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        IxtarelClaim[] claims = (IxtarelClaim[]) result;
        activity.pendingClaimsAdapter = new PendingClaimsAdapter(claims);
        showClaims(activity, activity.pendingClaimsAdapter, claims.length);
    }

    /**
     * Hides the progress, puts the adapter in the shared list and shows the list, then reveals the
     * empty view when count is 0. A failed load gives 0 too, since LoadTask hands on an empty
     * array.
     */
    static void showClaims(SupportActivity activity, RecyclerView.Adapter<?> adapter, int count) {
        SupportActivity.hideProgress(activity);
        activity.offersRecyclerView.setAdapter(adapter);
        SupportActivity.showList(activity, activity.offersRecyclerView);
        if (count == 0) {
            activity.noOffersView.setVisibility(View.VISIBLE);
        }
    }
}
