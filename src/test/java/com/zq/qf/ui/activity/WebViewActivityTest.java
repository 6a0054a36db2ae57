package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.fragment.MeFragment;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.web.BridgeWebView;
import com.zq.qf.web.PageLoad;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.CoreEndpoints;
import stub.server.StubServer;
import stub.server.WebEndpoints;

/**
 * The web page screen as the Me tab and the drawer open it: the server's pages, the bundled page
 * when the server is down, the offline notice and the links handed to other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        CoreEndpoints.Account account = CoreEndpoints.of(server).account("13800000000");
        account.sid = "sid-web";
        BizPrefs prefs = BizPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("uid", account.uid);
        prefs.putString("sid", account.sid);
        prefs.setCid("100001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void meTabRowsOpenTheServersPages() {
        WebEndpoints.of(server).messages.add(new String[]{"线路维护通知", "今晚 2:00 维护"});
        int[] rows = {R.id.rl_help, R.id.rl_kefu, R.id.rl_redeem, R.id.rl_about_us, R.id.rl_notify, R.id.rl_share};
        String[] titles = {"使用帮助", "客服中心", "兑换中心", "联系我们", "消息通知", "邀请好友送时长"};
        for (int i = 0; i < rows.length; i++) {
            WebViewActivity web = tapRow(rows[i]);
            PageLoad page = PageLoad.run(web.mWebView);
            assertTrue(page.url, page.url.startsWith("https://" + server.host() + "/"));
            assertEquals(page.url, 200, page.status);
            assertTrue(page.body, page.body.contains("<title>" + titles[i] + "</title>"));
            assertEquals(titles[i], web.tvTitle.getText().toString());
            assertEquals(View.VISIBLE, web.webviewAreaView.getVisibility());
        }
        assertTrue(server.log.contains("/msg/index"));
    }

    @Test
    public void serverDownShowsTheBundledPage() {
        server.stop();
        WebViewActivity web = tapRow(R.id.rl_help);
        PageLoad page = PageLoad.run(web.mWebView);
        assertEquals("file:///android_asset/default/app_help.html", page.url);
        assertTrue(page.body.contains("<h1>使用帮助</h1>"));
    }

    @Test
    public void pageStillLoadingAfter30sGivesWayToTheBundledPage() {
        WebViewActivity web = tapRow(R.id.rl_kefu);
        // the server's page never finishes loading (no PageLoad run)
        AppRun.waitFor(() -> Defaultcontent.kefuUrl_default.equals(shadowOf(web.mWebView).getLastLoadedUrl()), 40000);
        assertEquals(View.VISIBLE, web.webviewAreaView.getVisibility());
        assertTrue(PageLoad.run(web.mWebView).body.contains("<h1>联系我们</h1>"));
    }

    @Test
    public void aFailedImageKeepsTheServersPage() {
        WebViewActivity web = tapRow(R.id.rl_help);
        PageLoad page = PageLoad.run(web.mWebView);
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://" + server.host() + "/img/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(web.mWebView).getWebViewClient().onReceivedError(web.mWebView, image, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_RESET"; }
        });
        assertEquals(page.url, shadowOf(web.mWebView).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheNetworkNotice() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.ll_menu_assistant).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.tv_error_net), ((TextView) web.findViewById(R.id.loading_text)).getText().toString());
        assertNull(shadowOf(web.mWebView).getLastLoadedUrl());
    }

    @Test
    public void linksForOtherAppsLeaveTheWebView() {
        WebViewActivity web = tapRow(R.id.rl_kefu);
        PageLoad.run(web.mWebView);
        BridgeWebView view = web.mWebView;
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=com.zouqi.qingfeng"));
        assertEquals("market://details?id=com.zouqi.qingfeng", shadowOf(web).getNextStartedActivity().getDataString());
        String page = "https://" + server.host() + "/links/support";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "&browser"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(page + "?") && browser.getDataString().contains("sign="));
    }

    @Test
    public void pageBridgeOpensPagesReloadsAndCloses() throws Exception {
        WebViewActivity web = tapRow(R.id.rl_kefu);
        PageLoad.run(web.mWebView);
        WebViewActivity.AndroidJs js = (WebViewActivity.AndroidJs) shadowOf(web.mWebView).getJavascriptInterface("qingfeng");
        onScriptThread(() -> js.androidToPage("/qfh5/myRedeemCode.html", "兑换中心"));
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals("https://" + server.host() + "/qfh5/myRedeemCode.html", page.getStringExtra("url"));
        assertEquals("兑换中心", page.getStringExtra("title"));
        onScriptThread(() -> js.reloadPage(""));
        AppRun.waitFor(() -> shadowOf(web.mWebView).getReloadInvocations() == 1, 2000);
        onScriptThread(((WebViewActivity) shadowOf(web.mWebView).getJavascriptInterface("android"))::onClose);
        assertTrue(web.isFinishing());
    }

    /** Calls a bridge method the way a page's script does: on another thread than the UI's. */
    private static void onScriptThread(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        t.join();
    }

    private WebViewActivity tapRow(int id) {
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        assertNotNull(me);
        me.getView().findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }
}
