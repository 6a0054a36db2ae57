package com.zq.qf.entity;

/**
 * WeChat pay order parameters as the WeChat SDK's PayReq takes them.
 */
public class WechatPayData {
    private String appId;
    private String prepayId;
    private String partnerId;
    private String timeStamp;
    private String nonceStr;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "WechatPayData{" +
                "appId=" + appId + ", " +
                "prepayId=" + prepayId + ", " +
                "partnerId=" + partnerId + ", " +
                "timeStamp=" + timeStamp + ", " +
                "nonceStr=" + nonceStr + ", " +
                "packageValue=" + packageValue + ", " +
                "sign=" + sign +
                "}";
    }
}
