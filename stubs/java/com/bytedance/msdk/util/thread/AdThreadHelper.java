// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.util.thread.AdThreadHelper: its worker pool and main thread.
package com.bytedance.msdk.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AdThreadHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private AdThreadHelper() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs on the main thread, later. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs on the main thread: now when already on it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
