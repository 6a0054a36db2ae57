// Stand-in for the BeiZi SDK's com.beizi.fusion.InterstitialAd: loads one plain placeholder interstitial, shown over the activity until its "X" is tapped.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import standin.AdPlaceholders;

public class InterstitialAd {
    private final InterstitialAdListener listener;
    private boolean loaded;
    private View view;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeoutMs, int cacheMode) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholders.post(() -> {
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
            if (AdPlaceholders.remove(view)) {
                listener.onAdClosed();
            }
        });
        AdPlaceholders.overlay(activity, view);
        AdPlaceholders.post(listener::onAdShown);
    }

    public void destroy() {
        AdPlaceholders.remove(view);
    }
}
