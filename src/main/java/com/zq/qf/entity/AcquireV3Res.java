/*
 * Response wrapper that adds a nested connection-settings object to the status fields inherited
 * from ResponseCode. Callers read everything through getData, which returns null until setData
 * runs.
 */
package com.zq.qf.entity;

public class AcquireV3Res extends ResponseCode {
    private AcquireV3 data;

    public AcquireV3 getData() {
        return data;
    }

    public void setData(AcquireV3 data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AcquireV3Res{" +
                "data=" + data +
                '}';
    }

    /**
     * Plain holder with public fields and no accessors, so it is read and written directly. port
     * is kept as a String, while vpnMode, aclMode and encryptMethod are ints that default to 0.
     */
    public static class AcquireV3 {
        public String host;
        public String port;
        public String username;
        public String password;
        public String lns;
        public int vpnMode;
        public int aclMode;
        public int encryptMethod;
        public String encryptKey;
        public String obfs;
        public String obfsHost;
        public String obfsUri;
        public String obfsHttpMethod;

        @Override
        public String toString() {
            // Concatenation prints null for any String field that was never set.
            return "AcquireV3{" +
                    "host='" + host + '\'' +
                    ", port='" + port + '\'' +
                    ", username='" + username + '\'' +
                    ", password='" + password + '\'' +
                    ", lns='" + lns + '\'' +
                    ", vpnMode=" + vpnMode +
                    ", aclMode=" + aclMode +
                    ", encryptMethod=" + encryptMethod +
                    ", encryptKey='" + encryptKey + '\'' +
                    ", obfs='" + obfs + '\'' +
                    ", obfsHost='" + obfsHost + '\'' +
                    ", obfsUri='" + obfsUri + '\'' +
                    ", obfsHttpMethod='" + obfsHttpMethod + '\'' +
                    '}';
        }
    }
}
