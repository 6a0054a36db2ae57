package com.ss.android.dypay.base.settings

import android.content.Context
import com.ss.android.dypay.base.ContextHolder
import org.json.JSONObject

/**
 * Pay settings per merchant and app, kept in the app's preferences. cashierUrl is the address of
 * the H5 cashier used when no Douyin app can take the payment.
 */
object PaySettingsManager {
    @JvmStatic
    var isDebug: Boolean = false

    @JvmStatic
    var cashierUrl: String = ""

    private var sessionCheckEnabled = false

    @JvmStatic
    fun isSessionCheckEnabled(): Boolean = sessionCheckEnabled

    private fun prefs() = ContextHolder.contextRef?.get()?.getSharedPreferences("dy_pay_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getSettings(merchantId: String, appId: String): String {
        return prefs()?.getString("${merchantId}_$appId", "") ?: ""
    }

    @JvmStatic
    fun saveSettings(merchantId: String, appId: String, settings: JSONObject) {
        sessionCheckEnabled = settings.optBoolean("session_check_enable", false)
        prefs()?.edit()?.putString("${merchantId}_$appId", settings.toString())?.apply()
    }
}
