// Stand-in for the brasavik ad SDK's interstitial loader (cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader,
// closed SDK): it delivers a plain placeholder interstitial, shown in a dialog, through the SDK's callbacks.
package cn.brasavik.sdk.core.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.brasavik.sdk.core.ad.PlaceholderViews;
import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;
import cn.brasavik.sdk.core.utils.SdkHandler;

public class InterstitialAdLoader {
    private final Activity activity;
    private final String adSpaceId;
    private final InterstitialAdListener listener;
    private boolean destroyed;
    private Dialog dialog;

    public InterstitialAdLoader(Activity activity, String adSpaceId, InterstitialAdListener listener) {
        this.activity = activity;
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void loadAd() {
        final Interstitial ad = new Interstitial();
        SdkHandler.getInstance().post(() -> {
            if (destroyed) {
                return;
            }
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private class Interstitial implements InterstitialAd {
        private InteractionListener interactionListener;

        @Override
        public ResultBean getData() {
            return new ResultBean("0", 0);
        }

        @Override
        public void setInteractionListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
        }

        @Override
        public void showAd(Activity host) {
            if (destroyed) {
                return;
            }
            TextView view = PlaceholderViews.create(host);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            dialog = new Dialog(host);
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> listener.onAdClosed());
            dialog.show();
            listener.onAdExposure();
        }
    }
}
