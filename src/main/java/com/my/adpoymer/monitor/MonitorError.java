package com.my.adpoymer.monitor;

import android.os.Looper;

/**
 * An ANR seen by {@link AnrMonitor}: its message names how long the main thread was blocked,
 * its cause carries the main thread's stack at that moment.
 */
public class MonitorError extends Error {

    private MonitorError(String message, Throwable cause) {
        super(message, cause);
    }

    private static Throwable mainStack(String name) {
        Thread main = Looper.getMainLooper().getThread();
        Throwable stack = new Throwable(name + main.getName() + " (state = " + main.getState() + ")");
        stack.setStackTrace(main.getStackTrace());
        return stack;
    }

    /** The main thread's stack, named with prefix; suppressed leaves the stack out. */
    public static MonitorError New(long duration, String prefix, boolean suppressed) {
        return new MonitorError("Application Not Responding for at least " + duration + " ms.",
                suppressed ? null : mainStack(prefix));
    }

    public static MonitorError NewMainOnly(long duration) {
        return new MonitorError("Application Not Responding for at least " + duration + " ms.", mainStack(""));
    }
}
