// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.DrawFeedAdWrapper: the app-side
// TTDrawFeedAd over a draw-feed ad model.
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class DrawFeedAdWrapper extends FeedAdWrapper implements TTDrawFeedAd {
    public DrawFeedAdWrapper(Bridge model) {
        super(model);
    }
}
