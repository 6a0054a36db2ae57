/*
 * Describes one loaded native ad as the app sees it. It gives metadata (price, network and source
 * names, creative type, format, images, button text and extras) and the views to display. It also
 * covers registering clickable views, attaching interaction and video callbacks, showing the ad,
 * pausing its video and freeing it with release or destroy. Because it extends br, implementations
 * must also meet that contract.
 */
package com.bytedance.msdk.api.v.le.cw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.cw_2;
import com.bytedance.msdk.api.v.le.uq.AdConfig2;
import com.bytedance.msdk.api.v.le.uq.AdInfo2;
import com.bytedance.msdk.api.v.le.uq.AdVideoListener;

import java.util.List;
import java.util.Map;

public interface NativeAdData extends com.bytedance.msdk.br.br {
    @Deprecated
    boolean isExpress();

    boolean isVideoAd();

    int getAdDuration();

    int getAdChannel();

    int getAdStyle();

    @Deprecated
    String getPreviewUrl();

    @Deprecated
    com.bytedance.msdk.br.eq getLegacyAdData();

    /**
     * This variant takes the Activity and an AdConfig2. The next one takes an extra imageViews
     * list and an explicit root view, but no Activity or config.
     */
    void registerInteractionViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> extraViews, AdConfig2 config);

    void registerInteractionViewsWithRoot(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> imageViews, List<View> extraViews, View rootView);

    void setInteractionCallback(br callback);

    void setVideoCallback(AdVideoListener callback);

    AdInfo2 getAdInfo();

    View getAdView();

    View getCloseView();

    void release();

    void destroy();

    void showAd();

    /**
     * getAdConfig and getMediaConfig both return cw_2, so the static type does not tell their
     * results apart.
     */
    cw_2 getAdConfig();

    cw_2 getMediaConfig();

    double getPrice();

    int getRenderType();

    void pauseVideo();

    String getAdSlotName();

    v getInteractionInfo();

    String getSourceName();

    int getCreativeType();

    String getNetworkName();

    boolean isBidding();

    boolean isSkippable();

    void setAutoDownload(boolean autoDownload);

    String getDescription();

    String getAdId();

    List<String> getImageList();

    String getButtonText();

    String getImageUrl();

    int getAdFormat();

    Map<String, Object> getExtraInfo();

    Map<String, Object> getAdExtras();
}
