// Stand-in for the closed CSJ ad SDK's IMediationDrawTokenInfo (loads draw ads by an ad markup).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;

public interface IMediationDrawTokenInfo {
    void loadDrawAdByAdm(String adm, TTAdNative.DrawFeedAdListener listener);
}
