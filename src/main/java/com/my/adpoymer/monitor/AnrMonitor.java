/*
 * Detects a blocked main thread and records uncaught exceptions, turning each into a text report
 * for a callback and, when saving is on, a database row. As a thread, run() posts AnrResetTask to
 * the main looper and then sleeps five seconds. If the main thread has not run the task by then,
 * elapsedMillis is still nonzero and an ANR report is built. anrType is shared between the
 * watchdog and uncaughtException(): it labels each report through buildHeader() and decides
 * whether later exceptions are reported or only passed on.
 */
package com.my.adpoymer.monitor;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.database.DatabaseManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class AnrMonitor extends Thread implements Thread.UncaughtExceptionHandler {
    // 1 = uncaught exception, 2 = ANR
    private volatile int anrType = 0;

    /**
     * Fallback that only logs. setCallback() puts it back when given null, so the setter never
     * leaves callback null.
     */
    private static final ErrorCallback defaultCallback = new ErrorCallback() {
        @Override
        public void onError(String msg) {
            LogUtil.log("Monitor Exception: "+msg);
        }
    };
    private ErrorCallback callback = defaultCallback;
    private final Context context;
    /**
     * Bound to the main looper, so resetTask can only run once the main thread processes its
     * queue, which is what the watchdog measures.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // the default handler when this monitor was made, which every uncaught exception goes on to
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * A single instance is reused, so removeCallbacks() in stopMonitoring() finds the one that was
     * posted.
     */
    private final AnrResetTask resetTask;
    private final String processName;
    /**
     * Passed to MonitorError.New. After clearPrefix() sets it to null, MonitorError.NewMainOnly is
     * used instead.
     */
    private String prefix = "APP:";
    private boolean suppressed = false, saveEnabled = true;
    private SQLiteOpenHelper dbHelper;
    /**
     * Grows by 5000 each loop pass and is zeroed by resetTask on the main thread. It is volatile
     * because both threads read and write it.
     */
    private volatile long elapsedMillis = 0;
    /**
     * Set after an ANR report so the same stall is not reported again; only resetTask clears it.
     */
    private volatile boolean anrPending = false;
    /**
     * The pause after the first ANR report is 500 ms, and after each later one 200 ms.
     */
    public int sleepMillis = 500;


    public AnrMonitor setCallback(ErrorCallback callback) {
        this.callback = callback == null ? defaultCallback : callback;
        return this;
    }

    public AnrMonitor setSaveEnabled(boolean enabled) {
        this.saveEnabled = enabled;
        return this;
    }

    public AnrMonitor(Context context) {
        this.context = context;
        this.resetTask = new AnrResetTask(this);
        // Looked up once. It may be null, and headers then read "Process: null".
        this.processName = findProcessName(android.os.Process.myPid(), context);
    }

    public void stopMonitoring() {
        AdConfig2.appName="";
        mainHandler.removeCallbacks(resetTask);
        // removeCallbacksAndMessages(null) drops everything posted through this handler, not only
        // resetTask.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public AnrMonitor clearPrefix() {
        prefix = null;
        return this;
    }


    @Override
    public void run() {
        super.run();
        // If an uncaught exception is seen before the thread starts, the watchdog never enters its
        // loop.
        if (anrType == 1) {
            return;
        }
        while (!isInterrupted()) {
            // When the shared app name matches this value, the watchdog stops for good.
            if("beizi".equals(AdConfig2.appName)){
                stopMonitoring();
                break;
            }
            // A new reset is posted only after the previous one has run. While the main thread is
            // stalled, the earlier task stays queued and elapsedMillis keeps rising: 5000, 10000,
            // 15000.
            boolean needPost = elapsedMillis == 0;
            elapsedMillis += 5000;
            // In the pending state the loop only waits for the queued reset and reports nothing.
            // An interrupt here ends the thread without calling the callback.
            if (anrPending) {
                if (needPost) {
                    mainHandler.post(resetTask);
                }
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                if (needPost) {
                    mainHandler.post(resetTask);
                }
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                    return;
                }

                // the main thread did not reset the counter within the interval
                if (elapsedMillis != 0 && !anrPending) {
                    // Example: the first pass posts the reset and sets elapsedMillis to 5000. If
                    // the main thread runs the task during the 5000 ms sleep, the value is back to
                    // 0 and nothing is reported; otherwise a report is built with 5000.
                    MonitorError error = (prefix != null) ? MonitorError.New(elapsedMillis, prefix, suppressed) : MonitorError.NewMainOnly(elapsedMillis);
                    try {
                         // Set before the report is built so buildHeader() labels it "ANR", and so
                         // later uncaught exceptions are only forwarded.
                         anrType = 2;
                        String stackInfo = buildAnrReport(error);
                        saveError(context, stackInfo);
                        callback.onError(stackInfo);
                        try {
                            Thread.sleep(sleepMillis);
                            sleepMillis = 200;
                        } catch (Exception e) {
                        }
                    } catch (Throwable ignored) {
                    }
                    // Set even if building, saving or delivering the report threw, so one stall
                    // yields at most one report.
                    anrPending = true;
                }
            }
        }
    }



    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        // Once an ANR has been flagged, uncaught exceptions are not reported, only passed on.
        if (anrType == 2) {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
            return;
        }
        // Set before the report thread starts so the header reads "Exception". run() checks this
        // value only before entering its loop.
        anrType = 1;
        try {
            // The callback runs on a fresh thread; the exception then goes on to the previous
            // handler.
            new Thread(() -> {
                if (callback != null) {
                    // The report is the header, then the exception's toString(), then one line per
                    // stack frame.
                    StringBuffer header = buildHeader();
                    header.append(ex).append("\n");
                    for (StackTraceElement element : ex.getStackTrace()) {
                        header.append(element).append("\n");
                    }
                    callback.onError(header.toString());
                }
            }).start();
        } catch (Throwable ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }


    private String buildAnrReport(MonitorError error) {
        // A null error yields an empty string, which saveError() then skips.
        if (error == null) {
            return "";
        }
        // Stack frames come from the error's cause. Without a cause, the report holds only the
        // header and the "ANR in" line.
        StringBuffer report = buildHeader()
                .append("ANR in ").append(error.getMessage()).append("\n");

        if (error.getCause() != null) {
            for (StackTraceElement element : error.getCause().getStackTrace()) {
                report.append(element).append("\n");
            }
        }
        return report.toString();
    }


    private String findProcessName(int pid, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            // If getRunningAppProcesses() returns null, the loop throws and the catch returns
            // null, the same result as when no entry has this pid.
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private StringBuffer buildHeader() {
        int pid = android.os.Process.myPid();
        // Any value other than 1 or 2 leaves the type label empty.
        String errorType = anrType == 1 ? "Exception" : anrType == 2 ? "ANR" : "";

        StringBuffer header = new StringBuffer();
        header.append(errorType).append(" EXCEPTION: |-Logcat|\n")
                .append("Process: ").append(processName)
                .append(", PID:").append(pid).append("\n");
        return header;
    }


    private static class AnrResetTask implements Runnable {
        /**
         * Weak, so a task still queued on the main looper does not keep the monitor alive. A
         * cleared reference makes the task do nothing.
         */
        private final WeakReference monitor;

        public AnrResetTask(AnrMonitor monitor) {
            this.monitor = new WeakReference(monitor);
        }

        @Override
        public void run() {
            final AnrMonitor anrMonitor = (AnrMonitor) monitor.get();
            if (anrMonitor != null) {
                // Clearing both fields lets the watchdog post a fresh task and report the next
                // stall.
                anrMonitor.elapsedMillis = 0;
                anrMonitor.anrPending = false;
            }
        }
    }

    private void saveError(Context context, String error) {
        // Empty reports and disabled saving write nothing. Database exceptions are swallowed, so
        // the callback still runs afterwards.
        if (TextUtils.isEmpty(error) || !saveEnabled) {
            return;
        }
        try {
            dbHelper = DatabaseManager.getInstance(context).getHelper();
            if (dbHelper != null) {
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("errormsg", error);
                values.put("creatTime", System.currentTimeMillis());
                writableDatabase.insert("errorCollection", null, values);
                LogUtil.log("save anr int  error table name");
                writableDatabase.close();
            }
        } catch (Exception e) {
        }
    }
    public interface ErrorCallback {
        void onError(String error);
    }
}
