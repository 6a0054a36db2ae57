package com.zq.qf.entity;

/**
 * Member expiry reply: expire is the end of the member time in milliseconds.
 */
public class ObjInfo extends VpnExpire {
    private long expire;

    public long getExpire() {
        return expire;
    }

    @Override
    public String toString() {
        return "ObjInfo{" +
                "expire=" + expire + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
