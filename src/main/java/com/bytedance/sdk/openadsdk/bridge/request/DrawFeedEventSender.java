/*
 * Sends draw feed load results over a bridge with codes 172101 (error code and message at keys 0
 * and 1) and 172102 (model list at key 0). These are the codes DrawFeedAdCallback decodes.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.FeedAdModel;

import java.util.List;

public class DrawFeedEventSender {
    private final Bridge bridge;

    public DrawFeedEventSender(Bridge bridge) {
        // Falls back to EMPTY_BRIDGE when given null, so each send method can call the bridge
        // unconditionally.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(172101, b.build(), Void.class);
    }

    public void sendDrawFeedAds(List<FeedAdModel> dataModelList) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModelList);

        bridge.call(172102, b.build(), Void.class);
    }
}
