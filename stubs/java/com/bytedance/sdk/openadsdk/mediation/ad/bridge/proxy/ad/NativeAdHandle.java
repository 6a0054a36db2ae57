// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.ad.NativeAdHandle: a
// native ad as the mediation side hands it to BannerViewProxy.
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.ad;

public interface NativeAdHandle {
}
