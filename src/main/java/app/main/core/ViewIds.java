/*
 * Gathers the resource ids of the main screen's pager, gem counter and page buttons in one place;
 * the private constructor keeps the holder from being instantiated.
 */
package app.main.core;

import com.veldevik.android.R;

/** The main screen's views, as AppMain looks them up. */
public final class ViewIds {
    public static final int mainViewPager = R.id.mainViewPager;
    public static final int mainTotalGemTextView = R.id.mainTotalGemTextView;
    public static final int mainTotalGemButtonView = R.id.mainTotalGemButtonView;
    public static final int mainTaskListButtonView = R.id.mainTaskListButtonView;
    public static final int mainTaskReportButtonView = R.id.mainTaskReportButtonView;
    public static final int mainPayoutHistoryButtonView = R.id.mainPayoutHistoryButtonView;

    private ViewIds() {
    }
}
