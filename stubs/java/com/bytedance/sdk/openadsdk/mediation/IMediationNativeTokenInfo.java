// Stand-in for the closed CSJ ad SDK's IMediationNativeTokenInfo (loads native ads by an ad markup).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;

public interface IMediationNativeTokenInfo {
    void loadNativeAdByAdm(String adm, TTAdNative.FeedAdListener listener);
}
