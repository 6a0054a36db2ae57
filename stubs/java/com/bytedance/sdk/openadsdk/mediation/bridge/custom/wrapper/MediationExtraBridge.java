// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationExtraBridge: the Bridge of
// a load's extra channel, as AbstractMediationBridge receives it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class MediationExtraBridge extends BaseBridgeCaller {
    public MediationExtraBridge(Bridge bridge) {
        super(bridge);
    }
}
