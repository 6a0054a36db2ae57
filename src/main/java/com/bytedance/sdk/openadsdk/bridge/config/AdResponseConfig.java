/*
 * Gives read-only access to a ValueSet of ad response fields, where each getter reads one fixed
 * integer key in the 261000 range and converts it to the wanted type. Nested ValueSets for video
 * and template settings are wrapped in their own view classes on each call.
 */
package com.bytedance.sdk.openadsdk.bridge.config;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.wrapper.ConfigValues;

import java.util.Map;

public class AdResponseConfig {

    public final ValueSet values;

    public AdResponseConfig(ValueSet values) {
        // A null set is replaced by the shared empty set, so every getter can dereference values
        // without a null check.
        this.values = values == null ? BridgeParamBuilder.EMPTY_VALUES : values;
    }

    public String getTitle() {
        return this.values.objectValue(261001, String.class);
    }

    public String getDescription() {
        return this.values.objectValue(261002, String.class);
    }

    public boolean isClickable() {
        return this.values.booleanValue(261003);
    }

    public String getIconUrl() {
        return this.values.objectValue(261004, String.class);
    }

    public String getImageUrl() {
        return this.values.objectValue(261005, String.class);
    }

    public int getStyle() {
        return this.values.intValue(261006);
    }

    public boolean isSkippable() {
        return this.values.booleanValue(261007);
    }

    public boolean isAudioMuted() {
        return this.values.booleanValue(261008);
    }

    public int[] getSizes() {
        return this.values.objectValue(261009, int[].class);
    }

    public boolean isCloseable() {
        return this.values.booleanValue(261011);
    }

    public VideoConfig getVideo() {
        // Returns null when key 261012 holds no ValueSet; otherwise a new VideoConfig is built on
        // every call.
        ValueSet videoConfig = this.values.objectValue(261012, ValueSet.class);
        return videoConfig != null ? new VideoConfig(videoConfig) : null;
    }

    public int getMinDuration() {
        return this.values.intValue(261013);
    }

    public int getMaxDuration() {
        return this.values.intValue(261014);
    }

    public ConfigValues getTemplate() {
        // Same pattern for the template under 261016, wrapped in a new ConfigValues each time.
        ValueSet template = this.values.objectValue(261016, ValueSet.class);
        return template != null ? new ConfigValues(template) : null;
    }

    public boolean isFullScreen() {
        return this.values.booleanValue(261017);
    }

    public Map<String, Object> getExtras() {
        // Raw Map cast from key 261018; its entries are not type-checked here.
        return this.values.objectValue(261018, Map.class);
    }

}
