package com.zq.qf.entity;

/**
 * Member expiry reply (/bs/memberExpire) as the pay poll reads it: data carries the expiry with the
 * member's outbound and inbound servers. ObjInfo is the same reply read by its top-level expire.
 */
public class VpnExpire extends ResponseCode {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String out;
        private String in;
        private long expire;

        public String getOut() {
            return out;
        }

        public String getIn() {
            return in;
        }

        public long getExpire() {
            return expire;
        }
    }
}
