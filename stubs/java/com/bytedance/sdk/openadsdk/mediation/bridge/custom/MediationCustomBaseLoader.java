// Stand-in for the closed CSJ ad SDK's base of custom-network loaders. The SDK creates a subclass by
// the class name its mediation config gives for a slot (see core.CustomAdnConfig), hands it the slot
// and that network's service config through load(), and learns the result through the call* methods.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomBaseLoader {
    /** Receives what a loader reports; set by the SDK before load(). */
    public interface Sink {
        void onLoadSuccess(MediationCustomBaseLoader loader, double ecpm, Object ads);

        void onLoadFail(MediationCustomBaseLoader loader, int code, String message);

        void onEvent(MediationCustomBaseLoader loader, String event, Object arg);
    }

    private Sink sink;
    private MediationCustomServiceConfig serviceConfig;
    private volatile boolean loaded;
    private double ecpm = -1;
    private Boolean bidWin;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public final void attach(Sink sink, MediationCustomServiceConfig serviceConfig) {
        this.sink = sink;
        this.serviceConfig = serviceConfig;
    }

    /** 1 client bidding, 2 server bidding, 0 waterfall; as the config names it. */
    public int getBiddingType() {
        return serviceConfig == null ? 0 : serviceConfig.getBiddingType();
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return loaded ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        bidWin = win;
    }

    public Boolean getBidResult() {
        return bidWin;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void callLoadFail(int code, String message) {
        if (sink != null) {
            sink.onLoadFail(this, code, message);
        }
    }

    protected void deliverSuccess(double ecpm, Object ads) {
        loaded = true;
        this.ecpm = ecpm;
        if (sink != null) {
            sink.onLoadSuccess(this, ecpm, ads);
        }
    }

    protected void event(String name, Object arg) {
        if (sink != null) {
            sink.onEvent(this, name, arg);
        }
    }
}
