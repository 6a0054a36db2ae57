// Stand-in for the BeiZi SDK's com.beizi.fusion.SplashAd: loadAd delivers a plain placeholder splash, show puts it up for 5 s with ticks; tap and "X" report click and close; bid notices are kept in StandIn.NOTICES.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import standin.AdPlaceholders;

public class SplashAd {
    private static final long SHOW_MS = 5000;

    private final Context context;
    private final AdListener listener;
    private boolean loaded;
    private boolean finished;
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            listener.onAdTick(left);
            if (left <= 0) {
                close();
            } else {
                left -= 1000;
                AdPlaceholders.postDelayed(this, 1000);
            }
        }
    };

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long timeoutMs) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        AdPlaceholders.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        View view = StandIn.view(context, listener::onAdClicked, this::close);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        left = SHOW_MS;
        AdPlaceholders.post(() -> {
            listener.onAdShown();
            tick.run();
        });
    }

    public void reportNotShow() {
    }

    /** The host's win notice (BeiZiBiddingConstant keys). */
    public void sendWinNotificationWithInfo(Map<String, String> winInfo) {
        StandIn.NOTICES.add("win " + winInfo);
    }

    /** The host's loss notice (BeiZiBiddingConstant keys). */
    public void sendLossNotificationWithInfo(Map<String, String> lossInfo) {
        StandIn.NOTICES.add("loss " + lossInfo);
    }

    private void close() {
        if (!finished) {
            finished = true;
            AdPlaceholders.cancel(tick);
            listener.onAdClosed();
        }
    }
}
