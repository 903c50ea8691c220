/*
 * Prepares a Retrofit call that fetches the payout history list. The constructor builds a client
 * on the shared base URL and sends item_count as the only parameter. It stores the unsent call in
 * historyCall; the context and callback are only kept, in public fields.
 */
package com.veldevik.android.Background.Services;

import android.content.Context;

import com.veldevik.android.Api.ApiService;
import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.app.base.helper.api.ApiClient;
import common.app.base.network.ClientOption;
import common.app.base.network.RequestParams;

import java.util.List;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PayoutHistoryService {
    public final Context context;
    public final PayoutHistoryServiceCallback callback;
    /**
     * A Retrofit Call runs once: the caller must execute or enqueue it, and clone it to repeat the
     * request.
     */
    public Call<List<ModelPayoutHistory>> historyCall;

    public interface PayoutHistoryServiceCallback {
        void onSuccess(List<ModelPayoutHistory> list);
    }

    public PayoutHistoryService(Context mContext, int itemCount, PayoutHistoryServiceCallback mCallback) {
        this.context = mContext;
        this.callback = mCallback;
        // A TreeMap keeps parameter keys in sorted order before they go to RequestParams.build.
        TreeMap<String, Object> hashParams = new TreeMap<>();
        hashParams.put("item_count", itemCount);
        ApiClient apiClient = ApiClient.INSTANCE;
        // Retrofit client with a lenient Gson converter
        Retrofit.Builder retrofitBuild = new Retrofit.Builder();
        retrofitBuild.baseUrl(apiClient.getBaseUrl());
        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuild.addConverterFactory(converterFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.proxySelector(new ClientOption());
        OkHttpClient client = clientBuilder.build();
        retrofitBuild.client(client);
        ApiService service = retrofitBuild.build().create(ApiService.class);
        this.historyCall = service.onPayoutHistoryList(RequestParams.build(hashParams));
    }
}
