/*
 * Exposes one interaction ad to the app. It reports bid price, feed position, creative and
 * template ids, image URLs, CTA text, app and package names, and whether dislike is enabled. It
 * also builds the ad's view, registers clickable views, attaches a listener for an Activity, and
 * creates, shows or sets a dislike dialog.
 */
package com.bytedance.msdk.api.v.le.le;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v.le.uq.AdConfig2;
import com.bytedance.msdk.api.v.le.uq.AdInfo2;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.bridge.ad.uq;

import java.util.List;
import java.util.Map;

public interface InteractionAdHandler {
    String getCreativeId();

    String getTemplateId();

    /**
     * createDislikeDialog builds a dialog from an Activity, while showDislikeDialog takes a dialog
     * the caller already holds; both return uq.
     */
    uq createDislikeDialog(Activity activity);

    uq showDislikeDialog(TTDislikeDialogAbstract dialog);

    double getBidPrice();

    int getFeedPosition();

    /**
     * createAdViewWithParams is the variant that also passes a String-keyed parameter map; both
     * variants return the same view type.
     */
    com.bytedance.msdk.api.v.br createAdView(Activity activity);

    com.bytedance.msdk.api.v.br createAdViewWithParams(Activity activity, Map<String, Object> params);

    String getAppName();

    void registerInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> extraViews, AdConfig2 config);

    void setInteractionListener(Activity activity, com.bytedance.sdk.openadsdk.rr.le.br.le.le listener);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    com.bytedance.sdk.openadsdk.z.br.br.v getShowInfo();

    List<String> getImageUrls();

    AdInfo2 getAdExtraInfo();

    int getInteractionType();

    String getCtaText();

    String getPackageName();

    boolean isDislikeEnabled();
}
