/*
 * Gives read-only access to video settings under keys 262101 to 262119, with two nested sections
 * returned as their own wrapper types. As in the other config views, a null ValueSet is replaced
 * by the shared empty set.
 */
package com.bytedance.sdk.openadsdk.bridge.config;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.wrapper.PrivacyConfigValues;

import java.util.Map;

public class VideoConfig {

    public final ValueSet values;

    public VideoConfig(ValueSet values) {
        this.values = values == null ? BridgeParamBuilder.EMPTY_VALUES : values;
    }

    public boolean isEnabled() {
        return this.values.booleanValue(262101);
    }

    public PriceInfo getConfig() {
        // Key 262102 holds a nested ValueSet that is read as a PriceInfo; the result is null when
        // the key is absent and a new wrapper otherwise, on each call.
        ValueSet priceInfo = this.values.objectValue(262102, ValueSet.class);
        return priceInfo != null ? new PriceInfo(priceInfo) : null;
    }

    public boolean isLooping() {
        return this.values.booleanValue(262103);
    }

    public boolean isAutoStart() {
        return this.values.booleanValue(262104);
    }

    public String getStatus() {
        return this.values.objectValue(262105, String.class);
    }

    public boolean isShowProgress() {
        return this.values.booleanValue(262106);
    }

    public String getLabel() {
        return this.values.objectValue(262107, String.class);
    }

    public boolean isRetry() {
        return this.values.booleanValue(262108);
    }

    public String getTag() {
        return this.values.objectValue(262109, String.class);
    }

    public boolean isPartVisible() {
        return this.values.booleanValue(262110);
    }

    public PrivacyConfigValues getChild() {
        // Same pattern for key 262113, wrapped in PrivacyConfigValues.
        ValueSet child = this.values.objectValue(262113, ValueSet.class);
        return child != null ? new PrivacyConfigValues(child) : null;
    }

    public String getTitleText() {
        return this.values.objectValue(262112, String.class);
    }

    public boolean isVisible() {
        return this.values.booleanValue(262111);
    }

    public Map<String, Object> getExtrasMap() {
        // Unchecked cast of the Map stored under 262119.
        return this.values.objectValue(262119, Map.class);
    }

}
