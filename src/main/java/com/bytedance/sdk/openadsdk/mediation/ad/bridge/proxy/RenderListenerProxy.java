/*
 * Forwards render failure, click and show events over a Bridge as calls with no result, matching
 * three cases in RenderListenerStub.dispatch.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;

public class RenderListenerProxy extends BaseBridgeCaller {
    private final Bridge bridge;

    public RenderListenerProxy(Bridge bridge) {
        // The base class receives the argument as given, possibly null; only this class's own
        // field falls back to DEFAULT_BRIDGE, and every method here calls that field.
        super(bridge);
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void notifyRenderFail(View view, String msg, int code){
        BridgeParamBuilder params = BridgeParamBuilder.create(3);
        // Slots 0 to 2 hold view, message and code, in the order the stub reads them back.
        params.put(0, view);
        params.put(1, msg);
        params.put(2, code);
        bridge.call(142102, params.build(), Void.class);
    }
    public void notifyAdClick(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        bridge.call(142103, params.build(), Void.class);
    }
    public void notifyAdShow(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        bridge.call(142104, params.build(), Void.class);
    }
}
