// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationAdapterBridge: the Bridge of
// a custom network adapter, as AbstractMediationBridge receives it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class MediationAdapterBridge extends BaseBridgeCaller {
    public MediationAdapterBridge(Bridge bridge) {
        super(bridge);
    }
}
