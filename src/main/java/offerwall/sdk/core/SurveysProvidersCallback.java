/*
 * Rebuilds the surveys offer wall from an array of providers. It hides the progress, flattens
 * every provider's surveys into the activity's shared survey list, and replaces the list's old
 * children with one SurveyView per survey, each reporting taps to the activity.
 */
package offerwall.sdk.core;

import android.view.View;

import offerwall.sdk.core.callback.ResponseCallback;
import offerwall.sdk.core.ui.surveys.SurveyView;

import com.ixtarel.sdk.SurveysOfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;

import java.util.Collections;

/** Lists every provider's surveys on the surveys offer wall, or its empty view for none. */
public final class SurveysProvidersCallback implements ResponseCallback<IxtarelSurveysProvider[]> {
    private final SurveysOfferWallActivity activity;

    public SurveysProvidersCallback(SurveysOfferWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.hideProgress();
        // The list is cleared first so that a repeated result replaces it instead of appending to
        // it.
        activity.surveys.clear();
        // The result arrives as Object and is cast; anything other than a provider array throws
        // ClassCastException here.
        for (IxtarelSurveysProvider provider : (IxtarelSurveysProvider[]) result) {
            Collections.addAll(activity.surveys, provider.getSurveys());
        }
        activity.surveysList.removeAllViews();
        for (IxtarelSurvey survey : activity.surveys) {
            activity.surveysList.addView(new SurveyView(activity, survey, activity));
        }
        // With no providers, or only providers without surveys, the list stays empty and the empty
        // view is shown.
        if (activity.surveys.isEmpty()) {
            activity.noSurveysView.setVisibility(View.VISIBLE);
        }
    }
}
