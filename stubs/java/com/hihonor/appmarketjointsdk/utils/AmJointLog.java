// Stand-in for the Honor app-market joint SDK's logger (com.hihonor.appmarketjointsdk.utils.AmJointLog, closed SDK).
package com.hihonor.appmarketjointsdk.utils;

import android.util.Log;

public class AmJointLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
