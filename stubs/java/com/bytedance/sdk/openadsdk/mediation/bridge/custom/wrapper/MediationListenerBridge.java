// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationListenerBridge: the Bridge of
// a load's result listener, as AbstractMediationBridge receives it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class MediationListenerBridge extends BaseBridgeCaller {
    public MediationListenerBridge(Bridge bridge) {
        super(bridge);
    }
}
