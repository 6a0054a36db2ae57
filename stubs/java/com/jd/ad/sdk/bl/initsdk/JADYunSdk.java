// Stand-in for the JD ad SDK's com.jd.ad.sdk.bl.initsdk.JADYunSdk: init keeps the config; the JD stand-in ads load without it.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

public class JADYunSdk {
    private static JADYunSdkConfig config;

    public static void init(Context context, JADYunSdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
