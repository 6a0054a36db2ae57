package com.bytedance.msdk.api.v.le.uq;

// Default no-op callbacks; subclasses override the ones they need.
public class AdTimer {
    /**
     * Every method here is empty, so a caller that uses the base class gets no timing at all.
     */
    public void start() {
    }

    public void startDelayed(long delay) {
    }

    public void setInterval(long interval) {
    }

    public void stop() {
    }

    public void setDimensions(int width, int height) {
    }

    public void setTimeout(long timeout) {
    }

    /**
     * Gets the retry delay, the current attempt number and the maximum number of attempts.
     */
    public void scheduleRetry(long delay, int attempt, int maxAttempts) {
    }
}
