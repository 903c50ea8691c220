package com.veldevik.android.Background.Services;

import android.content.Context;

import com.veldevik.android.Api.ApiService;
import com.veldevik.android.Background.Models.ModelTaskReport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.app.base.helper.api.ApiClient;
import common.app.base.network.ClientOption;
import common.app.base.network.RequestParams;

import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import k2.a0;

import q2.d;
import q2.z;

/**
 * Prepares the task report request but does not run it. The caller runs reportCall and decides
 * when callback is used.
 */
public final class TaskReportService {
    public final Context context;
    public final TaskReportServiceCallback callback;
    public d<List<ModelTaskReport>> reportCall;

    public interface TaskReportServiceCallback {
        void onSuccess(List<ModelTaskReport> list);
    }

    public TaskReportService(Context mContext, int itemCount, TaskReportServiceCallback mCallback) {
        this.context = mContext;
        this.callback = mCallback;
        // TreeMap keeps the parameters sorted by key before RequestParams.build.
        TreeMap<String, Object> hashParams = new TreeMap<>();
        hashParams.put("item_count", itemCount);
        ApiClient apiClient = ApiClient.INSTANCE;
        // Retrofit client with a lenient Gson converter
        z.b_2 retrofitBuild = new z.b_2();
        retrofitBuild.a("https://server-v2.example/");
        Gson gson = new GsonBuilder().setLenient().create();
        Objects.requireNonNull(gson, "gson == null");
        q2.e0.a.a converterFactory = new q2.e0.a.a(gson);
        retrofitBuild.d.add(converterFactory);
        a0.b_2 clientBuilder = new a0.b_2();
        clientBuilder.h = new ClientOption();
        a0 client = new a0(clientBuilder);
        retrofitBuild.c(client);
        Object service = retrofitBuild.b().b(ApiService.class);
        this.reportCall = ((ApiService) service).onTaskReportList(RequestParams.build(hashParams));
    }
}
