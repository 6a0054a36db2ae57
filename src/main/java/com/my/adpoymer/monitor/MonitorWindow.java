/*
 * Watches which app is in front after an activity of this app stops, and reports the result to a
 * listener and a database table. The constructor registers lifecycle callbacks through the
 * Activity, or through one reached via a reflected mOuterContext field. onActivityStopped() sets
 * state to 1, and MontitorRunnable polls every 2000 ms on the main looper. A poll acts only while
 * state is 1: it tells the listener 0, 1 or 3 and calls report() when state is nonzero and the
 * watched package is either unset or installed. report() sets reported, which ends polling, and
 * writes a row on a background thread when reporting is enabled.
 */
package com.my.adpoymer.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.database.DatabaseHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MonitorWindow implements Application.ActivityLifecycleCallbacks {
    private Context context;
    private String packageName;
    /**
     * reportEnabled starts false, so no row is written until setReportEnabled(true) is called.
     * Once reported is set, the poll stops reposting itself.
     */
    private boolean running, destroyed, reported, lifecycleEnabled = true, reportEnabled;
    // 0 = own app on top, 1 = left the app / still watching, 2 = another app on top, 3 = target not installed
    private int state = 0;
    private Handler handler;
    private MontitorRunnable checkRunnable;
    private MonitorListener listener;
    private final SharedPreferences prefs;
    private SQLiteOpenHelper dbHelper;


    public interface MonitorListener {
        public void onResponse(int state, String msg);
    }


    /**
     * Called from the poll on the main thread, with the database write moved to a new thread. If
     * the package name is empty, the context is null or reporting is disabled, polling ends
     * without writing.
     */
    private void report(){
        reported = true;
        if (TextUtils.isEmpty(packageName) || context == null || !reportEnabled) {
            if(null != handler )
            handler.removeCallbacks(checkRunnable);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh DatabaseHelper is used for each report. The row holds the watched
                    // package name and the time in epoch milliseconds.
                    dbHelper= new DatabaseHelper(context);
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("packageName", getPackageName());
                    values.put("creatTime", System.currentTimeMillis());
                    database.insert("monitorTableName",null,values);
                    database.close();
                    if (null != handler) {
                        handler.removeCallbacks(checkRunnable);
                    }
                } catch (Exception e) {
                }
            }
        }).start();

    }


    public boolean isRunning() {
        return running;
    }

    /**
     * Synchronized and guarded by destroyed, so repeated calls, such as from several
     * onActivityDestroyed events, do the work only once.
     */
    public  synchronized void destroy() {

        if (destroyed) {
            return;
        }

        running = false;
        if(null != handler) {
            handler.removeCallbacks(checkRunnable);
            handler.removeCallbacksAndMessages(null);
            listener = null;
            // Once handler is null, start2() and onActivityStarted() no longer schedule polls.
            handler = null;
        }
        this.checkRunnable = null;

        if (lifecycleEnabled) {
            lifecycleEnabled = false;
            // The constructor replaces context with the reflected Activity when it finds one, so
            // that case unregisters here too.
            if(context instanceof Activity) {
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        destroyed = true;
        LogUtil.log("MonitorWindow destory");
    }

    /**
     * The first poll runs 2000 ms after this call and repeats until reported is set.
     */
    public MonitorWindow start2() {
        if (null != handler) {
            running = true;
            handler.postDelayed(checkRunnable, 2000);
        }
        return this;
    }



    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public String getPackageName() {
        return packageName;
    }


    /**
     * Read only by destroy(). The constructor's check always sees the default true, because this
     * setter can only be called afterwards.
     */
    public MonitorWindow setLifecycleEnabled(boolean enabled) {
        this.lifecycleEnabled = enabled;
        return this;
    }



    //设置监听事件
    public MonitorWindow setListener(MonitorListener listener) {
        this.listener = listener;
        return this;
    }
    //设置监听事件和包名
    public MonitorWindow setPackageAndListener(String packages,MonitorListener listener) {
        // With a non-empty package, a poll that finds this app on top reports 1 instead of 0, and
        // the package is checked for installation.
        this.listener = listener;
        this.packageName = packages;
        LogUtil.log("montitor mPackageName :" + packages);
        return this;
    }

    public MonitorWindow(Context context) {
        this.context = context;
        // Uses the main looper, so polls and listener calls run on the main thread.
        this.handler = new Handler(context.getMainLooper());
        this.checkRunnable = new MontitorRunnable(this);
        prefs = context.getSharedPreferences("PreferanceUtil", Context.MODE_PRIVATE);
        try {
            if(lifecycleEnabled) {
                if (context instanceof Activity) {
                    this.context = context;
                    ((Activity) this.context).getApplication().registerActivityLifecycleCallbacks(this);
                } else {
                    // getDeclaredField looks only in the context's own class. If that class lacks
                    // the field, the exception is printed and nothing is registered.
                    Field mOuterContext = context.getClass().getDeclaredField("mOuterContext");
                    mOuterContext.setAccessible(true);
                    Object obj = mOuterContext.get(context);
                    if (obj instanceof Activity) {
                        this.context = (Activity) obj;
                        ((Activity) this.context).getApplication().registerActivityLifecycleCallbacks(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper = new DatabaseHelper(context);
    }

    public Context getContext() {
        return context;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Because the callbacks are registered at the Application level, destroying any activity of
     * the app ends this monitor, not only the host.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        destroy();

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start of an app activity pushes the poll 2000 ms out, replacing any pending one.
        if(null != handler){
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 2000);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The poll inspects the top package only in this state.
        state = 1;
    }


    private static class MontitorRunnable implements Runnable {
        private final WeakReference<MonitorWindow> weakReference;

        public MontitorRunnable(MonitorWindow mw) {
            this.weakReference = new WeakReference<MonitorWindow>(mw);
        }

        @Override
        public void run() {
            final MonitorWindow mw = weakReference.get();
            if (null == mw) {
                return;
            }
            Context context = mw.getContext();
            if (null == context) {
                return;
            }
            try {
                String packageName = context.getPackageName();
                // Example: state is 1, this app is on top and a watched package is set and
                // installed. The listener gets 1 with this app's package, state stays 1, and
                // report() follows.
                String topPackage = ActivityUtil.getTopPackageName(context);//得到当前最前的activity 的包名
                if (mw.state == 1) {
                if (!TextUtils.isEmpty(topPackage)) {
                    if (topPackage.equals(packageName)) {
                        if (!TextUtils.isEmpty(mw.getPackageName())) {
                            if(mw.listener != null) {
                                mw.listener.onResponse(1, topPackage);
                            }
                            mw.state = 1;
                        } else {
                            if(mw.listener != null) {
                                mw.listener.onResponse(0, topPackage);
                            }
                            mw.state = 0;
                        }
                    } else if (!topPackage.equals(packageName)) {
                        if(mw.listener!=null) {
                            mw.listener.onResponse(1, "");
                        }
                        mw.state = 2;
                    }
                } else {
                    // An empty top package is treated the same as another app being in front.
                    if(mw.listener != null) {
                        mw.listener.onResponse(1, "");
                    }
                    mw.state = 2;
                }
                // Runs after the top-package branch. State becomes 3 only when a listener is set;
                // without a listener, the earlier state remains and report() is skipped as well.
                if (!TextUtils.isEmpty(mw.getPackageName()) && !AdClickReporter.isAppInstalled(context, mw.getPackageName())) {
                    //在检验监测包名的时候 再增加一个验证 如果apk 没有安装 就不发送检测
                    if(mw.listener != null) {
                        mw.state = 3;
                        mw.listener.onResponse(3, "no Apk Installed");
                    }
                } else if (mw.state != 0) {
                    mw.report();
                }
                }
                // Polls keep reposting outside state 1 as long as nothing has been reported. After
                // destroy() the handler is null, so this call throws into the catch and polling
                // stops.
                if (!mw.reported) {
                    mw.handler.postDelayed(this, 2000);
                }
            } catch (Exception e) {

            }
        }
    }
}
