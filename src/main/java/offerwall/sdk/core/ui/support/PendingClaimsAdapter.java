/*
 * Lists claims with the shared RowHolder and leaves the date line to the overridable detail
 * method; AccreditedClaimsAdapter overrides only that. The static format helper is also used by
 * ClicksAdapter.
 */
package offerwall.sdk.core.ui.support;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.ui.offers.OffersAdapter.RowHolder;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.entities.IxtarelOffer;

import java.text.DateFormat;
import java.util.Date;

/** The user's pending claims: offer, since when it is pending and payout. */
public class PendingClaimsAdapter extends RecyclerView.Adapter<RowHolder> {
    private final IxtarelClaim[] claims;

    public PendingClaimsAdapter(IxtarelClaim[] claims) {
        this.claims = claims;
    }

    /** The row's date line. */
    protected String detail(RowHolder holder, IxtarelClaim claim) {
        return holder.itemView.getResources().getString(R.string.pending_since, format(claim.getPending_date()));
    }

    /**
     * Takes epoch milliseconds and formats them with the default locale and date style, so the
     * text varies by device.
     */
    protected static String format(long date) {
        return DateFormat.getDateInstance().format(new Date(date));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        IxtarelClaim claim = claims[position];
        // Only the first entry of the claim's offer array is shown; an empty array throws
        // ArrayIndexOutOfBoundsException.
        IxtarelOffer offer = claim.getOffer()[0];
        holder.bind(offer.getName(), detail(holder, claim), offer.getPayout());
    }

    @Override
    public int getItemCount() {
        return claims.length;
    }
}
