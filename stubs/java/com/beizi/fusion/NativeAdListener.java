// Stand-in for the BeiZi SDK's com.beizi.fusion.NativeAdListener (BeiZi native express ad callbacks).
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdShown();

    void onAdFailed(int code);

    void onAdClosed();

    void onAdClosed(View view);

    void onAdClick();
}
