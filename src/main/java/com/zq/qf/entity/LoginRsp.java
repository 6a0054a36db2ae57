/*
 * Login response holding session identifiers (cid, unionId, sid, uid) plus a masked mobile number,
 * a login time, an autoToken, and a registration channel and time. Each sits behind a getter and
 * setter, over the inherited ResponseCode fields.
 */
package com.zq.qf.entity;

/**
 * Shares its cid, unionId, loginTime, maskMobileNum, sid and uid fields with BindPhoneRsp but is
 * not related to it by inheritance, so a value of one type cannot be passed where the other is
 * expected.
 */
public class LoginRsp extends ResponseCode {
    private String autoToken;
    private String cid;
    private String unionId;
    private String loginTime;
    private String maskMobileNum;
    private String sid;
    private String uid;
    private String registerChn;
    /**
     * A long that is zero until set, while loginTime stays a String.
     */
    private long registerTime;

    public String getAutoToken() {
        return autoToken;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getRegisterChn() {
        return registerChn;
    }

    public void setRegisterChn(String registerChn) {
        this.registerChn = registerChn;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getMaskMobileNum() {
        return maskMobileNum;
    }

    public void setMaskMobileNum(String maskMobileNum) {
        this.maskMobileNum = maskMobileNum;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
