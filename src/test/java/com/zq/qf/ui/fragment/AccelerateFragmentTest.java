package com.zq.qf.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.RouteInfo;
import android.net.VpnService;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.gogo.Core;
import com.zq.qf.gogo.GoGoVpnService;
import com.zq.qf.gogo.entity.GoGoVpnState;
import com.zq.qf.run.AppRun;
import com.zq.qf.run.ShadowVpnBuilder;
import com.zq.qf.ui.activity.BindPhoneActivity;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.dialog.AccelerateSceneDialog;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.RxBus;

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

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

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
    private ServiceController<GoGoVpnService> service;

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
        prefs.putInt("AD_LAST_IP_DAY", 0);
        Core.INSTANCE.setState(GoGoVpnState.STOPPED);
        // The VPN permission was granted before; the guide test takes it back.
        ShadowVpnService.setPrepareResult(null);
        ShadowVpnBuilder.reset();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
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
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                || main.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE, 10000);
        return started[0];
    }

    /** Plays the system's part: runs the VPN service the app started. */
    private ServiceController<GoGoVpnService> runService(Intent intent) {
        service = Robolectric.buildService(GoGoVpnService.class, intent).create().startCommand(0, 1);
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
        AppRun.waitFor(() -> "已加速".equals(text(main, R.id.tv_time_tip)), 5000);
        assertEquals("断开连接", text(main, R.id.btn_connect));
        assertEquals("00:00:00", text(main, R.id.tv_time));
        assertEquals(GoGoVpnState.CONNECTED, Core.INSTANCE.getState());

        main.findViewById(R.id.btn_connect).performClick();
        AppRun.waitFor(() -> "未连接".equals(text(main, R.id.tv_time_tip)), 5000);
        assertEquals("一键加速", text(main, R.id.btn_connect));
        assertEquals(GoGoVpnState.STOPPED, Core.INSTANCE.getState());
    }

    @Test
    public void stateBroadcastWithoutTheStateIsIgnored() {
        MainActivity main = start();
        main.sendBroadcast(new Intent(com.zq.qf.util.BroadCastEventBus.actionS2C).setPackage(main.getPackageName()));
        AppRun.waitFor(() -> true, 0);
        assertEquals("一键加速", text(main, R.id.btn_connect));
    }

    private static AccelerateFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccelerateFragment) {
                return (AccelerateFragment) f;
            }
        }
        throw new AssertionError("no accelerate tab");
    }

    private void assertRefused(MainActivity main, String tip) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tip).getVisibility());
        assertEquals(tip, text(main, R.id.tv_tips));
        assertEquals("一键加速", text(main, R.id.btn_connect));
        assertTrue(accel.leases.isEmpty());
    }

    private String nextActivity(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutIsSentToLoginWithTheReason() {
        MainActivity main = start();
        assertEquals(null, tapConnect(main));
        assertRefused(main, "请先登录");
        assertEquals(LoginActivity.class.getName(), nextActivity(main));
        assertEquals(0, MainActivity.activity_sate);
    }

    @Test
    public void offlineGivesTheNetworkReason() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        MainActivity main = start();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        tapConnect(main);
        assertRefused(main, "网络不可用");
        assertFalse(server.log.contains("/bs/acquireV3"));
    }

    @Test
    public void accountWithoutPhoneIsSentToBindOne() {
        logIn("", System.currentTimeMillis() + 86400000L);
        MainActivity main = start();
        tapConnect(main);
        assertRefused(main, "请先绑定手机号");
        assertEquals(BindPhoneActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void sessionTheServerNoLongerKnowsLogsOut() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        MainActivity main = start();
        // the session ends after the main screen's own member-time check has passed
        AppRun.waitFor(() -> main.mTime != 0, 10000);
        account.sid = "renewed-elsewhere";
        List<UserStatusChangeEvent> events = new ArrayList<>();
        Disposable d = RxBus.getInstance().register(UserStatusChangeEvent.class, events::add);
        tapConnect(main);
        RxBus.getInstance().unregister(d);
        assertRefused(main, "请先登录");
        assertEquals(LoginActivity.class.getName(), nextActivity(main));
        assertEquals(UserStatusChangeEvent.UserStatus.LOGOUT, events.get(0).userStatus);
    }

    @Test
    public void memberTimeRunOutIsRefused() {
        logIn(PHONE, System.currentTimeMillis() - 1000L);
        MainActivity main = start();
        tapConnect(main);
        assertRefused(main, "接口异常101会员已到期，请续费后使用");
    }

    @Test
    public void otherCodesShowTheServersText() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        accel.nodes.clear();
        MainActivity main = start();
        tapConnect(main);
        assertRefused(main, "接口异常102暂无可用线路");
        assertEquals("暂无可用线路", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vpnGuideOpensBeforeTheSystemDialogAndAgainAfterARefusal() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        Intent systemDialog = new Intent("android.net.vpn.PREPARE");
        ShadowVpnService.setPrepareResult(systemDialog);
        MainActivity main = start();
        main.findViewById(R.id.btn_connect).performClick();
        AppRun.waitFor(() -> tab(main).getChildFragmentManager().findFragmentByTag("vpn_guide") != null, 5000);
        View guide = ((VpnGuideFragment) tab(main).getChildFragmentManager().findFragmentByTag("vpn_guide")).getView();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_title_fail).getVisibility());

        guide.findViewById(R.id.tv_i_know).performClick();
        AppRun.waitFor(() -> true, 0);
        assertTrue(prefs.getVpnTipsShowed());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
        AppRun.waitFor(() -> tab(main).getChildFragmentManager().findFragmentByTag("vpn_guide") != null, 5000);
        guide = ((VpnGuideFragment) tab(main).getChildFragmentManager().findFragmentByTag("vpn_guide")).getView();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_title_fail).getVisibility());
        assertEquals("未允许建立VPN连接", text(main, R.id.tv_tips));

        guide.findViewById(R.id.tv_i_know).performClick();
        AppRun.waitFor(() -> true, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> !accel.leases.isEmpty(), 10000);
    }

    @Test
    public void modeDialogStoresAndShowsTheMode() {
        MainActivity main = start();
        main.findViewById(R.id.ll_mode_switch).performClick();
        AppRun.waitFor(() -> tab(main).getChildFragmentManager().findFragmentByTag("mode") != null, 5000);
        View dialog = tab(main).getChildFragmentManager().findFragmentByTag("mode").getView();
        dialog.findViewById(R.id.rl_mode_smart).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> tab(main).getChildFragmentManager().findFragmentByTag("mode") == null, 5000);
        assertEquals(1, prefs.getModeType());
        assertEquals(0xFF248EFE, ((TextView) main.findViewById(R.id.tv_mode_smart)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) main.findViewById(R.id.tv_mode_standard)).getCurrentTextColor());
    }

    @Test
    public void sceneSurveyAfterConnectingIsSentOnce() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        MainActivity main = start();
        runService(tapConnect(main));
        AppRun.waitFor(() -> tab(main).getChildFragmentManager().findFragmentByTag("scene") != null, 5000);
        AccelerateSceneDialog dialog = (AccelerateSceneDialog) tab(main).getChildFragmentManager().findFragmentByTag("scene");
        androidx.recyclerview.widget.RecyclerView list = dialog.getView().findViewById(R.id.rv_scenes);
        list.getChildAt(0).performClick();
        list.getChildAt(5).performClick();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> accel.sceneAnswers.containsKey(account.uid), 5000);
        assertEquals("0,5", accel.sceneAnswers.get(account.uid));
    }

    @Test
    public void sceneSurveyOutlivesARotation() {
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        runService(tapConnect(controller.get()));
        AppRun.waitFor(() -> tab(controller.get()).getChildFragmentManager().findFragmentByTag("scene") != null, 5000);
        controller.recreate();
        AppRun.waitFor(() -> true, 0);
        assertTrue(tab(controller.get()).getChildFragmentManager().findFragmentByTag("scene") instanceof AccelerateSceneDialog);
    }

    @Test
    public void noticeBannersShowUnderTheButton() {
        MainActivity main = start();
        AppRun.waitFor(() -> main.findViewById(R.id.ll_adv).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.tv_default).getVisibility());
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(AppRun.findByText(pager, "新用户首充优惠"));
    }

    /** Whether the last tun interface routes the address into the tunnel. */
    private static boolean tunnelled(String address) throws Exception {
        java.lang.reflect.Field f = VpnService.Builder.class.getDeclaredField("mRoutes");
        f.setAccessible(true);
        for (Object route : (List<?>) f.get(ShadowVpnBuilder.last)) {
            if (((RouteInfo) route).getDestination().contains(InetAddress.getByName(address))) {
                return true;
            }
        }
        return false;
    }

    /** The paths of the app's requests under way (its HTTP client's running calls). */
    private static List<String> running() {
        try {
            java.lang.reflect.Field f = com.zq.qf.biz.api.ServiceManager.class.getDeclaredField("client");
            f.setAccessible(true);
            List<String> paths = new ArrayList<>();
            for (okhttp3.Call call : ((okhttp3.OkHttpClient) f.get(com.zq.qf.biz.api.ServiceManager.getInstance())).dispatcher().runningCalls()) {
                paths.add(call.request().url().encodedPath());
            }
            return paths;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void smartModeFirstConnectAfterLoginWaitsForTheServersList() throws Exception {
        prefs.setModeType(1);
        MainActivity main = start();
        // logged in after the tab was made, so the tab has not asked for the list yet
        logIn(PHONE, System.currentTimeMillis() + 86400000L);
        synchronized (server) {
            // the server holds its answers: while the list is unanswered, no profile is asked for
            main.findViewById(R.id.btn_connect).performClick();
            AppRun.waitFor(() -> running().contains("/bs/ciplist"), 5000);
            Thread.sleep(500);
            assertFalse(running().contains("/bs/acquireV3"));
        }
        Intent[] started = new Intent[1];
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 10000);
        runService(started[0]);
        assertTrue(tunnelled("8.8.8.8"));
        assertFalse(tunnelled("180.76.3.4"));
        assertFalse(tunnelled("192.168.1.10"));
        assertEquals("[" + main.getPackageName() + "]", ShadowVpnBuilder.disallowed.toString());
    }
}
