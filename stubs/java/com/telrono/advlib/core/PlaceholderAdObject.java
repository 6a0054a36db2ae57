// Stand-in part of the telrono ad SDK (closed SDK): the plain placeholder ad it delivers. It shows a grey
// panel marked "广告" (ad) and reports exposure, clicks and closing through the SDK's callbacks.
package com.telrono.advlib.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class PlaceholderAdObject implements IMultiAdObject {
    /** A 4x4 grey PNG, so image loaders get a picture without any network. */
    public static final String PLACEHOLDER_IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAD0lEQVR4nGM4gwQYiOMAAOLhJkHNJmckAAAAAElFTkSuQmCC";
    static final long SPLASH_MILLIS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean destroyed;

    PlaceholderAdObject(int adType) {
    }

    private static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(200);
        return view;
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void winNotice(int price) {
    }

    @Override
    public String getTitle() {
        return "广告";
    }

    @Override
    public String getDesc() {
        return "广告";
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppLogoUrl() {
        return PLACEHOLDER_IMAGE;
    }

    @Override
    public String getQMLogo() {
        return PLACEHOLDER_IMAGE;
    }

    @Override
    public List<String> getImageUrls() {
        return Collections.singletonList(PLACEHOLDER_IMAGE);
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public int getInteractionType() {
        return 1;
    }

    @Override
    public AppInformation getAppInformation() {
        return null;
    }

    @Override
    public View getVideoView(Context context) {
        return placeholder(context, "广告");
    }

    @Override
    public View getTwistView(Context context) {
        return null;
    }

    @Override
    public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
        View.OnClickListener click = v -> listener.onAdClick();
        if (clickViews == null || clickViews.isEmpty()) {
            container.setOnClickListener(click);
        } else {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(click);
                }
            }
        }
        listener.onADExposed();
    }

    @Override
    public void bindView(ViewGroup container, ADEventListener listener) {
        container.setOnClickListener(v -> listener.onAdClick());
        listener.onADExposed();
    }

    @Override
    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        TextView view = placeholder(container.getContext(), "广告");
        view.setOnClickListener(v -> listener.onObClicked());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onObShow();
        handler.postDelayed(() -> {
            if (!destroyed) {
                listener.onObTimeOver();
            }
        }, SPLASH_MILLIS);
    }

    @Override
    public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
        TextView view = placeholder(activity, "广告");
        view.setOnClickListener(v -> listener.onAdClick());
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClose(new Bundle()));
        dialog.show();
        listener.onADExposed();
    }

    /** The placeholder video counts as watched to the end when the player is closed. */
    @Override
    public void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener) {
        TextView view = placeholder(activity, "激励视频广告");
        view.setOnClickListener(v -> listener.onAdClick(new Bundle()));
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            listener.onVideoComplete(new Bundle());
            listener.onReward(new Bundle());
            listener.onAdClose(new Bundle());
        });
        dialog.show();
        listener.onAdShow(new Bundle());
    }

    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
