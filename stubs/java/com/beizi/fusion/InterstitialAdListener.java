// Stand-in for the BeiZi SDK's com.beizi.fusion.InterstitialAdListener (BeiZi interstitial ad callbacks).
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailed(int code);

    void onAdClosed();

    void onAdClick();
}
