package com.veldevik.android.Libs;

import java.util.Timer;
import java.util.TimerTask;

import common.app.base.state.ServerClock;

public final class ServerTimer {
    /**
     * Each instance starts its own Timer thread, so every ServerTimer adds one to serverTime.
     */
    public ServerTimer() {
        // Advances the shared server time once, one second from now
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ServerClock.serverTime += 1L;
            }
        }, 1000L);
    }
}
