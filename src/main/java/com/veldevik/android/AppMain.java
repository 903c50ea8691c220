/*
 * Hosts the main screen: a ViewPager of three pages, three tab buttons that switch pages and are
 * recolored on selection, and a gem counter that opens the payout screen. Reward and payout
 * updates change the shared lists and counters in AppState and prepend an entry. They then ask the
 * matching pager fragment to refresh on the UI thread and rewrite the gem label. Sticky EventBus
 * events deliver finished-task reports while the activity is between onStart and onStop, and a
 * report whose task id is already listed is skipped. findCachedViewById memoizes the activity's
 * own view lookups in viewCache.
 */
package com.veldevik.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.main.core.BaseActivity;
import app.main.core.ViewIds;
import app.main.core.state.AppState;
import app.main.core.ui.MainPagerAdapter;
import app.main.core.ui.payout.PayoutFragment;
import app.main.core.ui.payouthistory.PayoutHistoryFragment;
import app.main.core.ui.payouthistory.PayoutHistoryListUpdater;
import app.main.core.ui.taskreport.TaskReportFragment;
import app.main.core.ui.taskreport.TaskReportListUpdater;

import com.veldevik.android.Background.Enums.AnimEnum;
import com.veldevik.android.Background.Enums.FragmentEnum;
import com.veldevik.android.Background.Models.ModelEventBus;
import com.veldevik.android.Background.Models.ModelPayoutHistory;
import com.veldevik.android.Background.Models.ModelTaskReport;
import com.veldevik.android.Libs.DateTimeMain;
import com.veldevik.android.Libs.ServerTimer;
import com.veldevik.android.Libs.TextViewWithFont;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AppMain extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews and null before that, which is why the reward and payout methods check
     * it. The page-change listener reads rootView and context from it.
     */
    public MainPagerAdapter pagerAdapter;
    /**
     * Raw map from view id to View, created lazily on the first findCachedViewById call.
     */
    public HashMap viewCache;

    @Override
    public void addTaskReportAndUpdateGem(int mTaskId, byte mTaskType, int mAmount) {
        // The gem total rises even when no report fragment exists, so the label refresh at the end
        // always includes the reward. The counters and the list are only touched when the fragment
        // is present.
        AppState.totalGem += mAmount;
        if (pagerAdapter != null) {
            TaskReportFragment pagerFragment = pagerAdapter.taskReportFragment;
            if (pagerFragment != null) {
                AppState.taskCountToday++;
                AppState.taskCountWeek++;
                AppState.taskCountMonth++;

                List<ModelTaskReport> modelTaskReportList = AppState.taskReportList;

                Context context = pagerFragment.getContext();
                // Throws if the fragment has no context. That aborts before the list changes,
                // though totalGem and the three counters have already been raised.
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                String date = new DateTimeMain(context).getCurrentDate();

                // Inserting at index 0 keeps the newest report first: a list [A, B] becomes [new,
                // A, B].
                modelTaskReportList.add(
                        0,
                        new ModelTaskReport(
                                mTaskId,
                                mTaskType,
                                mAmount,
                                date
                        )
                );

                Activity activity = pagerFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // Only the refresh is posted to the UI thread; the shared list was already
                // modified on the calling thread.
                activity.runOnUiThread(new TaskReportListUpdater(pagerFragment));
            }
        }
        updateTotalGem();
    }

    @Override
    public void addPayoutHistoryAndUpdateGem(byte payoutAmount) {
        // Unlike addTaskReportAndUpdateGem, this does not change AppState.totalGem. The closing
        // label refresh shows whatever total is already stored.
        if (pagerAdapter != null) {
            PayoutHistoryFragment pagerFragment = pagerAdapter.payoutHistoryFragment;
            if (pagerFragment != null) {
                List<ModelPayoutHistory> modelPayoutHistoryList = AppState.payoutHistoryList;

                Context context = pagerFragment.getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                String date = new DateTimeMain(context).getCurrentDate();

                // The newest payout goes to the front. The second constructor argument is always 0
                // here.
                modelPayoutHistoryList.add(
                        0,
                        new ModelPayoutHistory(
                                payoutAmount,
                                (byte) 0,
                                date
                        )
                );

                Activity activity = pagerFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.runOnUiThread(new PayoutHistoryListUpdater(pagerFragment));
            }
        }
        updateTotalGem();
    }

    /**
     * Shows the stored total as plain decimal text, so 1250 becomes "1250". The cast fails if the
     * cached view is not a TextViewWithFont, and the check throws if the view is missing.
     */
    public final void updateTotalGem() {
        TextViewWithFont mainTotalGemTextView = (TextViewWithFont) findCachedViewById(ViewIds.mainTotalGemTextView);
        Intrinsics.checkNotNullExpressionValue(mainTotalGemTextView, "mainTotalGemTextView");
        mainTotalGemTextView.setText(String.valueOf(AppState.totalGem));
    }

    // Adds the reported task only once, then drops the consumed sticky event.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ModelEventBus eventModel) {
        Intrinsics.checkNotNullParameter(eventModel, "eventModel");

        // Linear search for the first report with the event's task id. i ends as that index, or -1
        // when none matches. For example, ids [7, 3] with event id 3 give i = 1, so nothing is
        // added.
        List<ModelTaskReport> modelTaskReportList = AppState.taskReportList;
        Iterator<ModelTaskReport> it = modelTaskReportList.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().getModTaskId() == eventModel.getTaskId()) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            addTaskReportAndUpdateGem(eventModel.getTaskId(), eventModel.getTaskType(), eventModel.getAmount());
        }

        // The parameter is replaced by whichever sticky event of this type is stored now, which
        // need not be the instance just handled. Without the removal, every later register in
        // onStart would redeliver it, and only the duplicate-id check above would stop a second
        // reward.
        eventModel = EventBus.getDefault().getStickyEvent(ModelEventBus.class);

        if (eventModel != null) {
            EventBus.getDefault().removeStickyEvent(eventModel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any stored sticky ModelEventBus to onMessageEvent on the main
        // thread right away. It must be paired with unregister in onStop, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View findCachedViewById(int viewId) {
        // findViewById runs only on a cache miss. A null result is stored as null, so a missing
        // view is searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void initViews() {
        new ServerTimer();

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");

        View rootView = decorView.getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The adapter gets the window's root view so its page-change code can find the tab buttons
        // anywhere in the window.
        pagerAdapter = new MainPagerAdapter(this, rootView, supportFragmentManager);

        ViewPager mainViewPager = (ViewPager) findCachedViewById(ViewIds.mainViewPager);
        Intrinsics.checkNotNullExpressionValue(mainViewPager, "mainViewPager");
        mainViewPager.setAdapter(pagerAdapter);

        // A limit of 3 keeps up to three pages on each side of the current one alive, so none of
        // the three tab positions handled below is destroyed by paging away from it.
        mainViewPager.setOffscreenPageLimit(3);

        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MainPagerAdapter adapter = pagerAdapter;
                // All three buttons are first dimmed to black_25, then the button for the new
                // position is set to black_70. An unknown position returns after dimming, leaving
                // no button highlighted.
                if (adapter != null) {
                    ((TextViewWithFont) adapter.rootView.findViewById(ViewIds.mainTaskListButtonView))
                            .setTextColor(ContextCompat.getColor(adapter.context, R.color.black_25));
                    ((TextViewWithFont) adapter.rootView.findViewById(ViewIds.mainTaskReportButtonView))
                            .setTextColor(ContextCompat.getColor(adapter.context, R.color.black_25));
                    ((TextViewWithFont) adapter.rootView.findViewById(ViewIds.mainPayoutHistoryButtonView))
                            .setTextColor(ContextCompat.getColor(adapter.context, R.color.black_25));
                    View selectedButton;
                    switch (position) {
                        case 0:
                            selectedButton = adapter.rootView.findViewById(ViewIds.mainTaskListButtonView);
                            break;
                        case 1:
                            selectedButton = adapter.rootView.findViewById(ViewIds.mainTaskReportButtonView);
                            break;
                        case 2:
                            selectedButton = adapter.rootView.findViewById(ViewIds.mainPayoutHistoryButtonView);
                            break;
                        default:
                            return;
                    }
                    ((TextViewWithFont) selectedButton)
                            .setTextColor(ContextCompat.getColor(adapter.context, R.color.black_70));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mainViewPager.setCurrentItem(0);

        updateTotalGem();


        // The activity handles clicks on all four buttons itself, and onClick dispatches by view
        // id.
        findCachedViewById(ViewIds.mainTaskListButtonView).setOnClickListener(this);
        findCachedViewById(ViewIds.mainTaskReportButtonView).setOnClickListener(this);
        findCachedViewById(ViewIds.mainPayoutHistoryButtonView).setOnClickListener(this);
        findCachedViewById(ViewIds.mainTotalGemButtonView).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.mainTaskListButtonView) {
            ViewPager mainViewPager = (ViewPager) findCachedViewById(ViewIds.mainViewPager);
            Intrinsics.checkNotNullExpressionValue(mainViewPager, "mainViewPager");
            mainViewPager.setCurrentItem(0);
        } else if (viewId != null && viewId.intValue() == R.id.mainTaskReportButtonView) {
            ViewPager mainViewPager = (ViewPager) findCachedViewById(ViewIds.mainViewPager);
            Intrinsics.checkNotNullExpressionValue(mainViewPager, "mainViewPager");
            mainViewPager.setCurrentItem(1);
        } else if (viewId != null && viewId.intValue() == R.id.mainPayoutHistoryButtonView) {
            ViewPager mainViewPager = (ViewPager) findCachedViewById(ViewIds.mainViewPager);
            Intrinsics.checkNotNullExpressionValue(mainViewPager, "mainViewPager");
            mainViewPager.setCurrentItem(2);
        } else if (viewId != null && viewId.intValue() == R.id.mainTotalGemButtonView) {
            // The gem counter opens the payout screen, sliding in and out at the bottom, with true
            // passed as disableAddToBackstack.
            onShowFragment(new PayoutFragment(), true, AnimEnum.ENTER_BOTTOM, AnimEnum.EXIT_BOTTOM, FragmentEnum.PAYOUT_FRAGMENT);
        }
    }
}
