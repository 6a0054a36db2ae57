/*
 * Initializes the BeiZis SDK once per controller, from the constructor. It first checks by
 * reflection that the SDK class can be loaded, then under a lock sets the flag, calls BeiZis.init
 * with a controller that answers each device-data question from MyCustomControl, applies the
 * personalization setting and reports success. A missing SDK or any exception during init reports
 * onFailed, and a null callback skips initialization entirely.
 */
package com.my.adpoymer.adapter.controller;

import android.content.Context;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.my.adpoymer.manager.MyCustomControl;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;

public class BeiziAdController {
    /**
     * Instance field, so the once-only guard covers just this controller; a new controller starts
     * with false and runs init again.
     */
    private volatile boolean initialized = false;
    private final Object lock = new Object();

    /**
     * Init outcome; onSuccess comes only after BeiZis.init and setSupportPersonalized have both
     * returned.
     */
    public interface AdapterLoadCallbackAlt {
        void onFailed(String str);

        void onSuccess();
    }

    /**
     * Class.forName fails with ClassNotFoundException when the SDK is absent; the stack trace is
     * printed and false returned.
     */
    public static boolean checkSdk() {
        try {
            Class.forName("com.beizi.fusion.BeiZis");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void init(Context context, String str, AdapterLoadCallbackAlt adapterloadcallbackalt) {
        try {
            if (checkSdk()) {
                synchronized (this.lock) {
                    // A null callback leaves initialized false and calls no SDK code, so init
                    // needs a listener to run at all.
                    if (!this.initialized && adapterloadcallbackalt != null) {
                        // Raised before BeiZis.init, so if init throws, the flag stays true and
                        // the catch reports onFailed.
                        this.initialized = true;
                        // The stored oaid goes to BeiZis.init as its last argument, separate from
                        // what getDevOaid answers.
                        String oaid = SpUtil.getString(context, "oaid");
                        // Each override calls MyCustomControl.getInstance() when the SDK asks, so
                        // it sees the settings current at that moment.
                        BeiZis.init(context, str, new BeiZiCustomController() {
                            @Override
                            public String getDevOaid() {
                                return MyCustomControl.getInstance().getOaid();
                            }

                            @Override
                            public boolean isCanUseAppList() {
                                return MyCustomControl.getInstance().isCanUseApplist();
                            }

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
                        }, null, oaid);
                        BeiZis.setSupportPersonalized(MyCustomControl.getInstance().isCanSupportPersonalized());
                        LogUtil.info("BeiZis version:" + BeiZis.getSdkVersion());
                        adapterloadcallbackalt.onSuccess();
                    }
                }
            } else if (adapterloadcallbackalt != null) {
                adapterloadcallbackalt.onFailed("No specific correlation has been detecte package");
            }
        } catch (Exception e) {
            if (adapterloadcallbackalt != null) {
                // getMessage() can be null, and that null is passed to onFailed.
                adapterloadcallbackalt.onFailed(e.getMessage());
            }
        }
    }

    /**
     * init runs in the constructor, so the callback can fire before the constructor returns.
     */
    public BeiziAdController(Context context, String str, AdapterLoadCallbackAlt adapterloadcallbackalt) {
        init(context, str, adapterloadcallbackalt);
    }

    /**
     * Same reflection check as checkSdk.
     */
    public static boolean isSdkAvailable() {
        return checkSdk();
    }
}
