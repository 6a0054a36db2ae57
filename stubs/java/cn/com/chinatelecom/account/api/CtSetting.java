// Stand-in for the telecom one-key login SDK's timeouts (cn.com.chinatelecom.account.api.CtSetting, closed SDK).
package cn.com.chinatelecom.account.api;

public class CtSetting {
    static final int DEFAULT_CONN_TIMEOUT = 3000;
    static final int DEFAULT_READ_TIMEOUT = 3000;
    static final int DEFAULT_TOTAL_TIMEOUT = 5000;

    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    /** Milliseconds; a value of 0 or less takes the default. */
    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }

    public static int getConnTimeout(CtSetting setting) {
        return setting == null || setting.connTimeout <= 0 ? DEFAULT_CONN_TIMEOUT : setting.connTimeout;
    }

    public static int getReadTimeout(CtSetting setting) {
        return setting == null || setting.readTimeout <= 0 ? DEFAULT_READ_TIMEOUT : setting.readTimeout;
    }

    public static int getTotalTimeout(CtSetting setting) {
        return setting == null || setting.totalTimeout <= 0 ? DEFAULT_TOTAL_TIMEOUT : setting.totalTimeout;
    }
}
