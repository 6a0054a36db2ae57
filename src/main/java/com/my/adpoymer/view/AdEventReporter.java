package com.my.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;

/**
 * Event reports of the ad part's views and adapters, and the small views every template
 * adds (skip label, "AD" mark, network logo). An event is (type, message): type 1 is a load
 * result (message "0" or the error code), 2 a display, 3 a click (message "0", or "300" for a
 * click that did not count); larger types are the bidding events. Clicks carry their touch
 * points. The many call names all send through {@link #send}.
 */
public class AdEventReporter {

    private static void send(Context context, ConfigResponseModel.Config config, int type, String msg,
                             float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy) {
        if (context == null || config == null) {
            return;
        }
        ReportHttpClient.getInstance(context).report(context, config, type, 0, msg, dx, dy, ux, uy, rdx, rdy, rux, ruy, null);
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, String msg) {
        send(context, config, type, msg, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, String msg, Object view) {
        report(context, config, type, msg);
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, int code, Object view) {
        report(context, config, type, String.valueOf(code));
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, int code,
                              float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        send(context, config, type, String.valueOf(code), dx, dy, ux, uy, rdx, rdy, rux, ruy);
    }

    public static void report(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                              float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        send(context, config, type, msg, dx, dy, ux, uy, rdx, rdy, rux, ruy);
    }

    /** A statistics event of an adapter: request 100, ar/fl 1 (with its message), im 2, ck 3, twoar 11, two 20, buckle 21. */
    public static void report(Context context, ClientParam.StatisticsType statisticsType, ConfigResponseModel.Config config, String msg, Object view) {
        int type;
        switch (statisticsType) {
            case request:
                type = 100;
                break;
            case im:
                type = 2;
                break;
            case ck:
                type = 3;
                break;
            case buckle:
            case buckleShow:
                type = 21;
                break;
            case two:
                type = 20;
                break;
            case twoar:
                type = 11;
                break;
            default:
                type = 1;
                break;
        }
        report(context, config, type, msg);
    }

    public static void reportStatistics(Context context, ClientParam.StatisticsType statisticsType, ConfigResponseModel.Config config, String msg, Object view) {
        report(context, statisticsType, config, msg, view);
    }

    public static void reportAction(Context context, ConfigResponseModel.Config config, int type, String msg) {
        report(context, config, type, msg);
    }

    public static void reportError(Context context, ConfigResponseModel.Config config, int type, String msg) {
        report(context, config, type, msg);
    }

    public static void reportEvent(Context context, ConfigResponseModel.Config config, int type, String msg) {
        report(context, config, type, msg);
    }

    public static void reportEvent(Context context, ConfigResponseModel.Config config, int type, String msg, Object view) {
        report(context, config, type, msg);
    }

    public static void reportEvent(Context context, ConfigResponseModel.Config config, int type, int code, Object view) {
        report(context, config, type, code, view);
    }

    public static void reportEvent(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportEvent(Context context, ConfigResponseModel.Config config, int type, int code,
                                   float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, code, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportRequest(Context context, ConfigResponseModel.Config config, int type, String msg, Object view) {
        report(context, config, type, msg);
    }

    public static void reportStatus(Context context, ConfigResponseModel.Config config, int type, int code, Object view) {
        report(context, config, type, code, view);
    }

    public static void reportEventWithExtra(Context context, ConfigResponseModel.Config config, int type, String msg, Object view) {
        report(context, config, type, msg);
    }

    public static void reportClick(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportClickEvent(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportClickResult(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportDisplay(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportEventDetail(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportEventWithInfo(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportForView(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportWithInfo(Context context, ConfigResponseModel.Config config, int type, String msg, int count, Object view) {
        report(context, config, type, msg);
    }

    public static void reportErrorEvent(Context context, ConfigResponseModel.Config config, int type, int code,
                                        float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, code, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportWithTouch(Context context, ConfigResponseModel.Config config, int type, int code,
                                       float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, code, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportWithTouch(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                                       float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, msg, count, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportClickWithTouch(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                                            float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, msg, count, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportEventWithCode(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                                           float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, msg, count, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportTouchEvent(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                                        float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, msg, count, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    public static void reportWithCode(Context context, ConfigResponseModel.Config config, int type, String msg, int count,
                                      float dx, float dy, float ux, float uy, float rdx, float rdy, float rux, float ruy, long time, Object view) {
        report(context, config, type, msg, count, dx, dy, ux, uy, rdx, rdy, rux, ruy, time, view);
    }

    /**
     * The skip label of a splash: "跳过" on a dark rounded badge, top right (top left when jb
     * is 1). The caller adds it to its container and decides what a tap does.
     */
    public static TextView createSkipView(Context context, ViewGroup container, int jb) {
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(153, 0, 0, 0));
        bg.setCornerRadius(DensityUtil.dpToPx(context, 14));
        skip.setBackground(bg);
        int h = DensityUtil.dpToPx(context, 12);
        int v = DensityUtil.dpToPx(context, 4);
        skip.setPadding(h, v, h, v);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (jb == 1 ? Gravity.START : Gravity.END));
        int m = DensityUtil.dpToPx(context, 16);
        lp.setMargins(m, m, m, m);
        skip.setLayoutParams(lp);
        return skip;
    }

    public static TextView createNativeSkipView(Context context, ViewGroup container, int jb) {
        return createSkipView(context, container, jb);
    }

    public static TextView createSkipText(Context context, ViewGroup container, int jb) {
        return createSkipView(context, container, jb);
    }

    /** The small "广告" mark of an ad, bottom left (bottom right when jb is 1). */
    public static TextView createAdMark(Context context, View adView, int jb) {
        TextView mark = new TextView(context);
        mark.setText("广告");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mark.setBackgroundColor(Color.argb(102, 0, 0, 0));
        int p = DensityUtil.dpToPx(context, 2);
        mark.setPadding(p * 2, p, p * 2, p);
        mark.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (jb == 1 ? Gravity.END : Gravity.START)));
        return mark;
    }

    /** The "广告" mark for container (the caller adds it). */
    public static TextView createAdLogoView(Context context, ViewGroup container) {
        return createAdMark(context, container, 0);
    }

    /** Shows the logo of the network (suffix) that delivered the ad. */
    public static void setLogo(Context context, String suffix, ImageView logoView) {
        if (logoView != null) {
            logoView.setImageResource(R.drawable.btn_ad_logo);
            logoView.setContentDescription(suffix);
        }
    }

    public static void setAdLogo(Context context, String suffix, ImageView logoView) {
        setLogo(context, suffix, logoView);
    }

    public static void setPlatformLogo(Context context, String suffix, ImageView logoView) {
        setLogo(context, suffix, logoView);
    }

    public static void showPlatformLogo(Context context, String suffix, ImageView logoView) {
        setLogo(context, suffix, logoView);
    }

    public static void loadLogo(Context context, String suffix, ImageView logoView) {
        setLogo(context, suffix, logoView);
    }

    public static void loadDefaultLogo(Context context, String suffix, ImageView logoView) {
        setLogo(context, suffix, logoView);
    }
}
