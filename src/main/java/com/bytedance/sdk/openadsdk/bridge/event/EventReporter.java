/*
 * Reports ad lifecycle events to a Bridge. Each method packs its arguments into positional slots
 * starting at 0 and calls one command from 221101 to 221106, ignoring the result. A null bridge is
 * replaced by the shared empty bridge, so reports can be sent without a check.
 */
package com.bytedance.sdk.openadsdk.bridge.event;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class EventReporter {

    private final Bridge bridge;

    public EventReporter(Bridge bridge) {
        this.bridge = bridge == null ? BridgeParamBuilder.EMPTY_BRIDGE : bridge;
    }

    public void reportShow() {
        // No arguments are sent with 221101.
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        this.bridge.call(221101, builder.build(), Void.class);
    }

    public void reportClick(long clickType, long clickTime, String clickX, String clickY) {
        // The size passed to create matches the number of put calls; click, skip and close share
        // the same four-slot layout of two longs followed by two strings.
        BridgeParamBuilder builder = BridgeParamBuilder.create(4);
        builder.put(0, clickType);
        builder.put(1, clickTime);
        builder.put(2, clickX);
        builder.put(3, clickY);
        this.bridge.call(221102, builder.build(), Void.class);
    }

    public void reportSkip(long skipType, long skipTime, String extra1, String extra2) {
        BridgeParamBuilder builder = BridgeParamBuilder.create(4);
        builder.put(0, skipType);
        builder.put(1, skipTime);
        builder.put(2, extra1);
        builder.put(3, extra2);
        this.bridge.call(221103, builder.build(), Void.class);
    }

    public void reportClose(long closeType, long closeTime, String closeX, String closeY) {
        BridgeParamBuilder builder = BridgeParamBuilder.create(4);
        builder.put(0, closeType);
        builder.put(1, closeTime);
        builder.put(2, closeX);
        builder.put(3, closeY);
        this.bridge.call(221104, builder.build(), Void.class);
    }

    public void reportError(long errorTime, String errorMessage, String errorType) {
        // Errors use three slots: time, message, type.
        BridgeParamBuilder builder = BridgeParamBuilder.create(3);
        builder.put(0, errorTime);
        builder.put(1, errorMessage);
        builder.put(2, errorType);
        this.bridge.call(221105, builder.build(), Void.class);
    }

    public void reportLog(String tag, String message) {
        // Logs send the tag in slot 0 and the message in slot 1 as command 221106.
        BridgeParamBuilder builder = BridgeParamBuilder.create(2);
        builder.put(0, tag);
        builder.put(1, message);
        this.bridge.call(221106, builder.build(), Void.class);
    }

}
