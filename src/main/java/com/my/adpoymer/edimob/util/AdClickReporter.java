package com.my.adpoymer.edimob.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tracking of the own DSP's ads: exposure, click and close reports, install check and the
 * show-frequency gate.
 */
public class AdClickReporter {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
