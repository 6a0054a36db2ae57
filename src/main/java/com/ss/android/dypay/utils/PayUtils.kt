package com.ss.android.dypay.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ss.android.dypay.R

/**
 * traceId names the running payment in logs. marketUrl is an app market link the merchant may
 * set for devices whose own market should not be used.
 */
object PayUtils {
    @JvmStatic
    var traceId: String = ""

    @JvmStatic
    var marketUrl: String = ""

    private const val AWEME_MARKET_URL = "market://details?id=com.ss.android.ugc.aweme"

    /**
     * Opens the device's app market at the Douyin app. If no market takes it and toastOnFail is
     * set, the user is told to download with a browser.
     */
    @JvmStatic
    fun openAppMarket(activity: Activity, toastOnFail: Boolean) {
        if (!openMarketUrl(activity, AWEME_MARKET_URL) && toastOnFail) {
            Toast.makeText(activity, R.string.dypay_download_with_browser, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun openMarketUrl(activity: Activity, url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
