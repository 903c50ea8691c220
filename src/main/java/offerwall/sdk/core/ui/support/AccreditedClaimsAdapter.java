/*
 * Reuses the pending claims list as it is, except for the row's date line, which shows the sent
 * date instead of the pending date.
 */
package offerwall.sdk.core.ui.support;

import offerwall.sdk.core.ui.offers.OffersAdapter.RowHolder;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.entities.IxtarelClaim;

/** The user's accredited claims: offer, when its points were sent and payout. */
public final class AccreditedClaimsAdapter extends PendingClaimsAdapter {

    public AccreditedClaimsAdapter(IxtarelClaim[] claims) {
        super(claims);
    }

    /**
     * Uses the parent's shared date format inside the accredited_on string.
     */
    @Override
    protected String detail(RowHolder holder, IxtarelClaim claim) {
        return holder.itemView.getResources().getString(R.string.accredited_on, format(claim.getSent_date()));
    }
}
