// Stand-in for the BeiZi SDK's com.beizi.fusion.NativeAd: loadAd delivers a plain placeholder native view; on screen it reports the show, tap and "X" report click and close.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholders;

public class NativeAd {
    private final Context context;
    private final NativeAdListener listener;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeoutMs, int templateType) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        AdPlaceholders.post(() -> {
            final View[] holder = new View[1];
            View view = StandIn.view(context, listener::onAdClick, () -> {
                listener.onAdClosed();
                listener.onAdClosed(holder[0]);
            });
            holder[0] = view;
            view.setMinimumHeight(300);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    AdPlaceholders.post(listener::onAdShown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdLoaded(view);
        });
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void destroy() {
    }
}
