package com.zq.qf.entity;

/**
 * Reply whose data is a plain string (an order payload or an HTML pay form).
 */
public class ResponseData extends ResponseCode {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "data=" + data + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
