/*
 * Packs an IMediationConfig into a SparseArray under integer codes 264101 to 264111 so it can
 * cross the bridge as plain data. Most entries wrap one config getter in a ValueGetter, so the
 * getter runs only when get() is invoked. The user-info segment is the exception: it is serialized
 * on the spot by UserInfoSegmentSerializer and nested as its own SparseArray. ConfigValues reads
 * the same codes on the other side, so a code changed here must be changed there too.
 */
package com.bytedance.sdk.openadsdk.mediation.init.serializer;

import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;

import org.json.JSONObject;

public class ConfigSerializer {
    public static final SparseArray<Object> toSparseArray(IMediationConfig config) {
        BridgeParamBuilder builder = BridgeParamBuilder.create();
        // A null config returns null, not an empty array, and the builder created just above is
        // dropped.
        if (config == null) {
            return null;
        }
        // Each ValueGetter captures the config reference, so get() reflects the config's state at
        // the time it is called, not at the time this method ran.
        builder.put(264101, new ValueSet.ValueGetter() {
            @Override
            public String get() {
                return config.getPublisherDid();
            }
        });

        builder.put(264102, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isOpenAdnTest();
            }
        });

        // Unlike its neighbours, this entry is computed now and calls the getter twice. When the
        // segment is null, the key is still put, with a null value, which
        // ConfigValues.getUserInfoForSegment turns into a null result.
        builder.put(264103, config.getMediationConfigUserInfoForSegment() != null ?
                UserInfoSegmentSerializer.toSparseArray(config.getMediationConfigUserInfoForSegment()) :
                null);

        builder.put(264104, new ValueSet.ValueGetter() {
            @Override
            public Map get() {
                return config.getLocalExtra();
            }
        });

        builder.put(264105, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.getHttps();
            }
        });

        builder.put(264106, new ValueSet.ValueGetter() {
            @Override
            public JSONObject get() {
                return config.getCustomLocalConfig();
            }
        });

        builder.put(264107, new ValueSet.ValueGetter() {
            @Override
            public String get() {
                return config.getOpensdkVer();
            }
        });

        builder.put(264108, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isWxInstalled();
            }
        });

        builder.put(264109, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isSupportH265();
            }
        });

        builder.put(264110, new ValueSet.ValueGetter() {
            @Override
            public Boolean get() {
                return config.isSupportSplashZoomout();
            }
        });

        // The value is read from config.wxAppId(), while ConfigValues exposes the same code 264111
        // as getWxAppId().
        builder.put(264111, new ValueSet.ValueGetter() {
            @Override
            public String get() {
                return config.wxAppId();
            }
        });
        return builder.build().sparseArray();
    }
}
