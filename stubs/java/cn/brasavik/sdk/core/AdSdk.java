// Stand-in for the brasavik ad SDK's entry point (cn.brasavik.sdk.core.AdSdk, closed SDK).
package cn.brasavik.sdk.core;

import android.content.Context;

import cn.brasavik.sdk.core.utils.DeviceUtil;
import cn.brasavik.sdk.core.utils.FilePreferences;

public class AdSdk {
    private static Context context;
    private static HRConfig config;

    public static void init(Context ctx, HRConfig hrConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = hrConfig;
        // The accepted gesture set recorded on an earlier run is read back at init.
        DeviceUtil.setAccept_act_type(FilePreferences.getInstance().getInt("shake_act_type", 0));
    }

    public static Context getContext() {
        return context;
    }
}
