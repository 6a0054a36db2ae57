/*
 * Turns an IMediationPrivacyConfig into a SparseArray under codes 262114 to 262118. Each entry is
 * a ValueGetter that calls the matching config getter when its get() is invoked.
 * PrivacyConfigValues reads back these same codes, so the two must stay in step.
 */
package com.bytedance.sdk.openadsdk.mediation.init.serializer;

import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;

public class PrivacyConfigSerializer {
    public static final SparseArray<Object> toSparseArray(IMediationPrivacyConfig config) {
        BridgeParamBuilder builder = BridgeParamBuilder.create();
        // A null config gives null rather than an empty array.
        if (config == null) {
            return null;
        }
        // The lists go in as the config returns them, with no wrapping in this method; the element
        // type is only asserted later by PrivacyConfigValues' unchecked casts.
        builder.put(262114, new ValueSet.ValueGetter() {
            @Override
            public List get() {
                return config.getCustomAppList();
            }
        });
        builder.put(262115, new ValueSet.ValueGetter() {
            @Override
            public List get() {
                return config.getCustomDevImeis();
            }
        });
        builder.put(262116, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isCanUseOaid();
            }
        });
        builder.put(262117, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isLimitPersonalAds();
            }
        });
        builder.put(262118, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isProgrammaticRecommend();
            }
        });
        return builder.build().sparseArray();
    }
}
