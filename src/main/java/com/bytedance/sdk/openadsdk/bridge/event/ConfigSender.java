/*
 * Forwards a config map to a Bridge as command 100101, with the type in slot 0 and the map in slot
 * 1; the call's result is discarded.
 */
package com.bytedance.sdk.openadsdk.bridge.event;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Map;

public class ConfigSender {

    private final Bridge bridge;

    public ConfigSender(Bridge bridge) {
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendConfig(int type, Map config) {
        BridgeParamBuilder builder = BridgeParamBuilder.create(2);
        builder.put(0, type);
        builder.put(1, config);
        this.bridge.call(100101, builder.build(), Void.class);
    }

}
