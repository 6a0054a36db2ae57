// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsRewardVideoAd: a plain placeholder reward ad over the activity; closing it with "X" counts as watched (play end, reward, dismiss).
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.AdPlaceholders;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;
    private View view;

    KsRewardVideoAd() {
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        view = StandIn.view(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            AdPlaceholders.remove(view);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
        AdPlaceholders.overlay(activity, view);
        AdPlaceholders.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(java.util.Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
