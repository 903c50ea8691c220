/*
 * Opens a date picker that starts on today's date. It writes the chosen date into the profile
 * activity twice: as a Date that NextButtonClickListener later formats, and as locale-formatted
 * text in the shared input.
 */
package sdk.surveys.core;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Lets the user pick the birth date, then shows it in the input. */
public final class AgeButtonClickListener implements View.OnClickListener {
    private final SurveysProfileActivity activity;

    public AgeButtonClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            // The picker's month is zero-based like GregorianCalendar's, so it passes straight
            // through. The resulting time is midnight in the default time zone.
            activity.birthDate = new GregorianCalendar(year, month, day).getTime();
            activity.input.setText(DateFormat.getDateInstance().format(activity.birthDate));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
