// Stand-in for the telecom one-key login SDK's task with a deadline (cn.com.chinatelecom.account.api.request.TimeoutTask,
// closed SDK). TaskRunner runs runTask on a worker and calls timeout when the deadline passes first.
package cn.com.chinatelecom.account.api.request;

import java.util.concurrent.ScheduledFuture;

public abstract class TimeoutTask {
    private final long timeoutMs;
    private boolean completed;
    private ScheduledFuture<?> timeoutFuture;

    public TimeoutTask(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    long getTimeoutMs() {
        return timeoutMs;
    }

    synchronized void setTimeoutFuture(ScheduledFuture<?> future) {
        this.timeoutFuture = future;
    }

    /** Called when the deadline passes; subclasses settle the outcome after calling super. */
    public void timeout() {
        synchronized (this) {
            timeoutFuture = null;
        }
    }

    public abstract void runTask();

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /** Cancels the pending deadline. */
    public synchronized void removeTimeoutTask() {
        if (timeoutFuture != null) {
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }
}
