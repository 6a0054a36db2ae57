// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.reward.api.proxy.callback.PlayCallback: carries reward-video play-again events
// back to the app side's Bridge.
package com.bytedance.sdk.openadsdk.reward.api.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class PlayCallback extends BaseBridgeCaller {
    public PlayCallback(Bridge bridge) {
        super(bridge);
    }
}
