// Stand-in for the brasavik ad SDK's main-thread handler (cn.brasavik.sdk.core.utils.SdkHandler, closed SDK).
package cn.brasavik.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public class SdkHandler {
    private static final SdkHandler INSTANCE = new SdkHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SdkHandler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelay(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
