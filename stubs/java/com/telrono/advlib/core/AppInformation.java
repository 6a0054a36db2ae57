// Stand-in for the telrono ad SDK's download-app disclosure data (closed SDK).
package com.telrono.advlib.core;

public class AppInformation {
    private final String appVersion;
    private final String developers;
    private final String functionDescUrl;
    private final String permissionProtocolUrl;
    private final String privacyProtocolUrl;

    public AppInformation(String appVersion, String developers, String functionDescUrl,
                          String permissionProtocolUrl, String privacyProtocolUrl) {
        this.appVersion = appVersion;
        this.developers = developers;
        this.functionDescUrl = functionDescUrl;
        this.permissionProtocolUrl = permissionProtocolUrl;
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }
}
