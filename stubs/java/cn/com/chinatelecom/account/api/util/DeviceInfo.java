// Stand-in for the telecom one-key login SDK's device facts (cn.com.chinatelecom.account.api.util.DeviceInfo, closed SDK).
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class DeviceInfo {
    private static volatile String hostOverride;

    private DeviceInfo() {
    }

    /** The gateway address for AuthType.CUSTOM requests. */
    public static String getCustomUrl(Context context) {
        return RequestFactory.getCustomUrl();
    }

    /** A host that replaces the gateway's own host name in request URLs; null for none. */
    public static String getHostOverride() {
        return hostOverride;
    }

    public static void setHostOverride(String host) {
        hostOverride = host;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }
}
