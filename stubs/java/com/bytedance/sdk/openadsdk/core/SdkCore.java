// Stand-in for the closed CSJ ad SDK's core state: settings from init, and the custom-network
// table read from the mediation config kept in the app (IMediationConfig.getCustomLocalConfig()).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

public final class SdkCore {
    public static final String VERSION = "stand-in";

    private static Context appContext;
    private static TTAdConfig config;
    private static CustomAdnConfig customAdn = new CustomAdnConfig(null);
    private static boolean started;

    private SdkCore() {
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        config = adConfig;
        customAdn = new CustomAdnConfig(adConfig == null ? null : adConfig.getMediationConfig());
    }

    public static synchronized boolean start() {
        started = appContext != null && config != null && !TextUtils.isEmpty(config.getAppId());
        return started;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized TTAdConfig config() {
        return config;
    }

    public static synchronized CustomAdnConfig customAdn() {
        return customAdn;
    }

    public static TTAdManager adManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new AdNativeImpl(context);
            }

            @Override
            public String getSDKVersion() {
                return VERSION;
            }
        };
    }
}
