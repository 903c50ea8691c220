/*
 * Lists the user's clicks with the shared RowHolder and passes a tapped click to a ClickListener.
 * The stored Resources supply the date line's string. The date goes through
 * PendingClaimsAdapter.format, so clicks and claims show dates in the same style.
 */
package offerwall.sdk.core.ui.support;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.ui.offers.OffersAdapter.RowHolder;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.MissingPointsActivity;
import com.ixtarel.sdk.entities.IxtarelClick;

/** The user's clicks: offer, date and payout. */
public final class ClicksAdapter extends RecyclerView.Adapter<RowHolder> {

    /**
     * The default puts the whole click in the intent as an extra under ARG_IXTAREL_CLICK, the key
     * the test later reads back as a serializable extra.
     */
    public interface ClickListener {
        /** Opens the claim form for the click. */
        default void onClickSelected(Context context, IxtarelClick click) {
            context.startActivity(new Intent(context, MissingPointsActivity.class).putExtra("ARG_IXTAREL_CLICK", click));
        }
    }

    private final IxtarelClick[] clicks;
    private final ClickListener listener;
    private final Resources resources;

    public ClicksAdapter(IxtarelClick[] clicks, ClickListener listener, Resources resources) {
        this.clicks = clicks;
        this.listener = listener;
        this.resources = resources;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        IxtarelClick click = clicks[position];
        // The title and the payout both come from the click's offer, not from the click itself.
        holder.bind(click.getOffer().getName(),
                resources.getString(R.string.clicked_on, PendingClaimsAdapter.format(click.getDate())),
                click.getOffer().getPayout());
        // Uses the tapped view's context instead of a stored one, so the form opens from whatever
        // activity hosts the list.
        holder.itemView.setOnClickListener(v -> listener.onClickSelected(v.getContext(), click));
    }

    @Override
    public int getItemCount() {
        return clicks.length;
    }
}
