/*
 * Holds the ad SDK setup and two gates that tell callers when to skip an ad. initSdk sets the
 * SDK's privacy switches and then initialises it with the app id, while the gates read timestamps
 * that BizPrefs keeps.
 */
package com.zq.qf.util;

import android.app.Application;
import android.content.Context;

import com.my.adpoymer.manager.MyAdEntrance;
import com.my.adpoymer.manager.MyCustomControl;
import com.zq.qf.ui.AppApplication;

public class AdManager {
    public static final String MEIYUEAPPID = "1759";
    private static final AdManager instance = new AdManager();
    private AdManager() { }
    public static AdManager getInstance() {
        return instance;
    }

    public static boolean debugId = true;
    public static String BannerSpaceID = "11665";
    public static String SplashSpaceID = "11664";
    public static String InsertSpaceID = "12064";
    public static String VideoSpaceID = "12107";
    public boolean interruptAd(Context ctx) {
        // Only the "oppo" channel is gated; every other channel always gets false.
        if (!AppApplication.chn.equals("oppo")) {
            return false;
        }
        long lastClickUrlTime = BizPrefs.getInstance(ctx).getLastClickUrlTime();
        // Ads are held off for one hour after the last recorded URL click: a click at time T keeps
        // this true until T plus 3,600,000 ms, inclusive.
        if(lastClickUrlTime + 60 * 60 * 1000 >= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    public boolean interruptInsertAd(Context ctx, String spaceId) {
        long last = BizPrefs.getInstance(ctx).getLastInsertAdShowTime(spaceId);
        // True when this space's interstitial was last shown on the same day as now, as
        // Util.isSameDay judges it, so a caller that skips on true shows it once per day per space
        // id.
        return Util.isSameDay(last, System.currentTimeMillis());
    }

    public static String TAG = "AdManager";
    public void initSdk(Application app) {
        // Builds the SDK privacy control before init. Location, Android ID, Wi-Fi, phone-state and
        // all three app-list reads are turned off, while external storage and ads are allowed.
        new MyCustomControl.Builder(app).setUseLocation(false)//是否允许获取位置信息
                .setUseAndroidId(false)//是否允许SDK读取AndroidID
                .setUseWifiState(false)//是否允许SDK获取并使用wifi状态及wifi信息
                .setUseWriteExternal(true)//是否允许使用外部存储
                .setCanUsePhoneState(false)
                .setCanGdtUnionUseAppList(false) //是否允许广点通获取应用列表
                .setCanCSJUnionUseAppList(false)//是否允许穿山甲获取应用列表
                .setCanKuaiShouUseAppList(false)//是否允许快手获取应用列表
                .setCanAdEnabled(true)
                .build();

        MyAdEntrance.getInstance().init(app,MEIYUEAPPID);
    }
}
