// Stand-in for the Tencent GDT SDK's com.qq.e.ads.splash.SplashAD: fetchAdOnly delivers one plain placeholder splash, showAd shows it for 5 s; bid notices are kept in StandIn.NOTICES.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.IBidding;
import standin.AdPlaceholders;

public class SplashAD implements IBidding {
    private static final long SHOW_MS = 5000;

    private final Context context;
    private final SplashADListener listener;
    private View view;
    private long left;
    private boolean finished;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            listener.onADTick(left);
            if (left <= 0) {
                dismiss();
            } else {
                left -= 1000;
                AdPlaceholders.postDelayed(this, 1000);
            }
        }
    };

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdPlaceholders.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    @Override
    public void sendWinNotification(int price) {
        StandIn.NOTICES.add("win " + price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.NOTICES.add("loss " + price + " " + reason + " " + adnId);
    }

    public void showAd(ViewGroup container) {
        view = StandIn.view(context, listener::onADClicked, this::dismiss);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        left = SHOW_MS;
        AdPlaceholders.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick.run();
        });
    }

    private void dismiss() {
        if (finished) {
            return;
        }
        finished = true;
        AdPlaceholders.cancel(tick);
        listener.onADDismissed();
    }
}
