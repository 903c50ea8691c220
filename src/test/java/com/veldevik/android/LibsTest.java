package com.veldevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldevik.android.AsyncRunner.AsyncRunnerMain;
import com.veldevik.android.AsyncRunner.Tasks.UniqCodeMain;
import com.veldevik.android.Libs.DateTimeMain;
import com.veldevik.android.Libs.ServerTimer;
import com.veldevik.android.Libs.UserIdGenerator;

import common.app.base.state.ServerClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class LibsTest {

    @Test
    public void userIdCodeRoundTripsAndRejectsMalformedCodes() {
        UserIdGenerator generator = new UserIdGenerator();
        assertEquals("CX-1MEC-9IEC", generator.getCodeToUserId(42));
        assertEquals(42, generator.getUserIdtoCode("cx1mec9iec"));
        assertEquals(123456789, generator.getUserIdtoCode(generator.getCodeToUserId(123456789)));
        assertEquals("", generator.getCodeToUserId(1234567890));
        assertEquals(0, generator.getUserIdtoCode("AX-1MEC-9IEC"));
        assertEquals(0, generator.getUserIdtoCode("CX-1MEC"));
    }

    @Test
    public void dateTimeFormatsTodayAndDurations() {
        assertTrue(new DateTimeMain(RuntimeEnvironment.getApplication()).getCurrentDate().matches("\\d\\d-\\d\\d-\\d{4}"));
        assertEquals("01:02:03", DateTimeMain.Companion.getReadAbleFormat(3723000L));
        assertEquals("01:00:00", DateTimeMain.Companion.getReadAbleFormat(90000000L));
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
        AsyncRunnerMain runner = new AsyncRunnerMain();
        // Without Google Play services the id lookup takes its own error path and answers "".
        runner.executeAsync(new UniqCodeMain(RuntimeEnvironment.getApplication()), callback);
        runner.executeAsync(() -> null, callback);
        Await.until(() -> results.size() == 2);
        assertEquals("", results.get(0));
        assertEquals("failed", results.get(1));
    }

    @Test
    public void serverTimerAdvancesTheServerClockOnce() throws InterruptedException {
        // Timers that earlier tests' screens started have fired by then.
        Thread.sleep(1100);
        long start = ServerClock.serverTime;
        new ServerTimer();
        Thread.sleep(1300);
        assertEquals(start + 1, ServerClock.serverTime);
    }
}
