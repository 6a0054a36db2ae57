// Stand-in for the closed CSJ ad SDK's MediationAdDislike (a mediated ad's dislike dialog).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(IMediationDislikeCallback callback);
}
