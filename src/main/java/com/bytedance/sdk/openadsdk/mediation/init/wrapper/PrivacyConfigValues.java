/*
 * Read side of PrivacyConfigSerializer. It wraps a ValueSet, falling back to
 * BridgeParamBuilder.DEFAULT_VALUES when given null, and each getter reads one of the codes 262114
 * to 262118.
 */
package com.bytedance.sdk.openadsdk.mediation.init.wrapper;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public class PrivacyConfigValues {
    public final ValueSet values;

    public PrivacyConfigValues(ValueSet valueSet) {
        values = valueSet != null ? valueSet : BridgeParamBuilder.DEFAULT_VALUES;
    }

    public List<String> getCustomAppList() {
        // This casts a raw List to List<String> without checking the elements.
        return values.objectValue(262114, List.class);
    }

    public List<String> getCustomDevImeis() {
        return values.objectValue(262115, List.class);
    }

    /**
     * The flags are read as primitive booleans, so a caller cannot tell absent from false.
     */
    public boolean isCanUseOaid() {
        return values.booleanValue(262116);
    }

    public boolean isLimitPersonalAds() {
        return values.booleanValue(262117);
    }

    public boolean isProgrammaticRecommend() {
        return values.booleanValue(262118);
    }
}
