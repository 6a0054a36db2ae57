// Stand-in for the closed CSJ ad SDK's IMediationDrawAdTokenCallback (result of a draw bidding-token request).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationDrawAdTokenCallback {
    void onAdTokenLoaded(String token, IMediationDrawTokenInfo info);

    void onAdTokenLoadedFail(int code, String message);
}
