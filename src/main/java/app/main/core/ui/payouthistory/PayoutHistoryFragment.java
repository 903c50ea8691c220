/*
 * Payout history page: it draws whatever AppState already holds as soon as its view exists, then
 * asks the server for the latest entries through PayoutHistoryService. ListLoader copies the
 * answer into AppState.payoutHistoryList and passes it on to the service's callback. This
 * fragment's onSuccess redraws from AppState rather than from the list it is given.
 */
package app.main.core.ui.payouthistory;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.main.core.state.AppState;
import app.main.core.ui.ListLoader;

import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.veldevik.android.Background.Services.PayoutHistoryService;
import com.veldevik.android.R;

import java.util.List;

/** Page 2: the payout history list, loaded from the server when the page is created. */
public final class PayoutHistoryFragment extends Fragment implements PayoutHistoryService.PayoutHistoryServiceCallback {
    /**
     * Number of entries asked for, passed to the service.
     */
    public static final int ITEM_COUNT = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payout_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new PayoutHistoryListUpdater(this).run();
        Activity activity = requireActivity();
        PayoutHistoryService service = new PayoutHistoryService(activity, ITEM_COUNT, this);
        service.historyCall.enqueue(new ListLoader<>(activity, AppState.payoutHistoryList, service.callback::onSuccess));
    }

    @Override
    public void onSuccess(List<ModelPayoutHistory> list) {
        new PayoutHistoryListUpdater(this).run();
    }
}
