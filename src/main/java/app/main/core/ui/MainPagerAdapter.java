/*
 * Supplies the three fragments of the main pager and keeps references to the report and payout
 * history pages, so their owner can reach them once they are made. Only the visible page is
 * resumed; the others stay started.
 */
package app.main.core.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.main.core.ui.payouthistory.PayoutHistoryFragment;
import app.main.core.ui.tasklist.TaskListFragment;
import app.main.core.ui.taskreport.TaskReportFragment;

/**
 * The main pages: 0 task list, 1 task report, 2 payout history, keeping the latter two once made.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final View rootView;
    public TaskReportFragment taskReportFragment;
    public PayoutHistoryFragment payoutHistoryFragment;

    public MainPagerAdapter(Context context, View rootView, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.rootView = rootView;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 and 1 builds the payout history page, and with a count of 3
        // that is only position 2. The two fields are set only when getItem runs, so they stay
        // null until those pages are first built.
        switch (position) {
            case 0:
                return new TaskListFragment();
            case 1:
                taskReportFragment = new TaskReportFragment();
                return taskReportFragment;
            default:
                payoutHistoryFragment = new PayoutHistoryFragment();
                return payoutHistoryFragment;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
