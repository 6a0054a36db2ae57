// Stand-in for the closed CSJ ad SDK's MediationShakeViewListener (shake view closed).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationShakeViewListener {
    void onDismissed();
}
