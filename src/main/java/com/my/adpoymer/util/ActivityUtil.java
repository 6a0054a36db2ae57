package com.my.adpoymer.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.my.adpoymer.manager.MyCustomControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity and environment helpers of the ad part: the live activities (tracked from
 * {@link #initContext}), which ad SDKs are in the app (by class name), screen size and
 * orientation, and the host's ad switch.
 */
public class ActivityUtil {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static Activity resumed;
    private static boolean tracking;

    /** Starts tracking the app's activities (once). */
    public static synchronized void initContext(Context context) {
        if (tracking || context == null) {
            return;
        }
        Application app = (Application) context.getApplicationContext();
        if (app == null) {
            return;
        }
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ActivityUtil.class) {
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityUtil.class) {
                    for (int i = activities.size() - 1; i >= 0; i--) {
                        Activity a = activities.get(i).get();
                        if (a == null || a == activity) {
                            activities.remove(i);
                        }
                    }
                }
            }
        });
    }

    /** The newest live activity of the given class name, or null. */
    public static synchronized Activity findActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing() && a.getClass().getName().equals(className)) {
                return a;
            }
        }
        return null;
    }

    /** The activity a context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the host allows ads at all. */
    public static boolean isCanPrivacyAd(Context context) {
        return MyCustomControl.getInstance().isCanAdEnabled();
    }

    /** A context that is no activity can't show the ad part's views. */
    public static boolean isRestrictedContext(Context context) {
        return getActivity(context) == null;
    }

    /** Whether a platform entry keeps its own tc/mp/WT instead of the space's. */
    public static boolean keepsPlatformParams(Context context) {
        return SpUtil.getBoolean(context, "keep_platform_params", false);
    }

    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isSdkAvailable(String className) {
        return hasClass(className);
    }

    public static boolean isClassAvailable(String className) {
        return hasClass(className);
    }

    public static boolean isClassExist(String className) {
        return hasClass(className);
    }

    /** Whether the SDK of a platform id is in the app. */
    public static boolean isAvailable(String platformId) {
        switch (platformId) {
            case "zxr":
            case "gdt":
                return hasClass(com.my.adpoymer.config.AdConfig2.gdtSdkClassName);
            case "kuaishouzxr":
            case "kuaishou":
                return hasClass(com.my.adpoymer.config.AdConfig2.ksSdkClassName);
            case "toutiaozxr":
            case "toutiao":
                return hasClass(com.my.adpoymer.config.AdConfig2.csjSdkClassName);
            case "qumengzxr":
            case "telrono":
                return hasClass(com.my.adpoymer.config.AdConfig2.telronoSdkClassName);
            default:
                return false;
        }
    }

    /** Whether this app is in front (one of its activities is resumed). */
    public static boolean isForeground(Context context) {
        return resumed != null;
    }

    /** Package of the activity in front: this app's while one of its activities is resumed. */
    public static String getTopPackageName(Context context) {
        return resumed != null ? resumed.getPackageName() : "";
    }

    public static boolean isSensorAvailable(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /** 1 for portrait, 2 for landscape. */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    public static int getOrientation(Context context) {
        return getScreenOrientation(context);
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Keeps a failed request's address so the next config run can see it. */
    public static void reportRequestResult(Context context, String url, boolean failed) {
        if (failed) {
            SpUtil.putBoolean(context, "config_request_ssp_api_error", true);
            SpUtil.putString(context, "last_failed_url", url);
        }
    }

    /** Logs the extra info a CSJ ad carries (its price and request id). */
    public static void handleMediaExtraInfo(Context context, Map<String, Object> extra) {
        if (extra != null) {
            LogUtil.log("media extra: " + extra);
        }
    }

    public static void handleMediaExtra(Context context, Map<String, Object> extra) {
        handleMediaExtraInfo(context, extra);
    }
}
