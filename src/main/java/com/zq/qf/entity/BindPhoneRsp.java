/*
 * Response type holding six String fields (cid, unionId, loginTime, maskMobileNum, sid and uid) on
 * top of ResponseCode, each behind a plain getter and setter.
 */
package com.zq.qf.entity;

/**
 * There is no toString override, so printing an instance gives Object's class-name-and-hash form.
 */
public class BindPhoneRsp extends ResponseCode {

    private String cid;
    private String unionId;
    /**
     * loginTime is kept as text, whereas LoginRsp's registerTime is a long.
     */
    private String loginTime;
    private String maskMobileNum;
    private String sid;
    private String uid;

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
