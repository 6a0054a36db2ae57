/*
 * Forwards dislike actions to a bridge: showDialog sends code 270032 with no arguments and
 * setCallback sends 270033 with the event bridge at index 0, the same codes DislikeBridge uses. A
 * null bridge is replaced by the default bridge.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class DislikeProxy {
    private final Bridge bridge;

    public DislikeProxy(Bridge bridge) {
        this.bridge = bridge != null ? bridge : BridgeParamBuilder.DEFAULT_BRIDGE;
    }

    public void showDialog() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        bridge.call(270032, builder.build(), Void.class);
    }

    public void setCallback(AbstractEventBridge callback) {
        BridgeParamBuilder builder = BridgeParamBuilder.create(1);
        builder.add(0, callback);
        bridge.call(270033, builder.build(), Void.class);
    }
}
