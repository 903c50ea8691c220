/*
 * Writes the day, week and month task counters from AppState into their text views, each through
 * its own format string. It then lists every entry of AppState.taskReportList as a row of date and
 * amount.
 */
package app.main.core.ui.taskreport;

import android.view.View;
import android.widget.TextView;

import app.main.core.state.AppState;
import app.main.core.ui.ListLoader;

import com.veldevik.android.Background.Models.ModelTaskReport;
import com.veldevik.android.R;

import java.util.ArrayList;
import java.util.List;

/** Shows AppState's task counters and task report list on the page. */
public final class TaskReportListUpdater implements Runnable {
    private final TaskReportFragment fragment;

    public TaskReportListUpdater(TaskReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        // A page without a view, either not yet created or already destroyed, is skipped, so an
        // answer that arrives after the page is gone changes nothing.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.taskCountTodayTextView)).setText(view.getContext().getString(R.string.task_count_today, AppState.taskCountToday));
        ((TextView) view.findViewById(R.id.taskCountWeekTextView)).setText(view.getContext().getString(R.string.task_count_week, AppState.taskCountWeek));
        ((TextView) view.findViewById(R.id.taskCountMonthTextView)).setText(view.getContext().getString(R.string.task_count_month, AppState.taskCountMonth));
        List<String> rows = new ArrayList<>();
        for (ModelTaskReport report : AppState.taskReportList) {
            rows.add(view.getContext().getString(R.string.task_report_row, report.getModEventDateTime(), report.getModAmount()));
        }
        ListLoader.show(view.findViewById(R.id.taskReportListView), rows);
    }
}
