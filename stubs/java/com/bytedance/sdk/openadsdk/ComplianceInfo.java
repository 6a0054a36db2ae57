// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.ComplianceInfo (download-ad app facts).
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getPermissionUrl();

    String getFunctionDescUrl();
}
