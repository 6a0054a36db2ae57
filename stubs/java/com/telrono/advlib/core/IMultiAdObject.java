// Stand-in for the telrono ad SDK's loaded ad (com.telrono.advlib.core.IMultiAdObject, closed SDK).
package com.telrono.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    int getECPM();

    void winNotice(int price);

    String getTitle();

    String getDesc();

    String getAppName();

    String getAppLogoUrl();

    String getQMLogo();

    List<String> getImageUrls();

    /** 4 and 9 are video materials; others are image materials. */
    int getMaterialType();

    int getInteractionType();

    AppInformation getAppInformation();

    View getVideoView(Context context);

    /** The twist (rotate-to-open) widget; null when the ad has none. */
    View getTwistView(Context context);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void destroy();

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }
}
