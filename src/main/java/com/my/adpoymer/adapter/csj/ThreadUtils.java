package com.my.adpoymer.adapter.csj;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Threads of the custom loaders: a pool for loads, the main thread for callbacks. */
public class ThreadUtils {
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static Future<?> runOnThreadPool(Runnable runnable) {
        return pool.submit(runnable);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return pool.submit(callable);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    /** Posts to the main thread from the pool (never runs inline). */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        pool.execute(() -> main.post(runnable));
    }
}
