package com.ss.android.dypay.api;

import java.util.Map;

/**
 * Receives the end of one payment: "resultCode" ("0" paid, "1" cancelled, "2" not paid or failed,
 * "3" still processing, "100" closed by the cashier) and "errorMsg", plus "extra" when the cashier
 * sent one.
 */
public interface IDyPayResultCallback {
    void onResult(Map<String, String> result);
}
