/*
 * Reads ad state from a remote bridge with one query per getter: each method builds an empty
 * argument set, calls the bridge with its own code and the expected result type, and returns the
 * answer. A null bridge passed to the constructor is replaced by the builder's default bridge, so
 * every getter can call it without a null check. Primitive getters unbox the bridge's answer
 * directly, while the two getters that receive a Bridge wrap it in a proxy before returning it.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.AdnInfoProxy;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.BannerViewProxy;

import java.util.Map;

public class AdInfoBridge {
    private final Bridge bridge;

    public AdInfoBridge(Bridge bridge) {
        this.bridge = bridge != null ? bridge : BridgeParamBuilder.DEFAULT_BRIDGE;
    }

    public boolean isSkipped() {
        // Capacity 0: these queries take no arguments, so only the dispatch code tells them apart.
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266001, builder.build(), boolean.class);
    }

    public boolean isMuted() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266002, builder.build(), boolean.class);
    }

    public boolean isRewarded() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266003, builder.build(), boolean.class);
    }
    public float getVolume() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266004, builder.build(), float.class);
    }
    public boolean isPaused() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266005, builder.build(), boolean.class);
    }
    public Map<String, Object> getExtraInfo() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        // The raw Map result is returned unchecked as Map<String, Object>; its contents are
        // whatever the bridge side supplies.
        return  bridge.call(266006, builder.build(), Map.class);
    }
    public boolean isCached() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266007, builder.build(), boolean.class);
    }
    public String getMediaType() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266008, builder.build(), String.class);
    }
    public boolean isAutoPlay() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266009, builder.build(), boolean.class);
    }
    /**
     * The returned bridge is wrapped as a BannerViewProxy; a null answer yields null instead of a
     * proxy around nothing.
     */
    public BannerViewProxy getVideoInfo() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        Bridge tmp = bridge.call(266101, builder.build(), Bridge.class);
        if (tmp != null) {
            return new BannerViewProxy(tmp);
        }
        return null;
    }

    public float getDuration() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266010, builder.build(), float.class);
    }

    public float getRatio() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266011, builder.build(), float.class);
    }
    /**
     * Same pattern as getVideoInfo with code 266102, wrapping a non-null result in an AdnInfoProxy
     * and returning null otherwise.
     */
    public AdnInfoProxy getImageInfo() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        Bridge tmp = bridge.call(266102, builder.build(), Bridge.class);
        if (tmp != null) {
            return new AdnInfoProxy(tmp);
        }
        return null;

    }
    public String getAdId() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return  bridge.call(266103, builder.build(), String.class);
    }
    public int getPriority() {
        BridgeParamBuilder builder = BridgeParamBuilder.create(0);
        Bridge bridge = this.bridge;
        return bridge.call(266104, builder.build(), int.class);
    }
}
