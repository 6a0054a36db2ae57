package com.my.adpoymer.edimob.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.net.ContextRequest;
import com.my.adpoymer.net.RequestDispatcher;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.SpUtil;

/**
 * Tracking of the own DSP's ads: a display calls the bid's impression address (iurl), a click
 * its click address (curl, with the touch facts) and opens its landing page, a close its close
 * address (ncc); the install check and the space's click-frequency gate.
 */
public class AdClickReporter {
    private static long lastClick = 0;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the space's counted clicks ("mobfre" + spaceId) are still below frequency. */
    public static boolean canShow(Context context, int frequency, String spaceId) {
        return SpUtil.getInt(context, "mobfre" + spaceId) < frequency;
    }

    /** True within one second of the last click, while its landing page opens. */
    public static synchronized boolean isClicking() {
        return System.currentTimeMillis() - lastClick < 1000;
    }

    public static int dip2px(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    private static void call(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            ContextRequest request = new ContextRequest(context, null);
            request.withBaseUrl(url);
            RequestDispatcher.getInstance().sendRequest(request);
        }
    }

    private static String withPoint(String url, PointReportEntry entry) {
        if (TextUtils.isEmpty(url) || entry == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "dx=" + entry.getDownx() + "&dy=" + entry.getDowny()
                + "&ux=" + entry.getUpx() + "&uy=" + entry.getUpy() + "&sld=" + entry.getSld();
    }

    public static void reportExposure(String iurl, Context context, BidObject bid, PointReportEntry entry) {
        call(context, iurl);
    }

    public static void reportClick(Context context, BidObject bid, PointReportEntry entry) {
        synchronized (AdClickReporter.class) {
            lastClick = System.currentTimeMillis();
        }
        call(context, withPoint(bid.getCurl(), entry));
        if (!TextUtils.isEmpty(bid.getLandingUrl())) {
            Intent intent = new Intent(context, MyWebActivity.class);
            intent.putExtra(MyWebActivity.EXTRA_URL, bid.getLandingUrl());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** A click at (x, y) of the ad's view. */
    public static void reportClick(Context context, BidObject bid, int y, int x) {
        PointReportEntry entry = new PointReportEntry();
        entry.setDownx(x);
        entry.setDowny(y);
        entry.setUpx(x);
        entry.setUpy(y);
        reportClick(context, bid, entry);
    }

    public static void reportClose(BidObject bid, Context context) {
        if (bid != null) {
            call(context, bid.getNcc());
        }
    }

    public static void report(BidObject bid, Context context) {
        reportClose(bid, context);
    }
}
