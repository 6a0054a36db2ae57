// Stand-in for the brasavik ad SDK's interstitial callbacks (cn.brasavik.sdk.core.ad.interstitial.InterstitialAdListener, closed SDK).
package cn.brasavik.sdk.core.ad.interstitial;

import cn.brasavik.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdReady(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
