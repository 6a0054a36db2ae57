/*
 * Sends ad event data over a bridge. Each method packs its arguments into a BridgeParamBuilder,
 * keyed from 0, and issues one bridge call with its own code, 114102 through 114105. The result
 * type is Void, and the return value is discarded.
 */
package com.bytedance.sdk.openadsdk.bridge.request;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ad.PrimaryEventData;
import com.bytedance.sdk.openadsdk.bridge.ad.SecondaryEventData;

public class AdEventSender {
    private final Bridge bridge;

    public AdEventSender(Bridge bridge) {
        // A null bridge is replaced by BridgeParamBuilder.EMPTY_BRIDGE, so later calls never
        // dereference null.
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendPrimaryData(PrimaryEventData eventData) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, eventData);

        bridge.call(114102, b.build(), Void.class);
    }

    public void sendSecondaryData(SecondaryEventData eventData) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, eventData);

        bridge.call(114103, b.build(), Void.class);
    }

    public void sendPrimaryDataAlt(PrimaryEventData eventData) {
        BridgeParamBuilder b = BridgeParamBuilder.create(1);
        b.put(0, eventData);

        bridge.call(114104, b.build(), Void.class);
    }

    /**
     * Both objects go in a single call, with the primary data at key 0 and the secondary data at
     * key 1.
     */
    public void sendPairedData(PrimaryEventData primary, SecondaryEventData secondary) {
        BridgeParamBuilder b = BridgeParamBuilder.create(2);
        b.put(0, primary);
        b.put(1, secondary);

        bridge.call(114105, b.build(), Void.class);
    }
}
