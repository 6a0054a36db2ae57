// Stand-in for the telecom one-key login SDK's host lookup (cn.com.chinatelecom.account.api.http.NetworkUtil, closed SDK).
package cn.com.chinatelecom.account.api.http;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** The address the gateway host is bound to; the stand-in gateway runs in this process. */
    public static String getHostIp() {
        return "127.0.0.1";
    }
}
