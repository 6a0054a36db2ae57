// Stand-in for the closed CSJ ad SDK's IMediationDislikeCallback (dislike dialog result).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
