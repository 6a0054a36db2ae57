/*
 * Sends one dismiss notice with no arguments over a Bridge; the code matches the one
 * ShakeViewStub.dispatch turns into onDismissed on its listener. A null bridge is replaced by
 * DEFAULT_BRIDGE.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;

public class ShakeViewProxy {
    private final Bridge bridge;

    public ShakeViewProxy(Bridge bridge) {
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void notifyDismissed(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        bridge.call(270012, params.build(), Void.class);
    }
}
