// Stand-in for the Tencent GDT SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: loads one plain placeholder interstitial, shown over the activity until its "X" is tapped.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import standin.AdPlaceholders;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdPlaceholders.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return loaded && shown == null;
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void show() {
        show(activity);
    }

    public void show(Activity host) {
        if (!isValid()) {
            return;
        }
        shown = StandIn.view(host, listener::onADClicked, this::close);
        AdPlaceholders.overlay(host, shown);
        AdPlaceholders.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void showFullScreenAD(Activity host) {
        show(host);
    }

    public void close() {
        if (AdPlaceholders.remove(shown)) {
            listener.onADClosed();
        }
    }

    public void destroy() {
        AdPlaceholders.remove(shown);
    }
}
