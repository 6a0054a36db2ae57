// Stand-in part of the telrono ad SDK (closed SDK): a request that answers with one plain placeholder ad.
package com.telrono.advlib.core;

import android.os.Handler;
import android.os.Looper;

public class PlaceholderAdRequest implements IMultiAdRequest {
    private final QMConfig config;

    public PlaceholderAdRequest(QMConfig config) {
        this.config = config;
    }

    @Override
    public void invokeADV(final AdRequestParam param) {
        final AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (param.getAdslotID() == null || param.getAdslotID().isEmpty()) {
                listener.onAdFailed("empty adslot id");
            } else {
                listener.onADLoaded(new PlaceholderAdObject(param.getAdType()));
            }
        });
    }
}
