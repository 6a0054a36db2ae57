package com.my.adpoymer.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.my.adpoymer.manager.MyCustomControl;

/** Starts the CSJ SDK once per app id, with the host's privacy switches. */
public class TtSdkManager {
    private static String initedAppId;

    public static synchronized void initialize(Context context, String appId) {
        if (appId == null || appId.equals(initedAppId)) {
            return;
        }
        initedAppId = appId;
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useMediation(true)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return MyCustomControl.getInstance().isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return MyCustomControl.getInstance().isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return MyCustomControl.getInstance().isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return MyCustomControl.getInstance().isCanUseAndroidId();
                    }

                    @Override
                    public String getDevOaid() {
                        return MyCustomControl.getInstance().getOaid();
                    }
                })
                .build());
        TTAdSdk.start(null);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
