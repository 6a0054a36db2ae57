// Stand-in for the brasavik ad SDK's splash callbacks (cn.brasavik.sdk.core.ad.splash.SplashAdListener, closed SDK).
package cn.brasavik.sdk.core.ad.splash;

import cn.brasavik.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdLoaded(ISplashAd ad);

    void onAdReady(ISplashAd ad);

    void onAdPresent(ISplashAd ad);

    void onAdExposure();

    void onAdTick(long millisUntilFinished);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
