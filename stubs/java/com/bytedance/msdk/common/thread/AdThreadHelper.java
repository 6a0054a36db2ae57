// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.common.thread.AdThreadHelper: the same helper under its
// other package (see com.bytedance.msdk.util.thread.AdThreadHelper).
package com.bytedance.msdk.common.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class AdThreadHelper {
    private AdThreadHelper() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return com.bytedance.msdk.util.thread.AdThreadHelper.submit(task);
    }

    public static void execute(Runnable task) {
        com.bytedance.msdk.util.thread.AdThreadHelper.execute(task);
    }

    public static void post(Runnable task) {
        com.bytedance.msdk.util.thread.AdThreadHelper.post(task);
    }

    public static void runOnMainThread(Runnable task) {
        com.bytedance.msdk.util.thread.AdThreadHelper.runOnUiThread(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }
}
