/*
 * Pushes reward video events over a bridge. Each method builds a payload keyed from 0 and makes
 * one call with a code that RewardVideoCallback handles: 124101 for an error, 124102 for a loaded
 * ad, 124103 for a cached ad with data, and 124104 for a cached ad with no data.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.RewardVideoDataModel;

public class RewardVideoEventSender {
    private final Bridge bridge;

    public RewardVideoEventSender(Bridge bridge) {
        // A null bridge becomes EMPTY_BRIDGE, so calls need no null guard.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(124101, b.build(), Void.class);
    }

    public void sendRewardVideoLoaded(RewardVideoDataModel dataModel) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModel);

        bridge.call(124102, b.build(), Void.class);
    }

    public void sendRewardVideoCached() {
        // The payload is empty on purpose, matching the no-argument onRewardVideoCached that code
        // 124104 triggers.
        BridgeParamBuilder b = BridgeParamBuilder.create(0);

        bridge.call(124104, b.build(), Void.class);
    }

    public void sendRewardVideoCachedData(RewardVideoDataModel dataModel) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModel);

        bridge.call(124103, b.build(), Void.class);
    }
}
