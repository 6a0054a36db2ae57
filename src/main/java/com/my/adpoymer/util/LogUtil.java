package com.my.adpoymer.util;

import android.util.Log;

/** Debug log of the ad part (tag "MySDK"). */
public class LogUtil {
    private static final String TAG = "MySDK";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
