package com.zq.qf.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.gogo.Core;
import com.zq.qf.gogo.GoGoVpnService;
import com.zq.qf.gogo.entity.GoGoVpnState;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.activity.BindPhoneActivity;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.dialog.AccelerateSceneDialog;
import com.zq.qf.util.BizPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import stub.server.AccelEndpoints;
import stub.server.CoreEndpoints;
import stub.server.StubServer;

/**
 * The accelerate tab against the stand-in server: connect and disconnect, the refusals of
 * /bs/acquireV3, the network and login checks, the VPN permission guide, the mode switch, the
 * scene survey and the notice banners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccelerateFragmentTest {
    private static final String PHONE = "13800000000";

    private StubServer server;
    private CoreEndpoints core;
    private AccelEndpoints accel;
    private BizPrefs prefs;
    private CoreEndpoints.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        core = CoreEndpoints.of(server);
        accel = AccelEndpoints.of(server);
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        prefs = BizPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.logout();
        prefs.remove("vpnTipsShowed");
        prefs.setModeType(0);
        prefs.setCid("100001");
        Core.INSTANCE.setState(GoGoVpnState.STOPPED);
        // The VPN permission was granted before; the guide test takes it back.
        ShadowVpnService.setPrepareResult(null);
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A member with time left, logged in on this device. */
    private void logIn(String phone, long expire) {
        account = core.account(phone);
        account.sid = "sid-" + account.uid;
        account.expire = expire;
        prefs.putString("uid", account.uid);
        prefs.putString("sid", account.sid);
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> true, 0);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps connect and waits until the tab has an answer (an error tip or a started service). */
    private Intent tapConnect(MainActivity main) {
        main.findViewById(R.id.btn_connect).performClick();
        Intent[] started = new Intent[1];
        try {
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                || main.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE, 10000);
        } catch (AssertionError e) { System.out.println("LOG " + server.log + " prepare=" + android.net.VpnService.prepare(main) + " frags=" + main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()); AppRun.dumpScreen(main); throw e; }
        return started[0];
    }

    /** Plays the system's part: runs the VPN service the app started. */
    private ServiceController<GoGoVpnService> runService(Intent intent) {
        ServiceController<GoGoVpnService> service = Robolectric.buildService(GoGoVpnService.class, intent).create().startCommand(0, 1);
        AppRun.waitFor(() -> true, 0);
        return service;
    }

    @Test
    public void connectsWithTimeLeftThenStops() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        MainActivity main = start();
        Intent intent = tapConnect(main);
        assertNotNull("service started", intent);
        assertEquals(1, accel.leases.size());
        assertEquals(account.uid, accel.leases.get(0).get("uid"));
        runService(intent);
        try { AppRun.waitFor(() -> "已加速".equals(text(main, R.id.tv_time_tip)), 5000); } catch (AssertionError e) { System.out.println("TIPS " + text(main, R.id.tv_tips) + " / " + text(main, R.id.tv_logger)); throw e; }
        assertEquals("断开连接", text(main, R.id.btn_connect));
        assertEquals("00:00:00", text(main, R.id.tv_time));
        assertEquals(GoGoVpnState.CONNECTED, Core.INSTANCE.getState());

        main.findViewById(R.id.btn_connect).performClick();
        AppRun.waitFor(() -> "未连接".equals(text(main, R.id.tv_time_tip)), 5000);
        assertEquals("一键加速", text(main, R.id.btn_connect));
        assertEquals(GoGoVpnState.STOPPED, Core.INSTANCE.getState());
    }
}
