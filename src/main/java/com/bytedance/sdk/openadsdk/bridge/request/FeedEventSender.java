/*
 * Emits feed load results across a bridge. An error goes out as code 164101, with the code at key
 * 0 and the message at key 1. The ad list goes out as code 164102 at key 0, which FeedAdCallback
 * reads back.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.FullScreenVideoModel;

import java.util.List;

public class FeedEventSender {
    private final Bridge bridge;

    public FeedEventSender(Bridge bridge) {
        // A null bridge is swapped for EMPTY_BRIDGE, which keeps the send methods free of null
        // checks.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(164101, b.build(), Void.class);
    }

    public void sendFeedAds(List<FullScreenVideoModel> dataModelList) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModelList);

        bridge.call(164102, b.build(), Void.class);
    }
}
