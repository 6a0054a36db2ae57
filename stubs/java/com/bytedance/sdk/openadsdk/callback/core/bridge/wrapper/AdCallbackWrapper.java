// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.callback.core.bridge.wrapper.AdCallbackWrapper:
// carries a full-screen video's events to the app side's listener bridge (see RewardListenerCodes).
package com.bytedance.sdk.openadsdk.callback.core.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;
import com.bytedance.sdk.openadsdk.core.RewardListenerCodes;

public class AdCallbackWrapper extends BaseBridgeCaller {
    public AdCallbackWrapper(Bridge bridge) {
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

    public void onSkippedVideo() {
        send(RewardListenerCodes.SKIP, Void.class);
    }
}
