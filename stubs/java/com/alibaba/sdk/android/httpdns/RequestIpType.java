// Stand-in for Alibaba Cloud HTTPDNS (closed SDK, not served): which address families to resolve.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4,
    v6,
    both
}
