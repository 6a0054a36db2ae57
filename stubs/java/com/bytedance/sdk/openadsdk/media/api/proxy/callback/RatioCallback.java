// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.media.api.proxy.callback.RatioCallback: carries a media ratio result
// back to the app side's Bridge.
package com.bytedance.sdk.openadsdk.media.api.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class RatioCallback extends BaseBridgeCaller {
    public RatioCallback(Bridge bridge) {
        super(bridge);
    }
}
