// Stand-in for the closed CSJ ad SDK's IMediationNativeAdInfo (a native ad handed to a to-banner listener).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationNativeAdInfo {
}
