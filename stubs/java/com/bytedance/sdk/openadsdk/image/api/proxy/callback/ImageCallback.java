// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.image.api.proxy.callback.ImageCallback: carries an image load result
// back to the app side's Bridge.
package com.bytedance.sdk.openadsdk.image.api.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class ImageCallback extends BaseBridgeCaller {
    public ImageCallback(Bridge bridge) {
        super(bridge);
    }
}
