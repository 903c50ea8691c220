/*
 * Contract through which fragments reach their host: show a success or failure message, swap in a
 * fragment with chosen animations, and record a task reward or payout while refreshing the gem
 * total.
 */
package com.veldevik.android;

import androidx.fragment.app.Fragment;

import com.veldevik.android.Background.Enums.AnimEnum;
import com.veldevik.android.Background.Enums.FragmentEnum;

public interface AppCallback {
    void onPopupMessage(boolean success, String msg);

    void onShowFragment(
            Fragment fragment,
            boolean disableAddToBackstack,
            AnimEnum enterAnim,
            AnimEnum exitAnim,
            FragmentEnum fragmentType);

    void addTaskReportAndUpdateGem(int mTaskId, byte mTaskType, int mAmount);

    void addPayoutHistoryAndUpdateGem(byte payoutAmount);
}
