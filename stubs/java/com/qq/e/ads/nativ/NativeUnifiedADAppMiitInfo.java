// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo (app facts shown beside a download ad): plain placeholders.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String getAppName() {
        return "Placeholder app";
    }

    public String getAuthorName() {
        return "Placeholder developer";
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getSuitableAge() {
        return "";
    }

    public String getIcpNumber() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getDescriptionUrl() {
        return "";
    }
}
