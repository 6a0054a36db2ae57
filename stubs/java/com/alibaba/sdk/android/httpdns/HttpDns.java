// Stand-in for Alibaba Cloud HTTPDNS (closed SDK, not served): one service per account that resolves
// with this device's own resolver (no outside DNS service); pre-resolved hosts are kept for their answers.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new ConcurrentHashMap<>();

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICES.computeIfAbsent(accountId, id -> new Service());
    }

    static final class Service implements HttpDnsService {
        private final Map<String, InetAddress[]> resolved = new ConcurrentHashMap<>();

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts) {
            final List<String> copy = new ArrayList<>(hosts);
            Thread thread = new Thread(() -> {
                for (String host : copy) {
                    try {
                        resolved.put(host, InetAddress.getAllByName(host));
                    } catch (UnknownHostException ignored) {
                        // left for the synchronous lookup to try again
                    }
                }
            }, "httpdns-preresolve");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
            InetAddress[] addresses = resolved.get(host);
            if (addresses == null) {
                try {
                    addresses = InetAddress.getAllByName(host);
                } catch (UnknownHostException e) {
                    addresses = new InetAddress[0];
                }
            }
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address && type != RequestIpType.v6) {
                    v4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address && type != RequestIpType.v4) {
                    v6.add(address.getHostAddress());
                }
            }
            return new HTTPDNSResult(v4.toArray(new String[0]), v6.toArray(new String[0]));
        }
    }
}
