// Stand-in for the Tencent GDT SDK's com.qq.e.ads.banner2.UnifiedBannerView: loadAD fills it with a plain placeholder banner; on screen it reports exposure, tap and "X" report click and close.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import standin.AdPlaceholders;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setMinimumHeight(150);
    }

    public void loadAD() {
        removeAllViews();
        addView(StandIn.view(getContext(), listener::onADClicked, () -> {
            AdPlaceholders.remove(this);
            listener.onADClosed();
        }), new LayoutParams(LayoutParams.MATCH_PARENT, 150));
        AdPlaceholders.post(listener::onADReceive);
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            AdPlaceholders.post(listener::onADExposure);
        }
    }
}
