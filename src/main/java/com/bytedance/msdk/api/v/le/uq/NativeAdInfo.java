/*
 * Describes one loaded native ad: metadata, views, and show, pause, release and destroy
 * operations. It adds preload, refresh and exposure tracking, with a separate setter for each
 * listener kind: ad, interaction, settings, video and lifecycle. It extends cw and shares many
 * members with NativeAdData, but returns AdInfo2 from getAdInfoData and adds getAdTitle,
 * getAdSubtitle, getPriority and getPosition.
 */
package com.bytedance.msdk.api.v.le.uq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.cw_2;
import com.bytedance.msdk.api.v.le.br_2;
import com.bytedance.msdk.api.v.le.v_2;

import java.util.List;
import java.util.Map;

public interface NativeAdInfo extends com.bytedance.msdk.br.cw {
    void preload();

    void refresh();

    @Deprecated
    boolean isExpress();

    boolean isVideoAd();

    int getAdDuration();

    void trackExposure();

    int getAdChannel();

    int getPriority();

    @Deprecated
    String getPreviewUrl();

    int getAdStyle();

    @Deprecated
    com.bytedance.msdk.br.eq getLegacyAdData();

    /**
     * Returns an AdTimer; every method of the base AdTimer is empty, so calls do something only on
     * a subclass that overrides them.
     */
    AdTimer getAdEventTracker();

    /**
     * The same two registration variants as NativeAdData: this one takes the Activity and an
     * AdConfig2, the next takes imageViews and a root view.
     */
    void registerInteractionViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> extraViews, AdConfig2 config);

    void registerInteractionViewsWithRoot(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> imageViews, List<View> extraViews, View rootView);

    void setAdListener(br_2 listener);

    void setAdInteractionListener(cw listener);

    void setAdSettingsListener(o listener);

    void setVideoAdListener(AdVideoListener listener);

    void setAdLifecycleListener(v_2 listener);

    void showAd();

    cw_2 getAdConfig();

    cw_2 getMediaConfig();

    double getPrice();

    int getPosition();

    void pauseVideo();

    AdInfo2 getAdInfoData();

    String getAdSlotName();

    String getSourceName();

    int getCreativeType();

    void setAutoDownload(boolean autoDownload);

    boolean isSkippable();

    Map<String, Object> getExtraInfo();

    String getAdSubtitle();

    List<String> getImageList();

    String getButtonText();

    String getImageUrl();

    View getAdView();

    void release();

    void destroy();

    View getCloseView();

    int getAdFormat();

    String getAdTitle();

    Map<String, Object> getMediaExtraInfo();

    String getNetworkName();

    boolean isBidding();
}
