package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.run.AppRun;
import com.zq.qf.util.BizPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stub.server.CoreEndpoints;
import stub.server.StubServer;

/** The main shell: expired session, update offer, the server's popup, tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;
    private CoreEndpoints.Account account;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        account = CoreEndpoints.of(server).account("13800000000");
        account.sid = "s-1";
        BizPrefs prefs = BizPrefs.getInstance(ctx);
        prefs.putString("uid", account.uid);
        prefs.putString("sid", account.sid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        account.sid = "another-device";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void offersANewerVersion() {
        CoreEndpoints.of(server).latestVersionCode = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> main.getVersion() != null, 10000);
        Dialog dialog = AppRun.latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.findByText(dialog.getWindow().getDecorView(), "立即更新") != null);
    }

    @Test
    public void showsTheServersPopupWhoseImageOpensItsPage() {
        CoreEndpoints core = CoreEndpoints.of(server);
        core.popup("新春活动", "https://" + server.host() + "/accel/banner1.png", "https://" + server.host() + "/qfh5/help.html");
        core.popupConfig.put("description", "会员限时优惠");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing(), 10000);
        ImageView image = AppRun.latestDialog().findViewById(R.id.imageView);
        assertEquals("会员限时优惠", image.getContentDescription());
        image.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(core.popupConfig.get("redirectUrl"), page.getStringExtra("url"));
        assertEquals("新春活动", page.getStringExtra("title"));
    }

    @Test
    public void drawerLogoutShowsTheMeTabLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true, 0);
        TextView top = main.findViewById(R.id.tv_top_txt);
        assertEquals("请绑定手机号", top.getText().toString());
        // The member-time reply redraws the Me tab, so it must be in before the logout.
        TextView left = main.findViewById(R.id.tv_left_time);
        AppRun.waitFor(() -> left.length() > 0, 10000);
        main.findViewById(R.id.rl_logout).performClick();
        AppRun.waitFor(() -> true, 0);
        assertEquals("登录轻蜂", top.getText().toString());
    }

    @Test
    public void tabsAndDrawerOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sbv_user).performClick();
        assertEquals(2, main.vpPager.getCurrentItem());
        main.findViewById(R.id.sbv_navigation).performClick();
        assertEquals(1, main.vpPager.getCurrentItem());
        DrawerLayout drawer = main.findViewById(R.id.draw_layout);
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        main.findViewById(R.id.iv_user).performClick();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
    }
}
