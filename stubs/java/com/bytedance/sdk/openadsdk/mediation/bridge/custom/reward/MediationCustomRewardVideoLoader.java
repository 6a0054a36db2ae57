// Stand-in for the closed CSJ ad SDK's custom reward-video loader base class.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public void callLoadSuccess() {
        deliverSuccess(-1, null);
    }

    public void callLoadSuccess(double ecpm) {
        deliverSuccess(ecpm, null);
    }

    public void callRewardVideoAdShow() {
        event("show", null);
    }

    public void callRewardVideoAdClick() {
        event("click", null);
    }

    public void callRewardVideoAdClosed() {
        event("close", null);
    }

    public void callRewardVideoComplete() {
        event("complete", null);
    }

    public void callRewardVideoSkippedVideo() {
        event("skip", null);
    }

    public void callRewardVideoError() {
        event("error", null);
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        event("reward", item);
    }
}
