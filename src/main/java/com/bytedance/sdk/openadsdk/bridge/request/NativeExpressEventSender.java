/*
 * Relays native express ad results over a bridge. The error code and message go at keys 0 and 1
 * under code 153101, and the ad list goes at key 0 under code 153102. NativeExpressAdCallback
 * consumes both codes.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.RewardVideoModel;

import java.util.List;

public class NativeExpressEventSender {
    private final Bridge bridge;

    public NativeExpressEventSender(Bridge bridge) {
        // Stores EMPTY_BRIDGE in place of null, so the bridge field is never null.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(153101, b.build(), Void.class);
    }

    public void sendNativeExpressAds(List<RewardVideoModel> dataModelList) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModelList);

        bridge.call(153102, b.build(), Void.class);
    }
}
