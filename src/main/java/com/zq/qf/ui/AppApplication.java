package com.zq.qf.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zq.qf.gogo.App;
import com.zq.qf.util.AdManager;
import com.zq.qf.util.PreferencesUtils;

/**
 * The application: its channel, read from the manifest's UMENG_CHANNEL meta-data, and the
 * third-party parts that start only after the user has agreed to the privacy terms.
 */
public class AppApplication extends App {

    private static AppApplication instance;

    /** Distribution channel; never null. */
    public static String chn = "";

    /** Install source; empty means the channel. */
    public static String source = "";

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        chn = readChannel();
        super.onCreate();
        // A returning user agreed before (InitActivity's consent): the parts start with the app.
        if (new PreferencesUtils(this).getBoolean("showDialog")) {
            initThreePart();
        }
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Starts the third-party parts: when the user agrees to the privacy terms, and at each later
     * start.
     */
    public void initThreePart() {
        AdManager.getInstance().initSdk(this);
    }
}
