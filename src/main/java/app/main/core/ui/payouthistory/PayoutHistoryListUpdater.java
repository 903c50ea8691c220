/*
 * Turns each entry of AppState.payoutHistoryList into a row of date and amount using the
 * payout_history_row format, and puts the rows in the page's list view.
 */
package app.main.core.ui.payouthistory;

import android.view.View;

import app.main.core.state.AppState;
import app.main.core.ui.ListLoader;

import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.veldevik.android.R;

import java.util.ArrayList;
import java.util.List;

/** Shows AppState's payout history list on the page. */
public final class PayoutHistoryListUpdater implements Runnable {
    private final PayoutHistoryFragment fragment;

    public PayoutHistoryListUpdater(PayoutHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        // No view means the page is not yet created or already destroyed, so an answer that
        // arrives after the page is gone draws nothing.
        if (view == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (ModelPayoutHistory payout : AppState.payoutHistoryList) {
            rows.add(view.getContext().getString(R.string.payout_history_row, payout.getModEventDateTime(), payout.getModAmount()));
        }
        ListLoader.show(view.findViewById(R.id.payoutHistoryListView), rows);
    }
}
