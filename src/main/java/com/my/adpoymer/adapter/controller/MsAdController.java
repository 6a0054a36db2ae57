/*
 * Initializes the brasavik SDK through AdSdk.init with an HRConfig holding the app id, the second
 * id set as WxAppid, debug off, downloadConfirm 1 and a custom controller that answers Android id,
 * oaid and permission queries from MyCustomControl. The class checked for presence comes from
 * AdConfig2. The constructor checks the SDK, takes the lock, sets the flag, initializes, then
 * calls onSuccess; a missing SDK or any exception goes to onFailed.
 */
package com.my.adpoymer.adapter.controller;

import android.content.Context;

import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.HRConfig;

import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.manager.MyCustomControl;

/**
 * Initializes the brasavik SDK at most once per controller instance. The flag and lock are instance
 * fields, so a new controller runs init again.
 */
public class MsAdController {
    /**
     * Raised under the lock before AdSdk.init, so an exception during init still leaves it set.
     */
    private volatile boolean initialized = false;
    private final Object lock = new Object();

    public interface AdapterLoadCallback {
        void onFailed(String str);

        void onSuccess();
    }

    /**
     * Looks up the class name from AdConfig2; if it is not found, the stack trace is printed and
     * false returned.
     */
    public static boolean checkSdk() {
        try {
            Class.forName(AdConfig2.brasavikSdkClassName);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void init(Context context, String str, String str2, AdapterLoadCallback adapterloadcallback) {
        try {
            if (checkSdk()) {
                synchronized (this.lock) {
                    // Without a callback nothing is initialized and the flag stays false.
                    if (!this.initialized && adapterloadcallback != null) {
                        this.initialized = true;
                        // Each controller method queries MyCustomControl per call rather than
                        // caching values at init time.
                        AdSdk.init(context, new HRConfig.Builder().appId(str).enableDebug(false).downloadConfirm(1).setWxAppid(str2).customController(new HRConfig.CustomController() {
                            @Override
                            public String getAndroidId() {
                                return MyCustomControl.getInstance().getAndroidid();
                            }

                            @Override
                            public String getOaid() {
                                return MyCustomControl.getInstance().getOaid();
                            }

                            @Override
                            public boolean isCanUseAndroidId() {
                                return MyCustomControl.getInstance().isCanUseAndroidId();
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return MyCustomControl.getInstance().isCanUseLocation();
                            }
                        }).build());
                        adapterloadcallback.onSuccess();
                    }
                }
            } else if (adapterloadcallback != null) {
                // Reached only when the SDK class is missing; no init is tried.
                adapterloadcallback.onFailed("No specific correlation has been detecte package");
            }
        } catch (Exception e) {
            if (adapterloadcallback != null) {
                // Exception message may be null and is passed on as is.
                adapterloadcallback.onFailed(e.getMessage());
            }
        }
    }

    /**
     * str is the app id and str2 the WxAppid; init runs synchronously here.
     */
    public MsAdController(Context context, String str, String str2, AdapterLoadCallback adapterloadcallback) {
        init(context, str, str2, adapterloadcallback);
    }

    /**
     * Same reflection check as checkSdk.
     */
    public static boolean isSdkAvailable() {
        return checkSdk();
    }
}
