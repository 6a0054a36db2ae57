// Stand-in for the BeiZi SDK's com.beizi.fusion.AdListener (BeiZi splash ad callbacks).
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int code);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
