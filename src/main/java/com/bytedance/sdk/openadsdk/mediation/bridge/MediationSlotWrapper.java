/*
 * Gives typed access to one slot bridge: getCount, getSlotParams and getKeys each send an
 * argument-free query with their own code and return the answer. getSlotParams wraps the returned
 * value set in MediationAdSlotParams, which substitutes an empty set for null. A null bridge is
 * replaced by the default bridge.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public class MediationSlotWrapper {
    private Bridge bridge;
    public MediationSlotWrapper(Bridge bridge) {
        this.bridge = bridge != null ? bridge : BridgeParamBuilder.DEFAULT_BRIDGE;
    }
    public int getCount() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        return bridge.call(271044, builder.build(), int.class);
    }
    public MediationAdSlotParams getSlotParams() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        ValueSet valueSet = bridge.call(271045, builder.build(), ValueSet.class);
        return new MediationAdSlotParams(valueSet);
    }
    public List<String> getKeys() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        return bridge.call(271046, builder.build(), List.class);
    }
}
