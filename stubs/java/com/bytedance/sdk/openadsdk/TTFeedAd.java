// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTFeedAd (feed ad, self-rendered or express).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public interface TTFeedAd extends TTNativeAd {
    View getAdView();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
