/*
 * Read-only view over a ValueSet that carries ConfigSerializer's codes 264101 to 264111. Each
 * getter reads exactly one code. A null ValueSet is swapped for BridgeParamBuilder.DEFAULT_VALUES,
 * so the getters never dereference null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.wrapper;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

import org.json.JSONObject;

public class ConfigValues {
    public final com.bykv.vk.openvk.api.proto.ValueSet values;

    public ConfigValues(com.bykv.vk.openvk.api.proto.ValueSet valueSet) {
        // Defaulting here lets every getter call values without a null check.
        this.values = valueSet != null ? valueSet : BridgeParamBuilder.DEFAULT_VALUES;
    }

    public String getPublisherDid() {
        return values.objectValue(264101, String.class);
    }

    public boolean isOpenAdnTest() {
        return values.booleanValue(264102);
    }

    public UserInfoSegmentValues getUserInfoForSegment() {
        // The nested segment arrives as its own ValueSet. It is null when the serializer stored
        // null, so this method returns null and callers must check for it.
        com.bykv.vk.openvk.api.proto.ValueSet value = values.objectValue(264103, ValueSet.class);
        if (value != null) {
            return new UserInfoSegmentValues(value);
        }
        return null;
    }

    public Map<String, Object> getLocalExtra() {
        // This is an unchecked cast from a raw Map, and the key and value types are not verified.
        return values.objectValue(264104, Map.class);
    }

    public boolean getHttps() {
        // Flags come back as primitive booleans, so a caller cannot tell an absent flag from
        // false.
        return values.booleanValue(264105);
    }

    public JSONObject getCustomLocalConfig() {
        return values.objectValue(264106, JSONObject.class);
    }

    public String getOpensdkVer() {
        return values.objectValue(264107, String.class);
    }

    public boolean isWxInstalled() {
        return values.booleanValue(264108);
    }

    public boolean isSupportH265() {
        return values.booleanValue(264109);
    }

    public boolean isSupportSplashZoomout() {
        return values.booleanValue(264110);
    }

    public String getWxAppId() {
        return values.objectValue(264111, String.class);
    }
}
