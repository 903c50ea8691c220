/*
 * Fetches the survey providers through LoadTask. Through the onAnswer hook, it stores the raw JSON
 * and the current time in milliseconds in the SDK's preferences.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;

import com.ixtarel.sdk.entities.IxtarelSurveysProvider;

/**
 * Loads the survey providers and keeps the answer with its time, which SurveysOfferWallActivity
 * reuses for a week.
 */
public final class LoadSurveysTask extends LoadTask<IxtarelSurveysProvider> {

    public LoadSurveysTask(SdkController controller, ResponseCallback<IxtarelSurveysProvider[]> callback) {
        super(controller, "surveys", IxtarelSurveysProvider[].class, callback);
    }

    @Override
    protected void onAnswer(String json) {
        // The preferences stay null until SdkController.setup runs; until then nothing is stored.
        if (controller.preferences == null) {
            return;
        }
        controller.preferences.edit()
                .putString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", json)
                .putLong("SURVEYS_REQUEST_DATE_PREF_KEY", System.currentTimeMillis())
                .apply();
    }
}
