// Stand-in for the brasavik ad SDK's logger (cn.brasavik.sdk.core.utils.LogUtil, closed SDK).
package cn.brasavik.sdk.core.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
