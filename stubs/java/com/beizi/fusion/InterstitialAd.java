// Stand-in for the BeiZi SDK's com.beizi.fusion.InterstitialAd: loads one plain placeholder interstitial, shown over the activity until its "X" is tapped.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class InterstitialAd {
    private final InterstitialAdListener listener;
    private boolean loaded;
    private View view;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeoutMs, int cacheMode) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void showAd(Activity activity) {
        if (!loaded || view != null) {
            return;
        }
        view = StandIn.view(activity, listener::onAdClick, () -> {
            if (StandIn.remove(view)) {
                listener.onAdClosed();
            }
        });
        StandIn.overlay(activity, view);
        StandIn.post(listener::onAdShown);
    }

    public void destroy() {
        StandIn.remove(view);
    }
}
