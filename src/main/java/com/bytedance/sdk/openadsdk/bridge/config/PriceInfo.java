/*
 * Holds two double fields under keys 262001 and 262002, read through getters and written through
 * the nested Builder.
 */
package com.bytedance.sdk.openadsdk.bridge.config;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class PriceInfo {

    public final ValueSet values;

    public PriceInfo(ValueSet values) {
        this.values = values == null ? BridgeParamBuilder.EMPTY_VALUES : values;
    }

    public double getLatitude() {
        // Reads key 262001, the key that Builder.setPrice writes.
        return this.values.doubleValue(262001);
    }

    public double getBidFloor() {
        return this.values.doubleValue(262002);
    }

    public static class Builder {

        private final BridgeParamBuilder values;

        /**
         * Each Builder owns a fresh parameter builder, and build() wraps its contents in a new
         * PriceInfo.
         */
        public Builder() {
            this.values = BridgeParamBuilder.create();
        }

        public Builder setPrice(double valDouble) {
            this.values.put(262001, valDouble);
            return this;
        }

        public Builder setBidFloor(double valDouble) {
            this.values.put(262002, valDouble);
            return this;
        }

        public PriceInfo build() {
            return new PriceInfo(this.values.build());
        }

    }

}
