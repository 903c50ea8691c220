/*
 * Shows a ProfileOption array and keeps the selection single: a tap clears every other option's
 * flag, sets its own, then rebinds every row. The array is held as given, so its flags are the
 * selection state that getSelectedValue reads, shared with whoever passed the array in.
 */
package sdk.surveys.core.profile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sdk.surveys.resources.R;

/** A step's options as a grid of icon and text; a tap chooses that option alone. */
public final class ProfileOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ProfileOption[] options;

    public ProfileOptionsAdapter(Context context, ProfileOption[] options) {
        this.context = context;
        this.options = options;
    }

    /** The chosen option's value, or null when none is chosen. */
    public String getSelectedValue() {
        // Returns the first selected option in array order, which matters only if several were
        // created selected.
        for (ProfileOption option : options) {
            if (option.selected) {
                return option.value;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_option, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileOption option = options[position];
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.profile_option_icon)).setImageResource(option.icon);
        ((TextView) view.findViewById(R.id.profile_option_text)).setText(option.text);
        // Unselected options are dimmed to half opacity.
        view.setAlpha(option.selected ? 1f : 0.5f);
        view.setOnClickListener(v -> {
            for (ProfileOption other : options) {
                // The comparison is by identity, so exactly the tapped option ends up selected,
                // even if two options share a value.
                other.selected = other == option;
            }
            // Every row is rebound because the previously selected row, wherever it is, must be
            // dimmed.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }
}
