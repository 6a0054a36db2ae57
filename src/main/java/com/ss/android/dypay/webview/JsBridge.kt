package com.ss.android.dypay.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.ss.android.dypay.webview.jsbridge.CheckAppInstalledAndClose
import com.ss.android.dypay.webview.jsbridge.CloseWithResult
import com.ss.android.dypay.webview.jsbridge.FetchPaySettings
import com.ss.android.dypay.webview.jsbridge.InvokeNativeAction
import com.ss.android.dypay.webview.jsbridge.OpenAppMarket
import com.ss.android.dypay.webview.jsbridge.OpenUrl
import com.ss.android.dypay.webview.jsbridge.SetNativeCloseDisabled
import com.ss.android.dypay.webview.jsbridge.SetNativeNavVisible
import com.ss.android.dypay.webview.jsbridge.SetUiEnabled
import org.json.JSONObject

/**
 * The bridge the H5 cashier calls as window.DyPayBridge.call(method, paramsJson, callbackId). The
 * method runs on the UI thread; its answer goes back as
 * window.DyPayBridgeCallback(callbackId, {success, msg, code, data}).
 */
class JsBridge(private val activity: Activity, private val webView: WebView?) {

    @JavascriptInterface
    fun call(method: String, params: String?, callbackId: String?) {
        activity.runOnUiThread { dispatch(method, params, callbackId) }
    }

    fun dispatch(method: String, params: String?, callbackId: String?) {
        val callback = JsCallbackImpl(webView, callbackId)
        val handler = methods[method]
        if (handler == null) {
            callback.failure("no such method: $method", 0, null)
            return
        }
        val input = try {
            JSONObject(if (params.isNullOrEmpty()) "{}" else params)
        } catch (e: Exception) {
            JSONObject()
        }
        handler().handle(activity, input, callback)
    }

    class JsCallbackImpl(private val webView: WebView?, private val callbackId: String?) : JsCallback {
        fun success(msg: String, code: Int, data: JSONObject?) = onResult(true, msg, code, data)

        fun failure(msg: String, code: Int, data: JSONObject?) = onResult(false, msg, code, data)

        override fun onResult(success: Boolean, msg: String, code: Int, data: JSONObject?) {
            val result = JSONObject()
            result.put("success", success)
            result.put("msg", msg)
            result.put("code", code)
            result.put("data", data ?: JSONObject())
            webView?.evaluateJavascript(
                "window.$CALLBACK && window.$CALLBACK(${JSONObject.quote(callbackId ?: "")}, $result)", null)
        }
    }

    companion object {
        const val NAME = "DyPayBridge"
        const val CALLBACK = "DyPayBridgeCallback"

        val methods: Map<String, () -> JsBridgeMethod> = mapOf(
            "checkAppInstalledAndClose" to ::CheckAppInstalledAndClose,
            "closeWithResult" to ::CloseWithResult,
            "fetchPaySettings" to ::FetchPaySettings,
            "invokeNativeAction" to ::InvokeNativeAction,
            "openAppMarket" to ::OpenAppMarket,
            "openUrl" to ::OpenUrl,
            "setNativeCloseDisabled" to ::SetNativeCloseDisabled,
            "setNativeNavVisible" to ::SetNativeNavVisible,
            "setUiEnabled" to ::SetUiEnabled
        )
    }
}
