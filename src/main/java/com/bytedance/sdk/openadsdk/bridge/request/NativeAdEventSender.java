/*
 * Reports native ad load outcomes over a bridge. Code 143101 carries the error code and message at
 * keys 0 and 1. Code 143102 carries the model list at key 0, and NativeAdCallback decodes it.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.NativeExpressAdModel;

import java.util.List;

public class NativeAdEventSender {
    private final Bridge bridge;

    public NativeAdEventSender(Bridge bridge) {
        // With a null argument the sender uses EMPTY_BRIDGE, so sends never fail on a missing
        // bridge.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(143101, b.build(), Void.class);
    }

    public void sendNativeAds(List<NativeExpressAdModel> dataModelList) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModelList);

        bridge.call(143102, b.build(), Void.class);
    }
}
