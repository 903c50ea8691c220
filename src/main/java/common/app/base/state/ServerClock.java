/*
 * A single static field, with no synchronization, shared across the app.
 */
package common.app.base.state;

/** The server's time as this app keeps it, advanced by ServerTimer. */
public final class ServerClock {
    public static long serverTime;

    private ServerClock() {
    }
}
