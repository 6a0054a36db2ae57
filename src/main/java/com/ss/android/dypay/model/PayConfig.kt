package com.ss.android.dypay.model

import org.json.JSONObject

/**
 * Pay config of one merchant app: how the cashier behaves on cancel and back press, and how the
 * top page is polled for the guide.
 */
class PayConfig(private val cashierConfig: CashierConfig?, val detectMaxCount: Int, val detectIntervalMs: Long) {
    fun getCashierConfig(): CashierConfig? = cashierConfig

    class CashierConfig(val retryOnCancel: Boolean, val closeOnCancel: Boolean, val disableBackPress: Boolean)

    companion object {
        fun from(json: JSONObject?): PayConfig? {
            json ?: return null
            val cashier = json.optJSONObject("cashier_config")?.let {
                CashierConfig(it.optBoolean("retry_on_cancel", true), it.optBoolean("close_on_cancel", false),
                    it.optBoolean("disable_back_press", false))
            }
            return PayConfig(cashier, json.optInt("detect_max_count", 3), json.optLong("detect_interval_ms", 500L))
        }
    }
}
