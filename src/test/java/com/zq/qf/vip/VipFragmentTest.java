package com.zq.qf.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.hms.activity.StandInHubActivity;
import com.huawei.hms.iap.IapStandIn;
import com.hihonor.iap.sdk.CashierActivity;
import com.ss.android.dypay.activity.DyPayEntranceActivity;
import com.ss.android.dypay.activity.DyPayH5Activity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zouqi.qingfeng.wxapi.WXPayEntryActivity;
import com.zq.qf.R;
import com.zq.qf.iap.common.HonorIapHelper;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.activity.WebViewActivity;
import com.zq.qf.ui.fragment.MeFragment;
import com.zq.qf.ui.fragment.VipFragment;
import com.zq.qf.web.BridgeWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.CoreEndpoints;
import stub.server.StubServer;
import stub.server.VipEndpoints;

/**
 * The VIP tab (H5 page in VipFragment) and its pay routes, reached through the page's "qingfeng"
 * bridge as the page calls it; each billing stand-in answers unpaid unless the test pays.
 */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private CoreEndpoints.Account member;
    private MainActivity main;
    private BridgeWebView web;
    private VipFragment.AndroidJs page;

    @Before
    public void setUp() throws Exception {
        server = com.zq.qf.run.AppRun.startServer();
        ShadowChoreographer.setPaused(true);
        member = VipRun.login(server);
        IapStandIn.reset();
        main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.vpPager.setCurrentItem(1, false);
        VipRun.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipFragment && f.isResumed()), 5000);
        VipFragment tab = (VipFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipFragment).findFirst().get();
        web = tab.getView().findViewById(R.id.web_view);
        page = (VipFragment.AndroidJs) shadowOf(web).getJavascriptInterface("qingfeng");
        VipRun.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
    }

    @After
    public void tearDown() {
        // the screens leave the app's bus, as when the app closes them
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // the pending frames run (no screen leaves a layout pass and its barrier to the next test)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** What the page's own script reads from the server with the page's query. */
    private JsonObject pageApi(String path, String extra) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String query = url.substring(url.indexOf('?') + 1);
        try (InputStream in = new URL("https://" + server.host() + path + "?" + query + extra).openStream()) {
            return StubServer.GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("data");
        }
    }

    private <T extends ActivityController<?>> T start(T controller) {
        started.add(controller);
        return controller;
    }

    @Test
    public void tabShowsTheServersPageWithItsPackages() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://" + server.host() + "/qfh5/AndroidBuy.html?") && url.contains("uid=" + member.uid));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("qingfeng.onWxPay"));
        }
        JsonObject shop = pageApi("/qfh5/api/shop", "");
        assertEquals(3, shop.getAsJsonArray("apackages").size());
        assertEquals(78.0, shop.getAsJsonArray("apackages").get(1).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    @Test
    public void wechatOrderCancelledClosesThePayModalAndPaidShowsTheNewMemberTime() throws Exception {
        String token = pageApi("/qfh5/api/shop", "").get("token").getAsString();
        page.onWxPay("{\"pid\":12,\"couponId\":\"\",\"payType\":2,\"token\":\"" + token + "\"}");
        VipEndpoints vip = VipEndpoints.of(server);
        VipRun.waitFor(() -> vip.lastOrder(member.uid, VipEndpoints.PAY_WECHAT, 12) != null, 10000);
        assertFalse(vip.lastOrder(member.uid, VipEndpoints.PAY_WECHAT, 12).paid);

        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        wechat.onResp(cancelled);
        VipRun.waitFor(() -> "cancelPayModal()".equals(shadowOf(web).getLastEvaluatedJavascript()), 5000);

        // WeChat's pay screen over the app again; the server has the order paid when WeChat answers
        TextView left = main.findViewById(R.id.tv_left_time);
        VipRun.waitFor(() -> "会员已到期".contentEquals(left.getText()), 10000);
        started.get(0).pause();
        vip.markPaid(vip.lastOrder(member.uid, VipEndpoints.PAY_WECHAT, 12).orderNo);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        started.get(0).resume();
        String shown = "会员到期：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(member.expire));
        VipRun.waitFor(() -> shown.contentEquals(left.getText()), 10000);
    }

    @Test
    public void alipayQuitReloadsThePageWithTheQuitMark() {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://" + server.host() + "/qfh5/orderQuit.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("orderQuit=1"));
    }

    @Test
    public void douyinPayReachesTheCashierAndUnpaidReloadsThePage() throws Exception {
        JsonObject order = pageApi("/qfh5/api/order", "&pid=11&payType=5&couponId=");
        page.dyPay(order.toString());
        VipRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent entranceIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DyPayEntranceActivity.class.getName(), entranceIntent.getComponent().getClassName());
        DyPayEntranceActivity entrance = Robolectric.buildActivity(DyPayEntranceActivity.class, entranceIntent).setup().get();
        Intent h5Intent = shadowOf(entrance).getNextStartedActivityForResult().intent;
        assertTrue(h5Intent.getStringExtra("url").contains("prepayid=" + order.get("prepayId").getAsString()));
        DyPayH5Activity h5 = Robolectric.buildActivity(DyPayH5Activity.class, h5Intent).setup().get();
        h5.getBridge().dispatch("closeWithResult", "{\"code\":2,\"msg\":\"订单未支付\"}", "close");
        String before = shadowOf(web).getLastLoadedUrl();
        shadowOf(entrance).receiveResult(h5Intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        VipRun.waitFor(() -> !before.equals(shadowOf(web).getLastLoadedUrl()), 5000);
    }

    @Test
    public void honorOrderReachesTheCashierAndComesBackUnpaid() throws Exception {
        JsonObject order = pageApi("/qfh5/api/order", "&pid=13&payType=4&couponId=");
        page.onHonorIap(order.toString());
        VipRun.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CashierActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(HonorIapHelper.REQUEST_CODE_PAY, pay.requestCode);
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, pay.intent).setup().get();
        shadowOf(main).receiveResult(pay.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        VipRun.waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(VipEndpoints.of(server).orders.get(order.get("developerPayload").getAsString()).paid);
    }

    /** The Huawei purchase runs in WebViewActivity; unpaid first, then paid by the test's switch. */
    @Test
    public void huaweiIapUnpaidThenPaidExtendsTheMemberTimeShownOnTheMeTab() {
        page.onHwIpa("{\"iapId\":\"qf_vip_month\",\"couponId\":\"\",\"kind\":0,\"payPrice\":\"30\"}");
        VipRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent toWeb = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toWeb.getComponent().getClassName());
        WebViewActivity hw = Robolectric.buildActivity(WebViewActivity.class, toWeb).setup().get();
        long before = member.expire;

        for (boolean paid : new boolean[]{false, true}) {
            if (paid) {
                IapStandIn.paid = true;
                hw.order("qf_vip_month", "", 3, "30", "0");
            }
            VipRun.waitFor(() -> shadowOf(hw).peekNextStartedActivityForResult() != null, 10000);
            ShadowActivity.IntentForResult signIn = shadowOf(hw).getNextStartedActivityForResult();
            Activity hub = Robolectric.buildActivity(StandInHubActivity.class, signIn.intent).setup().get();
            shadowOf(hw).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
            VipRun.waitFor(() -> shadowOf(hw).peekNextStartedActivityForResult() != null, 5000);
            ShadowActivity.IntentForResult payScreen = shadowOf(hw).getNextStartedActivityForResult();
            Activity payHub = Robolectric.buildActivity(StandInHubActivity.class, payScreen.intent).setup().get();
            shadowOf(hw).receiveResult(payScreen.intent, shadowOf(payHub).getResultCode(), shadowOf(payHub).getResultIntent());
            VipEndpoints.Order order = VipEndpoints.of(server).lastOrder(member.uid, VipEndpoints.PAY_HUAWEI, 11);
            if (!paid) {
                assertNotNull(order);
                assertFalse(order.paid);
            } else {
                VipRun.waitFor(() -> member.expire > before && main.mTime == member.expire, 30000);
            }
        }
        assertTrue(member.expire >= before + 30L * 86400000L);
        main.vpPager.setCurrentItem(2, false);
        String shown = "VIP会员：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(member.expire));
        VipRun.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment
                && shown.contentEquals(((TextView) f.getView().findViewById(R.id.tv_bottom_txt)).getText())), 5000);
    }
}
