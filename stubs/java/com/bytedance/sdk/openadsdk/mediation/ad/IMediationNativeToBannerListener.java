// Stand-in for the closed CSJ ad SDK's IMediationNativeToBannerListener (turns a native ad into a banner view).
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface IMediationNativeToBannerListener {
    View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo nativeAd);
}
