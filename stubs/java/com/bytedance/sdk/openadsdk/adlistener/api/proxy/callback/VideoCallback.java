// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.VideoCallback: carries express-ad video events
// back to the app side's Bridge.
package com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class VideoCallback extends BaseBridgeCaller {
    public VideoCallback(Bridge bridge) {
        super(bridge);
    }
}
