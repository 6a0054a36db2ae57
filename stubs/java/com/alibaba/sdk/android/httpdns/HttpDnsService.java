// Stand-in for Alibaba Cloud HTTPDNS (closed SDK, not served): the resolving service.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hosts);

    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);
}
