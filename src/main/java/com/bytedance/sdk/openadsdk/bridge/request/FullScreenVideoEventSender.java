/*
 * Pushes full screen video events over a bridge. The four methods use codes 132101 (error), 132102
 * (loaded), 132103 (cached with data) and 132104 (cached with no data). FullScreenVideoCallback
 * decodes each of these. Each payload is keyed from 0.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.FullScreenVideoDataModel;

public class FullScreenVideoEventSender {
    private final Bridge bridge;

    public FullScreenVideoEventSender(Bridge bridge) {
        // Substitutes EMPTY_BRIDGE for null, so every send call has a target.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendError(int errorCode, String errorMessage) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, errorCode);
        b.put(1, errorMessage);

        bridge.call(132101, b.build(), Void.class);
    }

    public void sendFullScreenVideoLoaded(FullScreenVideoDataModel dataModel) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModel);

        bridge.call(132102, b.build(), Void.class);
    }

    public void sendFullScreenVideoCached() {
        // A capacity of zero means the 132104 message carries only its code, which matches the
        // listener overload that takes no ad.
        BridgeParamBuilder b = BridgeParamBuilder.create(0);

        bridge.call(132104, b.build(), Void.class);
    }

    public void sendFullScreenVideoCachedData(FullScreenVideoDataModel dataModel) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, dataModel);

        bridge.call(132103, b.build(), Void.class);
    }
}
