package com.zq.qf.entity;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class HonorAd {
    public static String AdId = "YOUR_HONOR_AD_APP_ID";//广告ID
    public static String AppKey = "YOUR_HONOR_AD_APP_KEY";//广告APPKEY
    public static String splashId = "YOUR_SPLASH_AD_ID";//开屏广告ID
    public static String bannerId = "YOUR_BANNER_AD_ID";//Banner广告ID
    public static boolean debugId = false;
    /**
     * Holds one View per ad type. Adding the same type again replaces the previous view.
     */
    public static Map<Integer, View> cacheAd = new HashMap<>();

    public static View getView(int adType) {
        if (cacheAd.isEmpty()) {
            return null;
        }

        // Null when nothing is cached for this type.
        View view = cacheAd.get(adType);
        if (view == null) {
            return null;
        }
        // Detaches the view from its current parent so the caller can add it to another container.
        // It stays cached.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        return view;
    }

    public static void addCache(int adType, View view) {
        cacheAd.put(adType, view);
    }

    public static void removeView(int adType) {
        cacheAd.remove(adType);
    }

    public static void removeAll() {
        cacheAd.clear();
    }
}
