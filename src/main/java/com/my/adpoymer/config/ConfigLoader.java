package com.my.adpoymer.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Readies the GDT network for an app id before a GDT load: the network's SDK must be in the
 * app and the app id set. The callback runs on the main thread: onSuccess, or onFailed when
 * the SDK is missing or the app id is empty.
 */
public class ConfigLoader {
    private static final Set<String> readyAppIds = new HashSet<>();

    public interface GdtInitCallback {
        void onSuccess();

        void onFailed(Exception e);
    }

    public ConfigLoader(Context context, String appId, final GdtInitCallback callback) {
        final Exception error;
        if (!ActivityUtil.hasClass(AdConfig2.gdtSdkClassName)) {
            error = new ClassNotFoundException(AdConfig2.gdtSdkClassName);
        } else if (appId == null || appId.isEmpty()) {
            error = new IllegalArgumentException("gdt app id is empty");
        } else {
            error = null;
            synchronized (readyAppIds) {
                if (readyAppIds.add(appId)) {
                    LogUtil.log("gdt ready for " + appId);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(error);
            }
        });
    }
}
