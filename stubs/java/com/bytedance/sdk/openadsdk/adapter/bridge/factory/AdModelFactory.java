// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.adapter.bridge.factory.AdModelFactory: the
// mediation side's name for proxy.wrapper.ad.AdModelFactory.
package com.bytedance.sdk.openadsdk.adapter.bridge.factory;

import com.bykv.vk.openvk.api.proto.Bridge;

public final class AdModelFactory {
    private AdModelFactory() {
    }

    public static Bridge fromObject(Object model) {
        return com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory.create(model);
    }
}
