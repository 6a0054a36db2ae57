// Stand-in for the closed CSJ ad SDK's IMediationNativeAdTokenCallback (result of a native bidding-token request).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationNativeAdTokenCallback {
    void onAdTokenLoaded(String token, IMediationNativeTokenInfo info);

    void onAdTokenLoadedFail(int code, String message);
}
