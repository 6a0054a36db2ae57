package com.zq.qf.util;

import android.os.Handler;
import android.os.Looper;

import com.zq.qf.entity.IPInfo;

import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

/**
 * Reachability probes and the device's own addresses.
 */
public class IPUtil {

    public interface ResultCallback {
        void onSuccess(String ipv6Address);

        void onFailure(String reason);
    }

    /**
     * Blocking: true as soon as one of up to {@code tries} requests to the url gets an HTTP answer.
     */
    public static boolean isArrived(String url, int tries) {
        for (int i = 0; i < tries; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() > 0) {
                    return true;
                }
            } catch (Exception e) {
                Logger.e("IPUtil", url + " 不可达: " + e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return false;
    }

    /** The device's first non-loopback address; carrier and region are not known on the device. */
    public static CompletableFuture<IPInfo> getIpAsync() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                            return new IPInfo(address.getHostAddress(), "", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Looks for a global IPv6 address of this device and reports it, or the reason there is none,
     * on the main thread within timeoutMs.
     */
    public static void fetchValidIPv6AddressAsync(int timeoutMs, ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CompletableFuture<String> future = CompletableFuture.supplyAsync(IPUtil::findGlobalIPv6);
        // completeOnTimeout needs API 31: the main thread ends the wait instead.
        main.postDelayed(() -> future.complete(null), timeoutMs);
        future.thenAccept(address -> main.post(() -> {
            if (address != null) {
                callback.onSuccess(address);
            } else {
                callback.onFailure("no global ipv6 address");
            }
        }));
    }

    private static String findGlobalIPv6() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                            && (address.getAddress()[0] & 0xfe) != 0xfc) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
