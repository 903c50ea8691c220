/*
 * Runs a Callable on one background thread and delivers its result or failure on the main thread.
 * executeAsync wraps the callable in a Runnable for the single-thread executor. That Runnable
 * posts either onComplete or onFail to a main-looper Handler, so both callbacks may touch the UI.
 */
package com.veldevik.android.AsyncRunner;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRunnerMain {
    private final ExecutorService executor;
    final Handler handler;

    public AsyncRunnerMain() {
        // A single worker runs queued tasks one at a time, in the order executeAsync was called.
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Runs the callable on a background thread and reports back on the main thread
    public final <R> void executeAsync(Callable<R> callable, Callback<Object> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                try {
                    Object call = callable.call();
                    // A null result throws here, so it falls into the catch below and reaches
                    // onFail instead of onComplete.
                    Intrinsics.checkNotNull(call);
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onComplete(call);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the callable, including the null check above, reaches the
                    // caller only as onFail, with no details.
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onFail();
                        }
                    });
                }
            }
        };
        this.executor.execute(runnable);
    }

    public interface Callback<T> {
        void onComplete(T t);

        void onFail();
    }
}
