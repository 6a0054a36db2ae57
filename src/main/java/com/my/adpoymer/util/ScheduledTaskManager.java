package com.my.adpoymer.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Timers of the splash templates (countdown, auto close). */
public class ScheduledTaskManager {
    private static ScheduledTaskManager instance;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> current;

    public static synchronized ScheduledTaskManager getInstance() {
        if (instance == null) {
            instance = new ScheduledTaskManager();
        }
        return instance;
    }

    private ScheduledExecutorService executor() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    /** Runs task after delay, then again period after each run ends. */
    public synchronized void schedule(Runnable task, long delay, long period, TimeUnit unit) {
        current = executor().scheduleWithFixedDelay(task, delay, period, unit);
    }

    public synchronized void scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
        current = executor().scheduleAtFixedRate(task, delay, period, unit);
    }

    public synchronized void cancel() {
        if (current != null) {
            current.cancel(false);
            current = null;
        }
    }

    public synchronized void shutdown() {
        cancel();
        executor.shutdown();
    }
}
