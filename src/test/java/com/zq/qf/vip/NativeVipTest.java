package com.zq.qf.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.qf.R;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.fragment.NativeVip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import stub.server.CoreEndpoints;
import stub.server.StubServer;
import stub.server.VipEndpoints;

/** The native VIP page in its MainActivity host: packages, package choice with its promotion. */
@RunWith(RobolectricTestRunner.class)
public class NativeVipTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // The coupon popup's button pulses forever: frames then run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsPackagesAndChoosingOneShowsItsPromotion() {
        CoreEndpoints.Account a = VipRun.login(server);
        VipEndpoints.of(server).giveCoupon(a.uid, 13, 30, 3600_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NativeVip()).commitNow();
        View root = main.findViewById(R.id.rl_below).getRootView();
        ListView goods = root.findViewById(R.id.lv_goods);
        TextView price = root.findViewById(R.id.tv_order_price);
        VipRun.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3 && price.getText().length() > 0, 10000);
        AppRun.dumpScreen(main);
        assertEquals("78.0", price.getText().toString());

        goods.performItemClick(goods.getAdapter().getView(2, null, goods), 2, 2);
        TextView off = root.findViewById(R.id.tv_order_off);
        VipRun.waitFor(() -> off.getVisibility() == View.VISIBLE, 10000);
        VipRun.waitFor(() -> "228.00".contentEquals(price.getText()), 5000);
        assertEquals("已优惠30.0元", off.getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tv_product_coupon_exp)).getText().toString().startsWith("限时"));
    }
}
