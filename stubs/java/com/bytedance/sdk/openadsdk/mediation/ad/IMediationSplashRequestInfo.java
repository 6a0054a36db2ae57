// Stand-in for the closed CSJ ad SDK's IMediationSplashRequestInfo (fallback splash network of a slot).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationSplashRequestInfo {
    String getAdnName();

    String getAdnSlotId();

    String getAppId();

    String getAppkey();
}
