package com.ss.android.dypay.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ss.android.dypay.R
import com.ss.android.dypay.activity.permission.PermissionHelper
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.utils.PayUtils
import com.ss.android.dypay.views.dialog.DyPayDialog
import com.ss.android.dypay.webview.JsBridge
import com.ss.android.dypay.webview.NativeWebPage
import org.json.JSONObject

/**
 * The H5 cashier (intent extra "url") in a WebView with the pay JS bridge. It ends with RESULT_OK
 * and the extras code/msg the page or the user chose; closing asks first (retain dialog).
 */
class DyPayH5Activity : Activity(), NativeWebPage {
    var webView: WebView? = null
    var bridge: JsBridge? = null
    var closeDisabled = false
    var retainDialog: DyPayDialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dypay_activity_h5_layout)
        findViewById<View>(R.id.dy_pay_back_view)!!.setOnClickListener { invokeNativeAction() }
        val webView = findViewById<WebView>(R.id.dy_pay_webview)!!
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                PermissionHelper(this@DyPayH5Activity, request).show()
            }
        }
        val bridge = JsBridge(this, webView)
        this.bridge = bridge
        webView.addJavascriptInterface(bridge, JsBridge.NAME)
        val url = intent.getStringExtra("url") ?: ""
        logEvent("h5_open", url, null)
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        invokeNativeAction()
    }

    override fun invokeNativeAction() {
        if (closeDisabled) {
            return
        }
        val dialog = DyPayDialog(this, getString(R.string.dypay_retain_title), getString(R.string.dypay_cancel_pay),
            getString(R.string.dypay_continue), H5RetainListener(this))
        retainDialog = dialog
        dialog.show()
        logEvent("retain_show", "", null)
    }

    override fun setNativeCloseDisabled(disabled: Boolean) {
        closeDisabled = disabled
        findViewById<View>(R.id.dy_pay_back_view)!!.visibility = if (disabled) View.INVISIBLE else View.VISIBLE
    }

    override fun setNativeNavVisible(visible: Boolean) {
        findViewById<View>(R.id.dy_pay_webview_title_bar)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The user gave up paying: the entrance gets code 1 (cancelled). */
    fun retainCancel() {
        logEvent("retain_click", "cancel", null)
        val data = Intent()
        data.putExtra("code", 1)
        data.putExtra("msg", "用户取消支付")
        setResult(RESULT_OK, data)
        finish()
    }

    fun logEvent(event: String, value: String, extra: JSONObject?) {
        val params = extra ?: JSONObject()
        params.put("value", value)
        params.put("trace_id", PayUtils.traceId)
        PayEventLogger.logEvent("h5_$event", params)
    }

    override fun onDestroy() {
        retainDialog?.dismiss()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun onRetainCancel(activity: DyPayH5Activity) {
            activity.retainCancel()
        }

        /** Bit 4 of mask leaves extra out. */
        @JvmStatic
        fun logEvent(activity: DyPayH5Activity, event: String, value: String, extra: JSONObject?, mask: Int) {
            activity.logEvent(event, value, if (mask and 4 != 0) null else extra)
        }
    }
}
