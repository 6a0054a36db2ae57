// Stand-in for the closed CSJ ad SDK's core state: settings from init, and the custom-network
// table read from the mediation config kept in the app (IMediationConfig.getCustomLocalConfig()).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.serializer.ConfigSerializer;
import com.bytedance.sdk.openadsdk.mediation.init.wrapper.ConfigValues;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

public final class SdkCore {
    private static Context appContext;
    private static TTAdConfig config;
    private static CustomAdnConfig customAdn = new CustomAdnConfig((org.json.JSONObject) null);
    private static boolean started;

    private SdkCore() {
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        config = adConfig;
        // The mediation config goes the SDK's way: serialized to values, read back through ConfigValues.
        IMediationConfig mediation = adConfig == null ? null : adConfig.getMediationConfig();
        ConfigValues values = new ConfigValues(BridgeParamBuilder.from(ConfigSerializer.toSparseArray(mediation)).build());
        customAdn = new CustomAdnConfig(values.getCustomLocalConfig());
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
        };
    }
}
