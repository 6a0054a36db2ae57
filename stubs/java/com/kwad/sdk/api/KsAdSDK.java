// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsAdSDK: init keeps the config, start reports success to its start callback, getLoadManager loads plain placeholder ads.
package com.kwad.sdk.api;

import android.content.Context;
import standin.AdPlaceholders;

public class KsAdSDK {
    private static Context context;
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context ctx, SdkConfig sdkConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = sdkConfig;
    }

    public static void start() {
        final SdkConfig started = config;
        if (started == null || started.startCallback == null) {
            return;
        }
        AdPlaceholders.post(() -> {
            if (started.appId == null || started.appId.isEmpty()) {
                started.startCallback.onFail(-1, "appId is empty");
            } else {
                started.startCallback.onSuccess();
            }
        });
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static Context context() {
        return context;
    }
}
