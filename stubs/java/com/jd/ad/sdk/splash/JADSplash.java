// Stand-in for the JD ad SDK's com.jd.ad.sdk.splash.JADSplash: loadAd delivers a plain placeholder splash view; on screen it reports exposure and closes itself after 5 s; tap and "X" report click and close.
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.model.JADSlot;
import standin.AdPlaceholders;

public class JADSplash {
    private final Context context;
    private static final long SHOW_MS = 5000;
    private final StandIn.Extra extra = new StandIn.Extra();
    private boolean closed;

    public JADSplash(Context context, JADSlot slot) {
        this.context = context;
    }

    public StandIn.Extra getJADExtra() {
        return extra;
    }

    public void loadAd(final JADSplashListener listener) {
        final Runnable close = () -> {
            if (!closed) {
                closed = true;
                listener.onClose();
            }
        };
        AdPlaceholders.post(() -> {
            listener.onLoadSuccess();
            View view = StandIn.view(context, listener::onClick, () -> {
                AdPlaceholders.cancel(close);
                close.run();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    AdPlaceholders.post(listener::onExposure);
                    AdPlaceholders.postDelayed(close, SHOW_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }
}
