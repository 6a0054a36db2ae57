// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeUnifiedADData: one plain placeholder native ad; bound click views report clicks; bid notices are kept in StandIn.NOTICES.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.IBidding;

import java.util.List;
import standin.AdPlaceholders;

public class NativeUnifiedADData implements IBidding {
    private NativeADEventListener eventListener;
    private boolean exposed;

    NativeUnifiedADData() {
    }

    @Override
    public void sendWinNotification(int price) {
        StandIn.NOTICES.add("win " + price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.NOTICES.add("loss " + price + " " + reason + " " + adnId);
    }

    public String getTitle() {
        return "Placeholder ad";
    }

    public String getDesc() {
        return "Placeholder ad description";
    }

    public String getIconUrl() {
        return AdPlaceholders.IMAGE_URL;
    }

    public String getImgUrl() {
        return AdPlaceholders.IMAGE_URL;
    }

    /** 1: an image ad (the callers take 2 for video). */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo();
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        AdPlaceholders.post(() -> {
            if (!exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.removeAllViews();
        mediaView.addView(StandIn.view(mediaView.getContext(), null, null));
        if (listener != null) {
            AdPlaceholders.post(() -> {
                listener.onVideoInit();
                listener.onVideoReady();
            });
        }
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
