// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.reward.api.proxy.callback.RewardAdCallback:
// carries a reward video's events to the app side's listener bridge (see RewardListenerCodes).
package com.bytedance.sdk.openadsdk.reward.api.proxy.callback;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;
import com.bytedance.sdk.openadsdk.core.RewardListenerCodes;

public class RewardAdCallback extends BaseBridgeCaller {
    public RewardAdCallback(Bridge bridge) {
        super(bridge);
    }

    public void onAdShow() {
        send(RewardListenerCodes.SHOW, Void.class);
    }

    public void onAdVideoBarClick() {
        send(RewardListenerCodes.CLICK, Void.class);
    }

    public void onAdClose() {
        send(RewardListenerCodes.CLOSE, Void.class);
    }

    public void onVideoComplete() {
        send(RewardListenerCodes.COMPLETE, Void.class);
    }

    public void onVideoError() {
        send(RewardListenerCodes.ERROR, Void.class);
    }

    public void onSkippedVideo() {
        send(RewardListenerCodes.SKIP, Void.class);
    }

    public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
        send(RewardListenerCodes.REWARD_VERIFY, Void.class, verify, amount, name, errorCode, errorMsg);
    }

    public void onRewardArrived(boolean valid, int rewardType, Bundle extra) {
        send(RewardListenerCodes.REWARD_ARRIVED, Void.class, valid, rewardType, extra);
    }
}
