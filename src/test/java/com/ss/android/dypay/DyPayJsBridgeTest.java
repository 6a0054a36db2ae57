package com.ss.android.dypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ss.android.dypay.activity.DyPayH5Activity;
import com.ss.android.dypay.base.ContextHolder;
import com.ss.android.dypay.base.settings.PaySettingsManager;
import com.ss.android.dypay.webview.JsBridge;
import com.ss.android.dypay.webview.jsbridge.CloseWithResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DyPayJsBridgeTest {
    private DyPayH5Activity h5;
    private JsBridge h5Bridge;
    private Activity plain;
    private WebView plainWebView;
    private JsBridge plainBridge;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("url", "https://127.0.0.1:8443/dypay/cashier.html");
        h5 = Robolectric.buildActivity(DyPayH5Activity.class, intent).setup().get();
        h5Bridge = h5.getBridge();
        plain = Robolectric.buildActivity(Activity.class).setup().get();
        plainWebView = new WebView(plain);
        plainBridge = new JsBridge(plain, plainWebView);
        ContextHolder.contextRef = new WeakReference<>(plain); // as a running payment sets it
    }

    /** The answer the page got last, as the JSON passed to its callback. */
    private static JSONObject answer(WebView webView) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    private static void assertAnswer(WebView webView, boolean success, String msg, int code) throws Exception {
        JSONObject answer = answer(webView);
        assertEquals(success, answer.getBoolean("success"));
        assertEquals(msg, answer.getString("msg"));
        assertEquals(code, answer.getInt("code"));
    }

    @Test
    public void nativePageMethodsActOnTheH5PageAndFailElsewhere() throws Exception {
        h5Bridge.dispatch("setNativeCloseDisabled", "{\"disableNativeClose\":true}", "1");
        assertAnswer(h5.getWebView(), true, "success", 1);
        assertEquals(View.INVISIBLE, h5.findViewById(R.id.dy_pay_back_view).getVisibility());
        h5.onBackPressed();
        assertEquals(null, h5.getRetainDialog());

        h5Bridge.dispatch("setNativeNavVisible", "{\"need_show\":false}", "2");
        assertEquals(View.GONE, h5.findViewById(R.id.dy_pay_webview_title_bar).getVisibility());

        h5Bridge.dispatch("setNativeCloseDisabled", "{\"disableNativeClose\":false}", "3");
        h5Bridge.dispatch("invokeNativeAction", "{}", "4");
        assertAnswer(h5.getWebView(), true, "success", 1);
        assertTrue(h5.getRetainDialog().isShowing());

        for (String method : new String[] {"setNativeNavVisible", "invokeNativeAction"}) {
            plainBridge.dispatch(method, "{}", "5");
            assertAnswer(plainWebView, false, "can not handle", 0);
        }
        plainBridge.dispatch("setNativeCloseDisabled", "{\"disableNativeClose\":true}", "6");
        assertAnswer(plainWebView, false, "can not handle", 0);
        plainBridge.dispatch("noSuchMethod", "{}", "7");
        assertAnswer(plainWebView, false, "no such method: noSuchMethod", 0);
    }

    @Test
    public void closeAndAppChecksAnswerWithTheirCodes() throws Exception {
        plainBridge.dispatch("checkAppInstalledAndClose", "{}", "1");
        assertAnswer(plainWebView, true, "dou yin not installed", 2);
        assertFalse(plain.isFinishing());

        plainBridge.dispatch("closeWithResult", "{\"msg\":\"m\"}", "2");
        assertAnswer(plainWebView, true, "success", 1);
        assertTrue(plain.isFinishing());
        assertEquals(1, shadowOf(plain).getResultIntent().getIntExtra("code", -1));

        new CloseWithResult().handle(null, new JSONObject(), new JsBridge.JsCallbackImpl(plainWebView, "3"));
        assertAnswer(plainWebView, false, "context is null", 0);
    }

    @Test
    public void fetchPaySettingsAnswersEmptyStoredOrBroken() throws Exception {
        String input = "{\"merchant_id\":\"mch9\",\"app_id\":\"app9\"}";
        plainBridge.dispatch("fetchPaySettings", input, "1");
        assertAnswer(plainWebView, true, "settings is empty", 0);

        PaySettingsManager.saveSettings("mch9", "app9", new JSONObject().put("k", "v"));
        plainBridge.dispatch("fetchPaySettings", input, "2");
        assertEquals("v", answer(plainWebView).getJSONObject("data").getString("k"));

        plain.getSharedPreferences("dy_pay_settings", 0).edit().putString("mch9_app9", "[1]").commit();
        plainBridge.dispatch("fetchPaySettings", input, "3");
        assertAnswer(plainWebView, false, "data parse error", 0);
    }

    @Test
    public void openUrlMarketAndUiEnabled() throws Exception {
        plainBridge.dispatch("openUrl", "{\"url\":\"https://127.0.0.1:8443/help\"}", "1");
        assertAnswer(plainWebView, true, "success", 1);
        assertEquals("https://127.0.0.1:8443/help", shadowOf(plain).getNextStartedActivity().getDataString());

        plainBridge.dispatch("openAppMarket", "{}", "2");
        assertAnswer(plainWebView, true, "success", 1);
        assertEquals("market://details?id=com.ss.android.ugc.aweme", shadowOf(plain).getNextStartedActivity().getDataString());

        plainBridge.dispatch("setUiEnabled", "{\"enable\":false}", "3");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertAnswer(plainWebView, true, "success", 1);
        assertTrue((plain.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
    }
}
