/*
 * A plain TextView built in code for one survey row, with no layout resource. A tap goes to the
 * SurveyListener, which by default opens the survey through the controller.
 */
package offerwall.sdk.core.ui.surveys;

import android.content.Context;
import android.widget.TextView;

import offerwall.sdk.core.SdkController;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.entities.IxtarelSurvey;

/** One survey of the surveys offer wall: payout and length. */
public final class SurveyView extends TextView {

    public interface SurveyListener {
        /** Opens the survey; it is reported as fulfilled at the next resume. */
        default void onSurveyClicked(Context context, IxtarelSurvey survey) {
            SdkController.getInstance().openOffer(context, survey.getId(), survey.getLink());
        }
    }

    public SurveyView(Context context, IxtarelSurvey survey, SurveyListener listener) {
        super(context);
        // survey_row takes the payout as its first format argument and getLoi() as its second.
        setText(context.getString(R.string.survey_row, survey.getPayout(), survey.getLoi()));
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        setPadding(40, 40, 40, 40);
        setOnClickListener(v -> listener.onSurveyClicked(context, survey));
    }
}
