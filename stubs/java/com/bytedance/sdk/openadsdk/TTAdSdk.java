// Stand-in for the closed CSJ ad SDK's entry class com.bytedance.sdk.openadsdk.TTAdSdk.
// init keeps the settings; start reports ready on the main thread; getAdManager gives loaders that
// serve the slots' custom networks named in the mediation config, else one plain placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.SdkCore;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        SdkCore.init(context, config);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        SdkCore.init(context, config);
        start(callback == null ? null : new Callback() {
            @Override
            public void success() {
                callback.success();
            }

            @Override
            public void fail(int code, String message) {
                callback.fail(code, message);
            }
        });
    }

    public static void start(final Callback callback) {
        final boolean ok = SdkCore.start();
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "init not called or app id empty");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return SdkCore.adManager();
    }
}
