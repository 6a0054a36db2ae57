package com.zq.qf.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zq.qf.R;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.activity.AlipayWebViewActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.ui.fragment.NativeVip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

import stub.server.CoreEndpoints;
import stub.server.StubServer;
import stub.server.VipEndpoints;

/** The native VIP page in its MainActivity host: packages, package choice with its promotion. */
@RunWith(RobolectricTestRunner.class)
public class NativeVipTest {
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // The coupon popup's button pulses forever: frames then run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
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

    /** Alipay: the order's form goes to the cashier; on the way back the poll tells unpaid from paid. */
    private <T extends ActivityController<?>> T start(T controller) {
        started.add(controller);
        return controller;
    }

    @Test
    public void alipayUnpaidThenPaidReachesTheMeTab() throws Exception {
        CoreEndpoints.Account a = VipRun.login(server);
        ActivityController<MainActivity> controller = start(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = controller.get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NativeVip()).commitNow();
        TextView price = main.findViewById(R.id.tv_order_price);
        VipRun.waitFor(() -> price.getText().length() > 0, 20000);
        BizPrefs prefs = BizPrefs.getInstance(main);
        VipEndpoints vip = VipEndpoints.of(server);

        for (boolean paid : new boolean[]{false, true}) {
            main.findViewById(R.id.tv_buy_now).performClick();
            VipRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
            Intent toAlipay = shadowOf(main).getNextStartedActivity();
            assertEquals(AlipayWebViewActivity.class.getName(), toAlipay.getComponent().getClassName());
            VipEndpoints.Order order = vip.lastOrder(a.uid, VipEndpoints.PAY_ALIPAY, 12);
            File form = new File(main.getFilesDir(), "alipay/payIndex.html");
            assertTrue(new String(Files.readAllBytes(form.toPath()), StandardCharsets.UTF_8).contains("value=\"" + order.orderNo + "\""));
            AlipayWebViewActivity alipay = Robolectric.buildActivity(AlipayWebViewActivity.class, toAlipay).setup().get();
            WebView web = alipay.findViewById(R.id.web_view);
            assertEquals("file://" + form.getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
            if (paid) {
                vip.markPaid(order.orderNo);
            }
            // the cashier as the form's submit reaches it
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + server.host() + "/alipay/gateway.do").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("out_trade_no=" + order.orderNo).getBytes(StandardCharsets.UTF_8));
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(paid ? "已支付" : "未支付"));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://" + server.host() + "/qfh5/orderQuit.html");
            assertTrue(alipay.isFinishing());

            controller.pause().resume();
            VipRun.waitFor(() -> prefs.orderReader(a.uid) == -1L, 15000);
            if (!paid) {
                assertEquals(0, main.mTime);
            }
        }
        VipRun.waitFor(() -> main.mTime != 0 && main.mTime == a.expire, 20000);
        assertEquals(a.expire, main.mTime);
    }

    @Test
    public void pendingOrderPollEndsAfterThePageIsClosed() {
        CoreEndpoints.Account a = VipRun.login(server);
        BizPrefs prefs = BizPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.orderProducer(a.uid, 1L, "12", "月卡");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        NativeVip vip = new NativeVip();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vip)
                .setMaxLifecycle(vip, Lifecycle.State.CREATED).commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(vip).commitNow();
        VipRun.waitFor(() -> prefs.orderReader(a.uid) == -1L, 15000);
    }

    @Test
    public void showsPackagesAndChoosingOneShowsItsPromotion() {
        CoreEndpoints.Account a = VipRun.login(server);
        VipEndpoints.of(server).giveCoupon(a.uid, 13, 30, 3600_000L);
        VipEndpoints.of(server).giveCoupon(a.uid, 11, 5, 3600_000L);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NativeVip()).commitNow();
        View root = main.findViewById(R.id.rl_below).getRootView();
        ListView goods = root.findViewById(R.id.lv_goods);
        TextView price = root.findViewById(R.id.tv_order_price);
        VipRun.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3 && price.getText().length() > 0, 20000);
                assertEquals("78.0", price.getText().toString());
        // the default package's coupon reply is in before the tap: the page applies coupon replies
        // in the order they arrive, so a late first reply would hide the tapped package's coupon
        VipRun.waitFor(() -> server.log.contains("/pay/coupon/getCouponInfo"), 20000);
        long settled = System.currentTimeMillis() + 500;
        VipRun.waitFor(() -> System.currentTimeMillis() > settled, 2000);

        goods.performItemClick(goods.getAdapter().getView(2, null, goods), 2, 2);
        TextView off = root.findViewById(R.id.tv_order_off);
        VipRun.waitFor(() -> off.getVisibility() == View.VISIBLE, 20000);
        VipRun.waitFor(() -> "228.00".contentEquals(price.getText()), 5000);
        assertEquals("已优惠30.0元", off.getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tv_product_coupon_exp)).getText().toString().startsWith("限时"));
    }
}
