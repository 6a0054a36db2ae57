package com.zq.qf.entity;

/**
 * Version check reply: the newest version and where to get it.
 */
public class Version extends ResponseCode {
    private int versionCode;
    private String versionName;
    private String content;
    private String url;
    private int forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String toString() {
        return "Version{" +
                "versionCode=" + versionCode + ", " +
                "versionName=" + versionName + ", " +
                "content=" + content + ", " +
                "url=" + url + ", " +
                "forceUpdate=" + forceUpdate + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
