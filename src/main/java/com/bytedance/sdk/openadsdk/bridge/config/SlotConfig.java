/*
 * Stores slot request settings in a ValueSet under keys 260001 to 260026, plus 2600012 for
 * orientation. SlotConfig only reads; the nested Builder writes the same keys through chained
 * setters and produces a new SlotConfig from build(). Builder(SlotConfig) starts from an existing
 * config's values, so a copy can be made and then changed key by key.
 */
package com.bytedance.sdk.openadsdk.bridge.config;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

public class SlotConfig {

    public final ValueSet values;

    public SlotConfig(ValueSet values) {
        // Null becomes the shared empty set, so a SlotConfig built from nothing still answers
        // every getter.
        this.values = values == null ? BridgeParamBuilder.EMPTY_VALUES : values;
    }

    public String getAppId() {
        // String getters use objectValue with String.class; the typed read happens in ValueSet,
        // not here.
        return this.values.objectValue(260001, String.class);
    }

    public String getAppName() {
        return this.values.objectValue(260002, String.class);
    }

    public String getAppVersion() {
        return this.values.objectValue(260003, String.class);
    }

    public String getAppChannel() {
        return this.values.objectValue(260004, String.class);
    }

    public boolean isDebug() {
        // Boolean, int and float getters read primitive values directly, so an absent key yields
        // whatever default ValueSet gives rather than null.
        return this.values.booleanValue(260005);
    }

    public int getTimeout() {
        // getTimeout, getRetryCount and getDelay return ints with no unit conversion; the units
        // are whatever the writer used.
        return this.values.intValue(260006);
    }

    public int getRetryCount() {
        return this.values.intValue(260007);
    }

    public float getVolume() {
        return this.values.floatValue(260008);
    }

    public float getRatio() {
        return this.values.floatValue(260009);
    }

    public boolean isMuted() {
        return this.values.booleanValue(260010);
    }

    public boolean isAutoPlay() {
        return this.values.booleanValue(260011);
    }

    public int getOrientation() {
        // Reads key 2600012, the same key setOrientation writes, so values set through the Builder
        // round-trip.
        return this.values.intValue(2600012);
    }

    public String getSlotId() {
        return this.values.objectValue(260013, String.class);
    }

    public String getUserId() {
        return this.values.objectValue(260014, String.class);
    }

    public int getWidth() {
        return this.values.intValue(260015);
    }

    public int getHeight() {
        return this.values.intValue(260016);
    }

    public int[] getSizes() {
        // Returns the int array stored under 260017, which setSizes writes.
        return this.values.objectValue(260017, int[].class);
    }

    public int getPosition() {
        return this.values.intValue(260018);
    }

    public String getRewardName() {
        return this.values.objectValue(260019, String.class);
    }

    public int getDelay() {
        return this.values.intValue(260020);
    }

    public String getExtraInfo() {
        return this.values.objectValue(260021, String.class);
    }

    public String getScene() {
        return this.values.objectValue(260022, String.class);
    }

    public TTAdLoadType getLoadType() {
        // Reads back the TTAdLoadType object that setLoadType stores under 260023.
        return this.values.objectValue(260023, TTAdLoadType.class);
    }

    public String getTag() {
        return this.values.objectValue(260024, String.class);
    }

    public int getCount() {
        // getCount and isPreload close the key range at 260025 and 260026, matching setCount and
        // setPreload.
        return this.values.intValue(260025);
    }

    public boolean isPreload() {
        return this.values.booleanValue(260026);
    }

    public static class Builder {

        /**
         * Accumulates the pairs passed to the setters until build() is called.
         */
        private final BridgeParamBuilder values;

        public Builder() {
            this.values = BridgeParamBuilder.create();
        }

        public Builder(SlotConfig config) {
            // Seeds the builder from config.values; config must not be null, since its field is
            // read directly.
            this.values = BridgeParamBuilder.from(config.values);
        }

        public Builder setAppId(String valStr) {
            // Every setter puts one key and returns this, so calls can be chained, e.g. new
            // Builder().setAppId(id).setSlotId(slot).build().
            this.values.put(260001, valStr);
            return this;
        }

        public Builder setAppName(String valStr) {
            this.values.put(260002, valStr);
            return this;
        }

        public Builder setAppVersion(String valStr) {
            this.values.put(260003, valStr);
            return this;
        }

        public Builder setAppChannel(String valStr) {
            this.values.put(260004, valStr);
            return this;
        }

        public Builder setDebug(boolean val) {
            this.values.put(260005, val);
            return this;
        }

        public Builder setTimeout(int valInt) {
            this.values.put(260006, valInt);
            return this;
        }

        public Builder setRetryCount(int valInt) {
            this.values.put(260007, valInt);
            return this;
        }

        public Builder setVolume(float val) {
            this.values.put(260008, val);
            return this;
        }

        public Builder setRatio(float val) {
            this.values.put(260009, val);
            return this;
        }

        public Builder setMuted(boolean val) {
            this.values.put(260010, val);
            return this;
        }

        public Builder setAutoPlay(boolean val) {
            this.values.put(260011, val);
            return this;
        }

        public Builder setOrientation(int valInt) {
            // Uses key 2600012, matching getOrientation.
            this.values.put(2600012, valInt);
            return this;
        }

        public Builder setSlotId(String valStr) {
            this.values.put(260013, valStr);
            return this;
        }

        public Builder setUserId(String valStr) {
            this.values.put(260014, valStr);
            return this;
        }

        public Builder setWidth(int valInt) {
            this.values.put(260015, valInt);
            return this;
        }

        public Builder setHeight(int valInt) {
            this.values.put(260016, valInt);
            return this;
        }

        public Builder setSizes(int[] valIntArr) {
            this.values.put(260017, valIntArr);
            return this;
        }

        public Builder setPosition(int valInt) {
            this.values.put(260018, valInt);
            return this;
        }

        public Builder setRewardName(String valStr) {
            this.values.put(260019, valStr);
            return this;
        }

        public Builder setDelay(int valInt) {
            this.values.put(260020, valInt);
            return this;
        }

        public Builder setExtraInfo(String valStr) {
            this.values.put(260021, valStr);
            return this;
        }

        public Builder setScene(String valStr) {
            this.values.put(260022, valStr);
            return this;
        }

        public Builder setLoadType(TTAdLoadType valType) {
            // Stores the enum object itself, which getLoadType reads back with TTAdLoadType.class.
            this.values.put(260023, valType);
            return this;
        }

        public Builder setTag(String valStr) {
            this.values.put(260024, valStr);
            return this;
        }

        public Builder setCount(int valInt) {
            this.values.put(260025, valInt);
            return this;
        }

        public Builder setPreload(boolean val) {
            this.values.put(260026, val);
            return this;
        }

        public SlotConfig build() {
            // Wraps the accumulated values in a new SlotConfig; each call to build() yields a
            // separate SlotConfig over whatever values.build() returns.
            return new SlotConfig(values.build());
        }

    }

}
