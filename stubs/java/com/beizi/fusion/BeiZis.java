// Stand-in for the BeiZi SDK's com.beizi.fusion.BeiZis: init keeps the app id and controller; the BeiZi stand-in ads load without it.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static String appId;
    private static BeiZiCustomController controller;
    private static boolean supportPersonalized = true;

    public static void init(Context context, String id, BeiZiCustomController customController, String extra, String oaid) {
        appId = id;
        controller = customController;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
