// Stand-in for the Honor Ads SDK's logger (com.hihonor.adsdk.common.log.HiAdsLog, closed SDK).
package com.hihonor.adsdk.common.log;

import android.util.Log;

public class HiAdsLog {
    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
