package com.zq.qf.vip;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hihonor.appmarket.provider.CommonDataProvider;
import com.hihonor.iap.sdk.Iap;
import com.zq.qf.R;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.activity.InitActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.fragment.CouponsFragment;
import com.zq.qf.ui.fragment.CouponsFragmentV2;
import com.zq.qf.ui.fragment.NativeVip;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.PreferencesUtils;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stub.server.CoreEndpoints;
import stub.server.StubServer;
import stub.server.VipEndpoints;

/** The coupon popup, and the Honor channel's paid-purchase recovery and install attribution. */
@RunWith(RobolectricTestRunner.class)
public class HonorAndCouponsTest {
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private String chn;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        ShadowChoreographer.setPaused(true);
        chn = AppApplication.chn;
        Iap.clear();
        CommonDataProvider.clear();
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
        AppApplication.chn = chn;
        server.stop();
    }

    private <T extends ActivityController<?>> T start(T controller) {
        started.add(controller);
        return controller;
    }

    @Test
    public void couponPopupListsTheMembersCouponsAndUseNowOpensTheVipTab() {
        CoreEndpoints.Account a = VipRun.login(server);
        VipEndpoints.of(server).giveCoupon(a.uid, 13, 30, 2 * 3600_000L);
        VipEndpoints.of(server).giveCoupon(a.uid, 11, 5, 3600_000L);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        CouponsFragment[] popup = new CouponsFragment[1];
        VipRun.waitFor(() -> (popup[0] = (CouponsFragment) main.getSupportFragmentManager().findFragmentByTag("coupons")) != null
                && popup[0].getView() != null, 10000);
        ListView list = popup[0].getView().findViewById(R.id.lv_coupons);
        assertEquals(2, list.getAdapter().getCount());
        popup[0].getView().findViewById(R.id.tv_use_now).performClick();
        VipRun.waitFor(() -> main.vpPager.getCurrentItem() == 1 && main.getSupportFragmentManager().findFragmentByTag("coupons") == null, 5000);
    }

    /** A single coupon: the countdown popup holds its package on the native VIP page and applies it there. */
    @Test
    public void singleCouponPopupChoosesItsPackageOnTheNativeVipPage() {
        CoreEndpoints.Account a = VipRun.login(server);
        VipEndpoints.of(server).giveCoupon(a.uid, 13, 30, 2 * 3600_000L);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NativeVip()).commitNow();
        TextView price = main.findViewById(R.id.tv_order_price);
        CouponsFragmentV2[] popup = new CouponsFragmentV2[1];
        VipRun.waitFor(() -> (popup[0] = (CouponsFragmentV2) main.getSupportFragmentManager().findFragmentByTag("coupons")) != null
                && popup[0].getView() != null && price.getText().length() > 0, 20000);
        assertEquals("年卡会员", ((TextView) popup[0].getView().findViewById(R.id.tv_product_name)).getText().toString());
        VipRun.waitFor(() -> "258.0".contentEquals(price.getText()), 5000);
        popup[0].getView().findViewById(R.id.iv_user_now).performClick();
        VipRun.waitFor(() -> main.vpPager.getCurrentItem() == 1 && "228.00".contentEquals(price.getText()), 10000);
    }

    @Test
    public void honorPaidPurchaseIsRecoveredAndExtendsTheMemberTime() {
        AppApplication.chn = "rongyao";
        CoreEndpoints.Account a = VipRun.login(server);
        VipEndpoints vip = VipEndpoints.of(server);
        VipEndpoints.Order order = vip.order(a, 13, VipEndpoints.PAY_HONOR, null);
        Iap.recordPaidPurchase("qf_vip_year", order.orderNo);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class).setup()).get();
        long aYearOn = System.currentTimeMillis() + 365L * 86400000L;
        VipRun.waitFor(() -> main.mTime > aYearOn, 10000);
        assertTrue(order.paid);
        assertEquals(a.expire, main.mTime);
    }

    @Test
    public void honorMarketInstallIsReportedAtFirstStart() {
        AppApplication.chn = "rongyao";
        Robolectric.setupContentProvider(CommonDataProvider.class, CommonDataProvider.AUTHORITY);
        CommonDataProvider.recordInstall("com.zouqi.qingfeng", 1700000000000L, "ch01", "1700000100000", "{\"taskId\":\"t9\"}", "0");
        new PreferencesUtils(RuntimeEnvironment.getApplication()).putBoolean("showDialog", true);
        BizPrefs.getInstance(RuntimeEnvironment.getApplication()).setCid(""); // a first start: no cid yet
        start(Robolectric.buildActivity(InitActivity.class).setup());
        VipEndpoints vip = VipEndpoints.of(server);
        VipRun.waitFor(() -> !vip.reports.isEmpty(), 20000);
        assertEquals("1700000000000", vip.reports.get(0).get("clickTime"));
        assertEquals("t9", vip.reports.get(0).get("taskId"));
    }
}
