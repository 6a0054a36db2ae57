/*
 * Forwards dislike events (selection, cancel, show) over a Bridge as calls with no result. The
 * codes and argument slots match those that DislikeCallbackStub.dispatch decodes and passes to its
 * callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;

public class DislikeCallbackProxy {
    private final Bridge bridge;

    public DislikeCallbackProxy(Bridge bridge) {
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void notifySelected(int position, String value){
        BridgeParamBuilder params = BridgeParamBuilder.create(2);
        // The stub reads slot 0 as an int and slot 1 as a string, so the order here must match it.
        params.put(0, position);
        params.put(1, value);
        bridge.call(268013, params.build(), Void.class);
    }
    public void notifyCancel(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        bridge.call(268014, params.build(), Void.class);
    }
    public void notifyShow(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        bridge.call(268015, params.build(), Void.class);
    }
}
