/*
 * Carries one payment request: a fixed order id, timestamp and extras map, a pay type, channel,
 * sign and header map that can be reassigned, and a static slot for the current request.
 */
package com.ss.android.dypay.base;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PayRequest {
    public static PayRequest current;
    /**
     * EMPTY is an instance of the field-less Sentinel class, not a PayRequest, so it cannot stand
     * in for current.
     */
    public static final PayRequest.Sentinel EMPTY = new PayRequest.Sentinel();
    @NotNull
    public final String orderId;
    @NotNull
    public String payType;
    @NotNull
    public String channel;
    @NotNull
    public String sign;
    public final long timestamp;
    @NotNull
    public final Map<String, Object> extras;
    @NotNull
    public Map<String, Object> headers;

    @SuppressWarnings("unchecked")
    public PayRequest(String orderId, String payType, String channel, String sign, long timestamp,
                      Map<String, ? extends Object> extras, Map<String, Object> headers) {
        this.orderId = orderId;
        this.payType = payType;
        this.channel = channel;
        this.sign = sign;
        this.timestamp = timestamp;
        // The unchecked cast stores the caller's own map reference, so later changes to that map
        // show through extras.
        this.extras = (Map<String, Object>) extras;
        this.headers = headers;
    }

    public static final class Sentinel {
    }
}
