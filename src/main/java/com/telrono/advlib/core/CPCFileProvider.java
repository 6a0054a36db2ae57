package com.telrono.advlib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

/**
 * onCreate of a ContentProvider runs at process start, before any Activity is created, so
 * callbacks registered from here also see the first launched activity.
 */
public class CPCFileProvider extends FileProvider {
    /**
     * The no-argument Handler binds to the creating thread's Looper, which is the main thread for
     * providers. The callbacks and markExpired therefore share these fields on one thread.
     */
    private final Handler handler = new Handler();
    private boolean delayedExpired;
    private int activityCount = 0;

    @Override
    public boolean onCreate() {
        registerLifecycleCallbacks();
        return super.onCreate();
    }

    private void registerLifecycleCallbacks() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Tracking is set up only if "sp_value1" in "qk_app_fast" is already true when the process
        // starts. Setting it later has no effect until the next process start.
        if (!context.getSharedPreferences("qk_app_fast",0).getBoolean("sp_value1",false)){
            return;
        }
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Any failure is swallowed so that recording can never break activity creation.
                try {
                    // A launch counts as cold when no activity is alive, or when the app was
                    // paused for 500 ms without a resume. The counter is bumped either way so
                    // later activities are not treated as cold.
                    boolean coldStart = activityCount == 0 || delayedExpired;
                    activityCount++;

                    if (!coldStart) {
                        return;
                    }

                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        return;
                    }

                    Uri data = intent.getData();
                    if (data == null) {
                        return;
                    }

                    Uri referrerUri = activity.getReferrer();
                    String referrer = (referrerUri != null) ? referrerUri.getAuthority() : null;
                    String self = activity.getPackageName();

                    // Launches whose referrer authority equals the app's own package are not
                    // recorded.
                    if (TextUtils.equals(referrer, self)) {
                        return;
                    }

                    String dataS = data + "," + (null == referrer ? "" : referrer) + "," + self;
                    application.getSharedPreferences("qk_app_fast", 0)
                            .edit().putString("sp_value0", dataS).apply();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Keeps the count from going negative for activities destroyed without a matching
                // create seen here.
                if (activityCount > 0) {
                    activityCount--;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
                delayedExpired = false;
                handler.removeCallbacks(markExpired);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                handler.removeCallbacks(markExpired);
                // The 500 ms delay lets a switch between the app's own activities resume the next
                // one first, which cancels the pending marker. Leaving the app lets it fire.
                handler.postDelayed(markExpired, 500L);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private final Runnable markExpired = new Runnable() {
        @Override
        public void run() {
            delayedExpired = true;
        }
    };

}
