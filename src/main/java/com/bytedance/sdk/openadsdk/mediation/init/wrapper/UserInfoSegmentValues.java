/*
 * Read side of UserInfoSegmentSerializer for codes 265001 to 265007. It wraps a ValueSet, or
 * DEFAULT_VALUES when given null. ConfigValues.getUserInfoForSegment builds one from the nested
 * value it finds under 264103.
 */
package com.bytedance.sdk.openadsdk.mediation.init.wrapper;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public class UserInfoSegmentValues {
    public final com.bykv.vk.openvk.api.proto.ValueSet values;

    public UserInfoSegmentValues(com.bykv.vk.openvk.api.proto.ValueSet valueSet) {
        this.values = valueSet != null ? valueSet : BridgeParamBuilder.DEFAULT_VALUES;
    }

    public Map<String, String> getCustomInfos() {
        // This casts a raw Map to Map<String, String>, and the entries are not checked.
        return values.objectValue(265007, Map.class);
    }

    public String getUserId() {
        return values.objectValue(265001, String.class);
    }

    public String getChannel() {
        return this.values.objectValue(265002, String.class);
    }

    public String getSubChannel() {
        return this.values.objectValue(265003, String.class);
    }

    public int getAge() {
        // Age is returned as a primitive int through intValue, so it cannot signal absence as null
        // the way the String getters can.
        return this.values.intValue(265004);
    }

    public String getGender() {
        return this.values.objectValue(265005, String.class);
    }

    public String getUserValueGroup() {
        return values.objectValue(265006, String.class);
    }
}
