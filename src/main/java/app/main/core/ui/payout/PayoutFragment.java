/*
 * Screen for requesting a payout: it reads the amount the user typed, checks it, and posts it to
 * the server through Retrofit. On an accepted answer it tells the activity, through AppCallback,
 * to record the payout and update the gems, then shows a success popup and removes itself. A
 * refusal or a network failure shows a failure popup instead.
 */
package app.main.core.ui.payout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.veldevik.android.Api.ApiService;
import com.veldevik.android.AppCallback;
import com.veldevik.android.Background.Models.ModelPayout;
import com.veldevik.android.R;

import common.app.base.helper.api.ApiClient;
import common.app.base.network.ClientOption;
import common.app.base.network.RequestParams;

import java.util.TreeMap;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Asks the server for a payout of the entered amount. */
public final class PayoutFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payout, container, false);
        view.findViewById(R.id.payoutSendButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The activity is captured at click time so the callbacks below still reach it after the
        // round trip; it must implement AppCallback or the cast throws.
        Activity activity = requireActivity();
        AppCallback callback = (AppCallback) activity;
        String text = ((EditText) requireView().findViewById(R.id.payoutAmountInput)).getText().toString().trim();
        int amount;
        try {
            // Empty or non-numeric text falls back to 0, which the range check rejects.
            amount = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Amounts run from 1 to 127 so the later cast to byte keeps the value: " 42 " is trimmed
        // to 42 and accepted, while "200" or "0" gets the invalid-amount popup.
        if (amount < 1 || amount > Byte.MAX_VALUE) {
            callback.onPopupMessage(false, getString(R.string.payout_invalid_amount));
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("amount", amount);
        // A new client is built on every click and reads the base URL at that moment; ClientOption
        // sends the request without a proxy.
        ApiService service = new Retrofit.Builder()
                .baseUrl(ApiClient.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .client(new OkHttpClient.Builder().proxySelector(new ClientOption()).build())
                .build().create(ApiService.class);
        byte payoutAmount = (byte) amount;
        // Retrofit may answer on a background thread: the screen changes on the main one.
        service.onPayout(RequestParams.build(params)).enqueue(new Callback<ModelPayout>() {
            @Override
            public void onResponse(Call<ModelPayout> call, Response<ModelPayout> response) {
                ModelPayout payout = response.body();
                // A null body (a non-2xx answer) and a status of false both take the failure path,
                // so the user sees the same message for either.
                if (payout == null || !payout.getStatus()) {
                    onFailure(call, new IllegalStateException("refused"));
                    return;
                }
                activity.runOnUiThread(() -> {
                    callback.addPayoutHistoryAndUpdateGem(payoutAmount);
                    callback.onPopupMessage(true, activity.getString(R.string.payout_sent));
                    // commitAllowingStateLoss does not throw if the activity saved its state while
                    // the request was running.
                    requireFragmentManager().beginTransaction().remove(PayoutFragment.this).commitAllowingStateLoss();
                });
            }

            @Override
            public void onFailure(Call<ModelPayout> call, Throwable t) {
                activity.runOnUiThread(() -> callback.onPopupMessage(false, activity.getString(R.string.payout_failed)));
            }
        });
    }
}
