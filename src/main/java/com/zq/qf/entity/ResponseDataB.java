package com.zq.qf.entity;

/**
 * Reply whose data is a yes/no answer.
 */
public class ResponseDataB extends ResponseCode {
    private boolean data;

    public boolean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseDataB{" +
                "data=" + data + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
