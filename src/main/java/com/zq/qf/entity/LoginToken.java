/*
 * Not a ResponseCode subtype: it carries its own result, msg and a nested bean of four strings.
 */
package com.zq.qf.entity;

public class LoginToken {
    public LoginTokenBean data;
    public String msg;
    public int result;

    public static class LoginTokenBean {
        public String accessCode;
        public String authCode;
        public String expiredTime;
        public String operatorType;
    }
}
