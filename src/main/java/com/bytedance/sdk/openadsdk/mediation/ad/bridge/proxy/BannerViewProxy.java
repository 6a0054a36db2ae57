/*
 * Asks the far side of a Bridge to build a banner View from a native ad handle, using the code
 * that NativeToBannerStub.dispatch handles.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.ad.NativeAdHandle;

public class BannerViewProxy {
    private final Bridge bridge;

    public BannerViewProxy(Bridge bridge) {
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public View getBannerView(final NativeAdHandle adWrapper) {
        BridgeParamBuilder params = BridgeParamBuilder.create(1);
        // Slot 0 carries the handle; NativeToBannerStub reads it back from slot 0 and rewraps it
        // before calling its listener.
        params.put(0, adWrapper);
        return bridge.call(266013, params.build(), View.class);
    }
}
