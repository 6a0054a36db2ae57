// Stand-in for the brasavik ad SDK's splash loader (cn.brasavik.sdk.core.ad.splash.SplashAdLoader, closed SDK):
// it delivers a plain placeholder splash through the SDK's callbacks.
package cn.brasavik.sdk.core.ad.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brasavik.sdk.core.ad.PlaceholderViews;
import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;
import cn.brasavik.sdk.core.utils.SdkHandler;

public class SplashAdLoader {
    /** How long the placeholder splash stays before it times over. */
    static final long SHOW_MILLIS = 5000L;

    private final Context context;
    private final String adSpaceId;
    private final SplashAdListener listener;

    public SplashAdLoader(Context context, String adSpaceId, SplashAdListener listener, int timeout) {
        this.context = context;
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    /** Loads without showing; the host calls showAd on the ready ad. */
    public void loadAdOnly() {
        final Splash ad = new Splash();
        SdkHandler.getInstance().post(() -> {
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    private class Splash implements ISplashAd {
        private InteractionListener interactionListener;
        private boolean finished;

        @Override
        public ResultBean getData() {
            return new ResultBean("0", 0);
        }

        @Override
        public void setInteractionListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
        }

        @Override
        public void showAd(ViewGroup container) {
            TextView view = PlaceholderViews.create(context);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent(this);
            listener.onAdExposure();
            tick(SHOW_MILLIS);
        }

        private void tick(long left) {
            if (finished) {
                return;
            }
            if (left <= 0) {
                finished = true;
                listener.onAdTimeOver(this);
                listener.onAdClosed();
                return;
            }
            listener.onAdTick(left);
            SdkHandler.getInstance().postDelay(() -> tick(left - 1000L), 1000L);
        }
    }
}
