/*
 * Robolectric tests that drive the main activity against a local ApiStubServer, covering the gem
 * total, the three-page pager and its tab colours, and loading and failing loads of the report and
 * payout lists. They also cover pushed rewards, payout requests, popups and several helper
 * classes. Each test starts with static AppState and sticky EventBus events reset and a fresh
 * server read from the same data file. Most tests begin with launch(), which builds the activity
 * and blocks until both lists have loaded. Background work is awaited through Await, while
 * main-thread updates posted by the service or by fragments are run by idling the main looper.
 */
package com.veldevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.main.core.state.AppState;
import app.main.core.ui.payout.PayoutFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtarel.sdk.OfferWallActivity;
import com.ixtarel.sdk.SurveysWelcomeActivity;
import com.veldevik.android.AsyncRunner.AsyncRunnerMain;
import com.veldevik.android.AsyncRunner.Tasks.UniqCodeMain;
import com.veldevik.android.Background.GCMService.GCMServiceMain;
import com.veldevik.android.Background.Models.ModelEventBus;
import com.veldevik.android.Libs.DateTimeMain;
import com.veldevik.android.Libs.ServerTimer;
import com.veldevik.android.Libs.UserIdGenerator;

import common.app.base.state.ServerClock;

import java.util.ArrayList;
import java.util.List;

import offerwall.sdk.core.SdkController;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiStubServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class AppMainTest {
    /**
     * Created fresh for each test, so a payout made in one test never lowers the balance that
     * another test sees.
     */
    private ApiStubServer server;
    private AppMain activity;

    @Before
    public void setUp() throws Exception {
        // AppState keeps statics that outlive a single test, so gems, counts and both lists are
        // zeroed here; the exact sizes and texts asserted below depend on this.
        AppState.totalGem = 0;
        AppState.taskCountToday = AppState.taskCountWeek = AppState.taskCountMonth = 0;
        AppState.taskReportList.clear();
        AppState.payoutHistoryList.clear();
        // Drops sticky events an earlier test left behind, so a stale one can neither reach a new
        // activity nor fail the check that a push leaves none.
        EventBus.getDefault().removeAllStickyEvents();
        server = new ApiStubServer("stubs/api-data.json");
        // Must be set before launch(), since the activity requests its lists while it starts up.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void launch() {
        // setup() takes the activity through create, start and resume. The wait then holds until
        // the report and payout lists have exactly 3 and 2 items, the server's lists cut to the
        // count each page asks for.
        activity = Robolectric.buildActivity(AppMain.class).setup().get();
        Await.until(() -> AppState.taskReportList.size() == 3 && AppState.payoutHistoryList.size() == 2);
    }

    private String gemText() {
        return ((TextView) activity.findViewById(R.id.mainTotalGemTextView)).getText().toString();
    }

    private String lastToastText() {
        // The popup's custom view holds the icon text at child 0 and the message at child 1. When
        // no toast has been shown yet, getLatestToast gives null and this throws, so callers must
        // wait for a toast first.
        LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
        return ((TextView) view.getChildAt(1)).getText().toString();
    }

    /**
     * Builds a data-only message of the kind the push service receives. task_type is 2 in every
     * test, and sending a task_id a second time is how the duplicate case is made.
     */
    private static RemoteMessage push(String taskId, String amount) {
        return new RemoteMessage.Builder("app@fcm").addData("task_id", taskId).addData("task_type", "2")
                .addData("amount", amount).build();
    }

    @Test
    public void mainScreenShowsGemsAndSwitchesPagesWithTheTabs() {
        launch();
        assertEquals("0", gemText());
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the last of the three pages; the chosen tab turns black_70 and the others
        // fall back to black_25.
        activity.findViewById(R.id.mainPayoutHistoryButtonView).performClick();
        assertEquals(2, pager.getCurrentItem());
        int dark = ContextCompat.getColor(activity, R.color.black_70);
        int dim = ContextCompat.getColor(activity, R.color.black_25);
        assertEquals(dark, ((TextView) activity.findViewById(R.id.mainPayoutHistoryButtonView)).getCurrentTextColor());
        assertEquals(dim, ((TextView) activity.findViewById(R.id.mainTaskListButtonView)).getCurrentTextColor());
    }

    @Test
    public void pagesShowTheServersListsLimitedToTheirItemCount() {
        launch();
        ListView reports = activity.findViewById(R.id.taskReportListView);
        assertEquals(3, reports.getAdapter().getCount());
        // Item 0 is the server's first report, whose text carries its +40. The week count stays at
        // the 0 set in setUp, since the load leaves it as it is.
        assertTrue(reports.getAdapter().getItem(0).toString().contains("+40"));
        assertEquals("Week: 0", ((TextView) activity.findViewById(R.id.taskCountWeekTextView)).getText().toString());
        ListView payouts = activity.findViewById(R.id.payoutHistoryListView);
        assertEquals(2, payouts.getAdapter().getCount());
        // Payout dates show in dd-MM-yyyy form, the same form ApiStubServer writes for new
        // payouts.
        assertTrue(payouts.getAdapter().getItem(1).toString().startsWith("20-11-2026"));
    }

    @Test
    public void aFailedLoadIsToldAndKeepsTheList() throws Exception {
        // Stopped before the build so every request fails; launch() is not used because its wait
        // for filled lists would time out.
        server.stop();
        activity = Robolectric.buildActivity(AppMain.class).setup().get();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.load_failed), lastToastText());
        // The failed load leaves the report list as it was, which is empty after setUp.
        assertEquals(0, ((ListView) activity.findViewById(R.id.taskReportListView)).getAdapter().getCount());
    }

    @Test
    public void pushedRewardRaisesGemsAndIsReportedOncePerTask() {
        launch();
        // The service is called directly instead of through Firebase, and the idle runs the UI
        // updates it posts to the main looper.
        GCMServiceMain service = Robolectric.buildService(GCMServiceMain.class).create().get();
        service.onMessageReceived(push("7", "30"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Trace: gems go from 0 + 30 to 30, the new report for task 7 goes to the top of the list,
        // Today becomes 1 and the list grows from 3 to 4.
        assertEquals("30", gemText());
        assertEquals(7, AppState.taskReportList.get(0).getModTaskId());
        assertEquals("Today: 1", ((TextView) activity.findViewById(R.id.taskCountTodayTextView)).getText().toString());
        assertEquals(4, ((ListView) activity.findViewById(R.id.taskReportListView)).getAdapter().getCount());
        // No sticky ModelEventBus is left behind, and exactly one notification is shown.
        assertNull(EventBus.getDefault().getStickyEvent(ModelEventBus.class));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // A second push for the same task id changes nothing: gems stay at 30 and the list stays
        // at 4.
        service.onMessageReceived(push("7", "30"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("30", gemText());
        assertEquals(4, AppState.taskReportList.size());
    }

    @Test
    public void taskListPageSetsTheSdkUpAndOpensTheOfferWallAndTheSurveys() {
        // Cleared first, so the later non-null check shows that the task list page set the SDK up
        // during this test.
        SdkController.getInstance().preferences = null;
        launch();
        activity.findViewById(R.id.taskListOfferWallView).performClick();
        // getNextStartedActivity hands out started intents one at a time, so the second call sees
        // only the surveys screen.
        assertEquals(OfferWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SdkController.getInstance().preferences);
        activity.findViewById(R.id.taskListSurveysView).performClick();
        assertEquals(SurveysWelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void requestPayout(String amount) {
        // Opens the payout screen from the gem button. The idle lets its fragment transaction
        // commit, so the input and the send button exist before they are used.
        activity.findViewById(R.id.mainTotalGemButtonView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.payoutAmountInput)).setText(amount);
        activity.findViewById(R.id.payoutSendButton).performClick();
    }

    @Test
    public void payoutIsSentRecordedAndClosesItsScreen() {
        launch();
        requestPayout("60");
        // ApiStubServer puts each accepted payout at the head of its history, so the reload gives
        // 3 items with the new 60 first.
        Await.until(() -> AppState.payoutHistoryList.size() == 3);
        assertEquals(60, AppState.payoutHistoryList.get(0).getModAmount());
        assertEquals(activity.getString(R.string.payout_sent), lastToastText());
        assertEquals(3, ((ListView) activity.findViewById(R.id.payoutHistoryListView)).getAdapter().getCount());
        // On success the payout fragment is removed and nothing is left on the back stack.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The server's balance is now 40: a larger payout is refused and the screen stays.
        requestPayout("41");
        // Waits for the failure toast rather than for a list change, because a refused payout
        // changes no list.
        Await.until(() -> activity.getString(R.string.payout_failed).equals(lastToastText()));
        assertEquals(3, AppState.payoutHistoryList.size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof PayoutFragment);
    }

    @Test
    public void emptyOrOutOfRangePayoutAmountsAreRefusedBeforeSending() {
        launch();
        // An empty field and 128 are both refused with the invalid-amount toast. The toast is read
        // at once with no wait, which shows no request was made, and the history stays at 2.
        for (String amount : new String[] {"", "128"}) {
            requestPayout(amount);
            assertEquals(activity.getString(R.string.payout_invalid_amount), lastToastText());
        }
        assertEquals(2, AppState.payoutHistoryList.size());
    }

    @Test
    public void popupShowsIconAndTextOnItsColour() {
        launch();
        for (boolean success : new boolean[] {true, false}) {
            // Runs once for each outcome: true expects the check icon and the success background,
            // false the error icon and the error background, with the message unchanged.
            activity.onPopupMessage(success, "Saved");
            LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
            assertEquals(activity.getString(success ? R.string.check_icon : R.string.error_icon), ((TextView) view.getChildAt(0)).getText().toString());
            assertEquals("Saved", lastToastText());
            assertEquals(success ? R.drawable.popup_success_background : R.drawable.popup_error_background,
                    shadowOf(view.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void userIdCodeRoundTripsAndRejectsMalformedCodes() {
        UserIdGenerator generator = new UserIdGenerator();
        // 42 encodes to a prefixed code in dash-separated groups, and the lower-case form without
        // dashes decodes back to 42. 1234567890 gives an empty string, and a wrong prefix or a
        // short code decodes to 0.
        assertEquals("CX-1MEC-9IEC", generator.getCodeToUserId(42));
        assertEquals(42, generator.getUserIdtoCode("cx1mec9iec"));
        assertEquals("", generator.getCodeToUserId(1234567890));
        assertEquals(0, generator.getUserIdtoCode("AX-1MEC-9IEC"));
        assertEquals(0, generator.getUserIdtoCode("CX-1MEC"));
    }

    @Test
    public void dateTimeFormatsTodayAndDurations() {
        assertTrue(new DateTimeMain(RuntimeEnvironment.getApplication()).getCurrentDate().matches("\\d\\d-\\d\\d-\\d{4}"));
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s, shown zero-padded as 01:02:03; today's date
        // is checked only for its dd-MM-yyyy shape.
        assertEquals("01:02:03", DateTimeMain.Companion.getReadAbleFormat(3723000L));
    }

    @Test
    public void asyncRunnerReportsTheAdvertisingIdOrTheFailure() {
        List<Object> results = new ArrayList<>();
        AsyncRunnerMain.Callback<Object> callback = new AsyncRunnerMain.Callback<Object>() {
            @Override
            public void onComplete(Object result) {
                results.add(result);
            }

            @Override
            public void onFail() {
                results.add("failed");
            }
        };
        // Both tasks report through the same callback, and the checks below expect the results in
        // the order the tasks were submitted.
        AsyncRunnerMain runner = new AsyncRunnerMain();
        // Without Google Play services the id lookup takes its own error path and answers "".
        runner.executeAsync(new UniqCodeMain(RuntimeEnvironment.getApplication()), callback);
        // A task that returns null is reported through onFail rather than through onComplete with
        // null.
        runner.executeAsync(() -> null, callback);
        Await.until(() -> results.size() == 2);
        assertEquals("", results.get(0));
        assertEquals("failed", results.get(1));
    }

    @Test
    public void serverTimerAdvancesTheServerClockOnce() throws InterruptedException {
        // Timers that earlier tests' screens started have fired by then.
        Thread.sleep(1100);
        // Read after the wait, so only the new timer can move the clock. 1300 ms later the clock
        // must be exactly one higher, which shows the timer added 1 once and no more.
        long start = ServerClock.serverTime;
        new ServerTimer();
        Thread.sleep(1300);
        assertEquals(start + 1, ServerClock.serverTime);
    }
}
