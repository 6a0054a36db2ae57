// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.bridge.ad.NativeExpressAdModel: the model of a
// self-rendered native ad, which NativeAdEventSender sends; it is the native model BaseBridge.
package com.bytedance.sdk.openadsdk.bridge.ad;

public abstract class NativeExpressAdModel extends BaseBridge {
}
