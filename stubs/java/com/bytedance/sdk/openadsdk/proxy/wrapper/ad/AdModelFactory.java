// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory: turns what
// crossed a callback into the ad model Bridge the app-side wrappers call.
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ParamBuilder;

public final class AdModelFactory {
    private AdModelFactory() {
    }

    public static Bridge create(Object model) {
        return model instanceof Bridge ? (Bridge) model : ParamBuilder.EMPTY_BRIDGE;
    }
}
