/*
 * A process-wide singleton, created eagerly with its class. It holds the colours used by the
 * surveys screens and passes reporting and profile posting to the offer wall's SdkController.
 */
package sdk.surveys.core;

import com.ixtarel.sdk.SurveysProfileActivity;

import offerwall.sdk.core.SdkController;

import java.util.function.Consumer;

/** The surveys SDK's colours and its link to the SDK's server, shared with the offer wall. */
public final class SurveysSdk {
    private static final SurveysSdk instance = new SurveysSdk();

    /**
     * Public and mutable, so any code can change them. The welcome test sets the primary colour
     * before building its activity and restores it afterwards.
     */
    public int primaryColor = 0xFF3F51B5;
    public int secondaryColor = 0xFF00897B;

    private SurveysSdk() {
    }

    public static SurveysSdk getInstance() {
        return instance;
    }

    /** Reports the offers and surveys opened since the last report, as the offer wall does. */
    public void onActivityResumed() {
        SdkController.getInstance().reportFulfilledOffers();
    }

    /** Sends the profile's answers, in step order, in the background; done runs on the main thread. */
    public void sendProfile(SurveysProfileActivity activity, Consumer<Boolean> done) {
        SdkController.getInstance().post("profile", activity.answers, activity, done);
    }
}
