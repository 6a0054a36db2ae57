/*
 * Reads four string fields of a request-info object on the far side of a Bridge, one call per
 * field with no arguments. Each code matches a case in SplashRequestInfoStub.dispatch, which
 * answers with the wrapped object's getter.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;

public class AdnInfoProxy {
    private final Bridge bridge;

    public AdnInfoProxy(Bridge bridge) {
        // A null bridge is replaced by BridgeParamBuilder.DEFAULT_BRIDGE before it is stored.
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public String getAdnName(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        // The reply is typed as String; SplashRequestInfoStub returns null here when it wraps no
        // object.
        return bridge.call(267001, params.build(), String.class);
    }
    public String getAdnSlotId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(267002, params.build(), String.class);
    }
    public String getAppId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(267003, params.build(), String.class);
    }
    public String getAppkey(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(267004, params.build(), String.class);
    }
}
