// Stand-in for the brasavik ad SDK's shared visible-activity counter (cn.brasavik.sdk.core.service.b, closed SDK).
package cn.brasavik.sdk.core.service;

import java.util.concurrent.atomic.AtomicInteger;

public class b {
    /** Number of the host's activities currently started (visible). */
    public static final AtomicInteger viewSize = new AtomicInteger();
}
