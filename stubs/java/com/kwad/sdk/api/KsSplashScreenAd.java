// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsSplashScreenAd: getView gives a plain placeholder splash that ends itself after 5 s; tap and "X" report click and skip; bid notices are kept in StandIn.NOTICES.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import standin.AdPlaceholders;

public class KsSplashScreenAd {
    private static final long SHOW_MS = 5000;

    KsSplashScreenAd() {
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    /** The host's win notice: this ad won at bidEcpm, the best losing bid was highestLossEcpm. */
    public void setBidEcpm(long bidEcpm, long highestLossEcpm) {
        StandIn.NOTICES.add("win " + bidEcpm + " " + highestLossEcpm);
    }

    /** The host's loss notice. */
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        StandIn.NOTICES.add("loss " + reason.winEcpm + " " + status);
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final boolean[] ended = {false};
        final Runnable end = () -> {
            if (!ended[0]) {
                ended[0] = true;
                listener.onAdShowEnd();
            }
        };
        View view = StandIn.view(context, listener::onAdClicked, () -> {
            if (!ended[0]) {
                ended[0] = true;
                AdPlaceholders.cancel(end);
                listener.onSkippedAd();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                AdPlaceholders.post(listener::onAdShowStart);
                AdPlaceholders.postDelayed(end, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
