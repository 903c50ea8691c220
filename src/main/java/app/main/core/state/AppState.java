/*
 * Holds the gem total, the task counters and the report and payout lists in static fields shared
 * by every screen. ListLoader replaces the lists' contents in place on the main thread, and all of
 * it is lost when the process ends.
 */
package app.main.core.state;

import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.veldevik.android.Background.Models.ModelTaskReport;

import java.util.ArrayList;
import java.util.List;

/** What the app shows, kept for the whole process. */
public final class AppState {
    public static int totalGem;
    public static int taskCountToday;
    public static int taskCountWeek;
    public static int taskCountMonth;
    public static final List<ModelTaskReport> taskReportList = new ArrayList<>();
    public static final List<ModelPayoutHistory> payoutHistoryList = new ArrayList<>();

    private AppState() {
    }
}
