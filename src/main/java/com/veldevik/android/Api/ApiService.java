/*
 * Declares the Retrofit endpoints the app calls on its backend. Each method sends a form-encoded
 * POST whose only field is token to a relative path, and the response body is converted into the
 * given model type. Calling a method sends nothing: the caller must execute or enqueue the
 * returned Call. Paths ending in getData fetch data for display, and paths ending in setData
 * report an action such as a finished task or a payout request.
 */
package com.veldevik.android.Api;

import com.veldevik.android.Background.Models.ModelAuth;
import com.veldevik.android.Background.Models.ModelDailyTask;
import com.veldevik.android.Background.Models.ModelFacebookShareTask;
import com.veldevik.android.Background.Models.ModelPayout;
import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.veldevik.android.Background.Models.ModelReviewTask;
import com.veldevik.android.Background.Models.ModelSystem;
import com.veldevik.android.Background.Models.ModelTaskReport;
import com.veldevik.android.Background.Models.ModelVerificationTask;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("AppAuth/setData")
    Call<ModelAuth> onAuth(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppMain/getData")
    Call<ModelSystem> onSystem(
            @Field("token") String requestToken
    );

    /**
     * Unlike the single-object calls, this one and the payout history call are typed as a List, so
     * the response body has to convert to a sequence of entries.
     */
    @FormUrlEncoded
    @POST("AppTaskReport/getData")
    Call<List<ModelTaskReport>> onTaskReportList(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppPayoutHistory/getData")
    Call<List<ModelPayoutHistory>> onPayoutHistoryList(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppCompDailyTask/setData")
    Call<ModelDailyTask> onDailyTaskComplate(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppCompFacebookShareTask/setData")
    Call<ModelFacebookShareTask> onFacebookShareTaskComplate(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppCompReviewTask/setData")
    Call<ModelReviewTask> onReviewTaskComplate(
            @Field("token") String requestToken
    );

    @FormUrlEncoded
    @POST("AppCompVerificationInfoTask/setData")
    Call<ModelVerificationTask> onVerificationTaskComplate(
            @Field("token") String requestToken
    );

    /**
     * Only the token travels with this request, so no payout amount or destination is passed from
     * the client here.
     */
    @FormUrlEncoded
    @POST("AppPayout/setData")
    Call<ModelPayout> onPayout(
            @Field("token") String requestToken
    );

}
