// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.dislike.NativeAdWrapper: the native
// ad a to-banner listener gets; it is the app-side feed ad over the model.
package com.bytedance.sdk.openadsdk.mediation.ad.dislike;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.FeedAdWrapper;

public class NativeAdWrapper extends FeedAdWrapper implements IMediationNativeAdInfo {
    public NativeAdWrapper(Bridge model) {
        super(model);
    }
}
