package com.zq.qf.entity;

/**
 * Common reply head: code 100 means success; msg carries the server's text otherwise.
 */
public class ResponseCode {
    protected int code;
    protected String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResponseCode{" +
                "code=" + code + ", " +
                "msg=" + msg +
                "}";
    }
}
