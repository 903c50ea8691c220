/*
 * Polls a condition for up to five seconds, idling the Robolectric main looper before each check
 * so posted callbacks run, and fails the test with "timed out" once the deadline passes.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

public final class Await {
    private Await() {
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Waits 20 ms between checks so that background threads can finish the work the
            // condition waits on.
            LockSupport.parkNanos(20_000_000);
        }
    }
}
