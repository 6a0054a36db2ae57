package com.zq.qf.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zq.qf.gogo.App;
import com.zq.qf.util.AdManager;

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
     * Starts the third-party parts; called once the user has agreed to the privacy terms.
     */
    public void initThreePart() {
        AdManager.getInstance().initSdk(this);
    }
}
