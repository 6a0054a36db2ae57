/*
 * Wraps a slot value set as a SlotConfig and converts any SlotConfig back into a keyed value set.
 * Reading goes through getAdInfo, which looks for an ad info bridge under a primary key and then a
 * fallback key, and through getExtraId. Writing goes through toValueSetWithId, which copies the
 * config's getters under fixed keys, recovers the config's own backing value set by reflection to
 * carry over its bridge and slot object, and adds the extra id only when it is non-empty.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.text.TextUtils;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.bridge.config.SlotConfig;

import java.lang.reflect.Field;

public class MediationAdSlotParams extends SlotConfig {
    private final ValueSet valueSet;

    public MediationAdSlotParams(ValueSet values) {
        super(values);
        // A null input is stored as the shared empty value set, so lookups on valueSet below
        // always have an object to call.
        this.valueSet = values != null ? values : BridgeParamBuilder.EMPTY_VALUE_SET;
    }

    /**
     * Key 8260028 is tried first and 260026 only when that is absent; any error thrown while
     * reading the fallback is swallowed and yields null.
     */
    private static Bridge findBridge(ValueSet valueSet) {
        Bridge bridge = null;
        if (valueSet != null) {
            bridge = valueSet.objectValue(8260028, Bridge.class);
            if (bridge == null) {
                try {
                    bridge = valueSet.objectValue(260026, Bridge.class);
                } catch (Throwable thr) {
                    // ignore
                }
            }
        }
        return bridge;
    }

    public AdInfoBridge getAdInfo() {
        Bridge bridge = findBridge(valueSet);

        if (bridge != null) {
            return new AdInfoBridge(bridge);
        }
        return null;
    }
    public String getExtraId() {
        if (valueSet == null) {
            return null;
        }
        return valueSet.objectValue(8260029, String.class);
    }
    public static final ValueSet toValueSet(SlotConfig config) {
        return toValueSetWithId(config, null);
    }
    public static final ValueSet toValueSetWithId(SlotConfig config, String extraId) {
        BridgeParamBuilder builder = BridgeParamBuilder.create();

        // A null config gives an empty value set rather than an exception.
        if (config == null) {
            return builder.build();
        }

        builder.add(260001, config.getAppId())
                .add(260002, config.getAppName())
                .add(260003, config.getAppVersion())
                .add(260004, config.getAppChannel())
                .add(260005, config.isDebug())
                .add(260006, config.getTimeout())
                .add(260007, config.getRetryCount())
                .add(7, config.getTimeout())
                .add(8, config.getRetryCount())
                .add(260008, config.getVolume())
                .add(260009, config.getRatio())
                .add(10, config.getVolume())
                .add(9, config.getRatio())
                .add(260010, config.isMuted())
                .add(260011, config.isAutoPlay())
                .add(2600012, config.getOrientation())
                .add(260013, config.getSlotId())
                .add(260014, config.getUserId())
                .add(260015, config.getWidth())
                .add(260016, config.getHeight())
                .add(260017, config.getSizes())
                .add(260018, config.getPosition())
                .add(260019, config.getRewardName())
                .add(260020, config.getDelay())
                .add(260021, config.getExtraInfo())
                .add(260022, config.getScene())
                .add(260023, config.getLoadType());


        // look up the original value set held by the config through reflection
        ValueSet slotValues = null;
        // Every field declared by the config's runtime class, not inherited ones, is opened and
        // read; when several hold a ValueSet, the last one visited wins. Any reflection failure
        // ends the scan silently, keeping whatever was found so far.
        try {
            for (Field field : config.getClass()
                    .getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(config) instanceof ValueSet) {
                    slotValues = (ValueSet) field.get(config);
                }
                field.setAccessible(false);
            }
        } catch (Exception e) {
            // ignore
        }
        // Both entries are added only when a backing value set was found; the bridge comes from
        // findBridge, so it may itself be null.
        if (slotValues != null) {
            builder.add(8260028, findBridge(slotValues));
            builder.add(260027, (Object) slotValues.objectValue(260027, IMediationAdSlot.class));
        }
        builder.add(260024, config.getTag())
                .add(260025, config.getCount())
                .add(260008, config.getVolume());
        // Null or empty ids are skipped, so toValueSet, which passes null, never writes key
        // 8260029.
        if (!TextUtils.isEmpty(extraId)) {
            builder.add(8260029, extraId);
        }
        return builder.build();
    }

    public ValueSet getValueSet() {
        return valueSet;
    }

    public static ValueSet withPlacementId(ValueSet source, String placementId) {

        BridgeParamBuilder builder = BridgeParamBuilder.from(source);
        builder.add(260022, placementId);
        return builder.build();
    }
}
