/*
 * Shows survey providers, taken either from the network or from a cached response in
 * SdkController's preferences. onCreate binds the views, shows the tinted progress bar and builds
 * a SurveysProvidersCallback on the activity. If a non-empty cached response is under a week old,
 * it is parsed with Gson and passed straight to callback.onResult; otherwise a LoadSurveysTask
 * fetches fresh data. Both paths end in the same callback. onResume asks SdkController to report
 * fulfilled offers.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.LoadSurveysTask;
import offerwall.sdk.core.SdkController;
import offerwall.sdk.core.SupportButtonClickListener;
import offerwall.sdk.core.SurveysProvidersCallback;
import offerwall.sdk.core.ui.surveys.SurveyView;
import offerwall.sdk.res.R;

import com.google.gson.Gson;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;

import java.util.ArrayList;

public class SurveysOfferWallActivity extends Activity implements SurveyView.SurveyListener {

    public static final int initialOffset = 0;

    public ProgressBar surveysProgressBar;

    public View supportButton;

    public View noSurveysView;

    public LinearLayout surveysList;

    public LinearLayoutManager layoutManager;

    public RecyclerView surveysRecyclerView;

    public ArrayList<IxtarelSurvey> surveys = new ArrayList<>();

    public int surveysFlagI = 0;
    public int surveysFlagJ = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_offer_wall_activity);

        surveysProgressBar = findViewById(R.id.surveys_progress_bar);
        surveysList = findViewById(R.id.surveys_list);
        supportButton = findViewById(R.id.surveys_support_button);
        noSurveysView = findViewById(R.id.no_surveys_view);

        layoutManager = new LinearLayoutManager(this);
        surveysRecyclerView = findViewById(R.id.surveys_recycler_view);
        surveysRecyclerView.setHasFixedSize(true);
        surveysRecyclerView.setLayoutManager(layoutManager);

        // The support button's listener receives the activity itself.
        supportButton.setOnClickListener(new SupportButtonClickListener(this));

        // Loading is shown before a path is chosen, so the cached path starts from the same
        // visible state as the network one.
        showLoading();

        SdkController controller = SdkController.getInstance();
        SurveysProvidersCallback callback = new SurveysProvidersCallback(this);

        // Defaults to a network request. Only a non-empty cached response with a recent, non-zero
        // date turns it off.
        boolean requestSurveys = true;
        SharedPreferences preferences = controller.preferences;
        if (preferences != null && !TextUtils.isEmpty(preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", ""))) {
            // A missing date reads as 0L, which forces a request. For example, a date three days
            // old gives 259200 seconds, below 604800, so the cache is used; eight days gives
            // 691200, so a request is made.
            long requestDate = controller.preferences.getLong("SURVEYS_REQUEST_DATE_PREF_KEY", 0L);
            // Cached providers are reused for up to one week
            if (requestDate != 0L && (System.currentTimeMillis() - requestDate) / 1000L < 604800L) {
                requestSurveys = false;
            }
        }

        if (requestSurveys) {
            new LoadSurveysTask(controller, callback).execute(new Void[0]);
        } else {
            IxtarelSurveysProvider[] providers = new IxtarelSurveysProvider[0];
            try {
                // controller.preferences is non-null here, because this branch is reached only
                // after the null check above succeeded.
                providers = new Gson().fromJson(controller.preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", ""), IxtarelSurveysProvider[].class);
            } catch (Exception e) {
                // An unreadable cache leaves the provider list empty
            }
            // The cached result reaches the callback synchronously, inside onCreate on the main
            // thread, without any task.
            callback.onResult(providers);
        }
    }

    /**
     * Hides only the bar and leaves the empty view as it is.
     */
    public final void hideProgress() {

        surveysProgressBar.setVisibility(View.GONE);
    }

    /**
     * Both progress drawables are tinted with the primary colour, and the empty view is hidden
     * until a result decides it.
     */
    public final void showLoading() {

        final int color = SdkController.getInstance().primaryColorCode;
        surveysProgressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        surveysProgressBar.getProgressDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        surveysProgressBar.setVisibility(View.VISIBLE);

        noSurveysView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkController.getInstance().reportFulfilledOffers();
    }
}
