// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsInterstitialAd: a plain placeholder interstitial shown over the activity until its "X" is tapped.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import standin.AdPlaceholders;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private View view;

    KsInterstitialAd() {
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        view = StandIn.view(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            AdPlaceholders.remove(view);
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        AdPlaceholders.overlay(activity, view);
        AdPlaceholders.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
