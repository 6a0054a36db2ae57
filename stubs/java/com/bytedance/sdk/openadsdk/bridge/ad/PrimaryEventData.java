// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.bridge.ad.PrimaryEventData: event data an
// AdEventSender hands over; it answers no calls.
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class PrimaryEventData implements Bridge {
    @Override
    public ValueSet values() {
        return br.le().br();
    }

    @Override
    public <T> T call(int code, ValueSet args, Class<T> returnType) {
        return null;
    }
}
