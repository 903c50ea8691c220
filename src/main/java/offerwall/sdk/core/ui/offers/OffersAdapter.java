/*
 * Binds an offer array to rows and passes each row tap to an OfferListener, along with the context
 * given at construction. RowHolder is public and reused by the support screen's adapters, so every
 * list here shares one row layout and one bind call. The array is read by position and never
 * copied, so changes to its elements show on the next rebind.
 */
package offerwall.sdk.core.ui.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.SdkController;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.entities.IxtarelOffer;

/** The offer wall's rows: name, description and payout. */
public final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.RowHolder> {

    /**
     * Implementers can keep the default, which hands the offer's id and link to the controller, or
     * override it.
     */
    public interface OfferListener {
        /** Opens the offer; it is reported as fulfilled at the next resume. */
        default void onOfferClicked(Context context, IxtarelOffer offer) {
            SdkController.getInstance().openOffer(context, offer.getId(), offer.getLink());
        }
    }

    /** One row of the SDK's lists (R.layout.ixtarel_row). */
    public static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        public RowHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ixtarel_row, parent, false));
        }

        /**
         * Looks up the three text views on every bind instead of caching them. The payout int is
         * passed as the one format argument of payout_points.
         */
        public void bind(String title, String detail, int payout) {
            ((TextView) itemView.findViewById(R.id.row_title)).setText(title);
            ((TextView) itemView.findViewById(R.id.row_detail)).setText(detail);
            ((TextView) itemView.findViewById(R.id.row_payout)).setText(itemView.getResources().getString(R.string.payout_points, payout));
        }
    }

    private final IxtarelOffer[] offers;
    private final Context context;
    private final OfferListener listener;

    public OffersAdapter(IxtarelOffer[] offers, Context context, OfferListener listener) {
        this.offers = offers;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        IxtarelOffer offer = offers[position];
        holder.bind(offer.getName(), offer.getDescription(), offer.getPayout());
        // A new listener on each bind captures this position's offer, so a recycled row always
        // opens the offer it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onOfferClicked(context, offer));
    }

    @Override
    public int getItemCount() {
        return offers.length;
    }
}
