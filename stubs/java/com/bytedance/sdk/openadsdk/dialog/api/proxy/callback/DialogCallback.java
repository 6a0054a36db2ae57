// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.dialog.api.proxy.callback.DialogCallback: carries a dialog's result
// back to the app side's Bridge.
package com.bytedance.sdk.openadsdk.dialog.api.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class DialogCallback extends BaseBridgeCaller {
    public DialogCallback(Bridge bridge) {
        super(bridge);
    }
}
