package com.my.adpoymer.provider;

/**
 * Click check of the ad part. tc is the space's click window in seconds: a click that comes
 * within tc seconds of the last counted one is a repeat and does not count (the view then
 * reports it with code 300). tc 0 counts every click. All call names run the same check.
 */
public class ClickReporter {
    private static long lastCounted = 0;

    public static synchronized boolean isCounted(int tc) {
        long now = System.currentTimeMillis();
        if (tc > 0 && lastCounted > 0 && now - lastCounted < tc * 1000L) {
            return false;
        }
        lastCounted = now;
        return true;
    }

    public static void report(int tc, MyLoadLibraryListener listener) {
        boolean counted = isCounted(tc);
        if (listener != null) {
            listener.onResult(counted);
        }
    }

    public static void check(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void checkClick(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void evaluate(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void handleClick(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void reportClick(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void request(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void sendTc(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void trackClick(int tc, MyLoadLibraryListener listener) { report(tc, listener); }
    public static void verifyClick(int tc, MyLoadLibraryListener listener) { report(tc, listener); }

    public interface AdClickReport extends MyLoadLibraryListener {
    }

    public interface ClickListener extends MyLoadLibraryListener {
    }

    public interface ClickReportCallback extends MyLoadLibraryListener {
        void onComplete(boolean success);

        @Override
        default void onResult(boolean success) {
            onComplete(success);
        }
    }

    public interface ClickReportListener extends MyLoadLibraryListener {
        void onReport(boolean success);

        @Override
        default void onResult(boolean success) {
            onReport(success);
        }
    }

    public interface HttpListener extends MyLoadLibraryListener {
        void onResp(boolean success);

        @Override
        default void onResult(boolean success) {
            onResp(success);
        }
    }

    public interface OnReport extends MyLoadLibraryListener {
        void onReport(boolean success);

        @Override
        default void onResult(boolean success) {
            onReport(success);
        }
    }
}
