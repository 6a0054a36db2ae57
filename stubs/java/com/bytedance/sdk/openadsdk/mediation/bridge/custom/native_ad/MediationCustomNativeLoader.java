// Stand-in for the closed CSJ ad SDK's custom native (feed) loader base class.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {
    private boolean expressRender;

    /** Set by the SDK from the slot: true when the slot asked for template (express) ads. */
    public final void setExpressRender(boolean expressRender) {
        this.expressRender = expressRender;
    }

    public boolean isExpressRender() {
        return expressRender;
    }

    public boolean isNativeAd() {
        return !expressRender;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        double ecpm = -1;
        if (ads != null && !ads.isEmpty()) {
            ecpm = ads.get(0).getBiddingPrice();
        }
        deliverSuccess(ecpm, ads);
    }
}
