package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.activity.StandInHubActivity;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.fragment.DevicesFragment;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.PreferencesUtils;
import com.zq.qf.util.QfCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import stub.server.AccountEndpoints;
import stub.server.CoreEndpoints;
import stub.server.StubServer;

/**
 * The account jobs against the stand-in server: login with an SMS code (refusals, the Me tab),
 * the device limit, Huawei sign-in then binding a phone, write-off, and the settings rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String CID = "100001";
    private static final String PHONE = "13800000000";

    private StubServer server;
    private CoreEndpoints core;
    private AccountEndpoints accounts;
    private BizPrefs prefs;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        core = CoreEndpoints.of(server);
        accounts = AccountEndpoints.of(server);
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        Map<String, String> install = new HashMap<>();
        install.put("model", "Pixel 8");
        install.put("osVersion", "15");
        core.devices.put(CID, install);
        prefs = BizPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.logout();
        prefs.setCid(CID);
        QfCache.cleanAutoToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginRefusesEmptyAndWrongCodesThenTheMeTabShowsTheAccount() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true, 0);
        assertEquals("登录轻蜂", text(main, R.id.tv_top_txt));
        // logged out, the redeem row asks for a login too
        main.findViewById(R.id.rl_redeem).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rl_login).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_tel, PHONE);
        login.findViewById(R.id.btn_send).performClick();
        AppRun.waitFor(() -> "验证码已发送".equals(toast()), 10000);
        ((CheckBox) login.findViewById(R.id.cb_all_check)).setChecked(true);

        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入验证码", toast());
        String wrong = accounts.codes.get(PHONE).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_code, wrong);
        login.findViewById(R.id.bt_login).performClick();
        AppRun.waitFor(() -> "验证码错误".equals(toast()), 10000);
        assertFalse(prefs.isLogin());

        type(login, R.id.et_code, accounts.codes.get(PHONE));
        login.findViewById(R.id.bt_login).performClick();
        AppRun.waitFor(prefs::isLogin, 10000);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String uid = core.account(PHONE).uid;
        assertEquals(uid, prefs.getUid());

        // Back on the main screen (the login opened it again).
        mainController.pause().resume();
        AppRun.waitFor(() -> true, 0);
        assertEquals("138****0000", text(main, R.id.tv_top_txt));
        assertEquals("UID：" + uid, text(main, R.id.tv_uid));
        assertEquals("开通会员", text(main, R.id.tv_continue_buy));
        main.findViewById(R.id.tv_uid).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.tv_continue_buy).performClick();
        assertEquals(1, main.vpPager.getCurrentItem());
    }

    @Test
    public void overTheDeviceLimitTheDeviceListShowsAndKickingOneLetsTheLoginThrough() {
        accounts.deviceLimit = 1;
        CoreEndpoints.Account account = core.account(PHONE);
        Map<String, Object> other = new HashMap<>();
        other.put("loginDate", "2026-01-01 10:00");
        other.put("device", "Mate 60");
        other.put("cid", 100002L);
        other.put("platform", "android");
        other.put("osVersion", "12");
        other.put("deviceTag", "Android");
        accounts.logins.computeIfAbsent(account.uid, k -> new java.util.LinkedHashMap<>()).put("100002", other);

        LoginActivity login = loginWithCode();
        AppRun.waitFor(() -> devices(login) != null && devices(login).getView() != null, 10000);
        assertFalse(prefs.isLogin());
        ListView list = devices(login).getView().findViewById(R.id.lv_devices);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mate 60", ((TextView) row.findViewById(R.id.tv_item_device)).getText().toString());
        assertEquals("下线", ((TextView) row.findViewById(R.id.tv_off_line)).getText().toString());

        row.findViewById(R.id.tv_off_line).performClick();
        AppRun.waitFor(prefs::isLogin, 10000);
        assertEquals("[" + CID + "]", accounts.deviceCids(account.uid).toString());
        assertEquals(account.uid, prefs.getUid());
    }

    @Test
    public void huaweiSignInGivesAnUnboundAccountThatBindsAPhone() {
        String chn = AppApplication.chn;
        AppApplication.chn = "huawei";
        try {
            HwLoginActivity hw = Robolectric.buildActivity(HwLoginActivity.class).setup().get();
            ((CheckBox) hw.findViewById(R.id.cb_all_check)).setChecked(true);
            hw.findViewById(R.id.HuaweiIdAuthButton).performClick();
            Intent signIn = shadowOf(hw).getNextStartedActivityForResult().intent;
            Activity hub = Robolectric.buildActivity(StandInHubActivity.class, signIn).setup().get();
            shadowOf(hw).receiveResult(signIn, Activity.RESULT_OK, shadowOf(hub).getResultIntent());
            AppRun.waitFor(prefs::isLogin, 10000);
        } finally {
            AppApplication.chn = chn;
        }
        assertEquals("", prefs.getMaskMobileNum());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true, 0);
        assertEquals("请绑定手机号", text(main, R.id.tv_top_txt));
        main.findViewById(R.id.tv_continue_buy).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.et_tel, "13900000001");
        bind.findViewById(R.id.btn_send).performClick();
        AppRun.waitFor(() -> accounts.codes.containsKey("13900000001"), 10000);
        type(bind, R.id.et_code, accounts.codes.get("13900000001"));
        ((CheckBox) bind.findViewById(R.id.cb_all_check)).setChecked(true);
        bind.findViewById(R.id.bt_login).performClick();
        AppRun.waitFor(bind::isFinishing, 10000);
        assertEquals("13900000001", core.accounts.get(prefs.getUid()).phone);
        assertEquals("139****0001", prefs.getMaskMobileNum());
    }

    @Test
    public void closingTheBindScreenBeforeTheReplyDoesNotCrash() {
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity bind = controller.get();
        type(bind, R.id.et_tel, "13900000001");
        type(bind, R.id.et_code, "123456");
        ((CheckBox) bind.findViewById(R.id.cb_all_check)).setChecked(true);
        bind.findViewById(R.id.bt_login).performClick();
        controller.pause().stop().destroy();
        // a throw in a reply's callback goes to RxJava's error handler, the app's crash
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            long end = System.currentTimeMillis() + 3000;
            AppRun.waitFor(() -> System.currentTimeMillis() > end, 10000);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void honorSignInLogsInAThirdPartyAccount() {
        HwLoginActivity hw = Robolectric.buildActivity(HwLoginActivity.class).setup().get();
        ((CheckBox) hw.findViewById(R.id.cb_all_check)).setChecked(true);
        hw.findViewById(R.id.bt_login_honor).performClick();
        AppRun.waitFor(prefs::isLogin, 10000);
        assertEquals("honor:" + com.hihonor.appmarketjointsdk.sdk.AMJointSdk.TEST_OPEN_ID, core.accounts.get(prefs.getUid()).identity);
        assertEquals(MainActivity.class.getName(), shadowOf(hw).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writeOffDeletesTheAccountAndLogsOut() {
        loginWithCode();
        AppRun.waitFor(prefs::isLogin, 10000);
        String uid = prefs.getUid();
        LoginOutActivity out = Robolectric.buildActivity(LoginOutActivity.class).setup().get();
        assertEquals("当前账号：138****0000", text(out, R.id.tv_phone));
        out.findViewById(R.id.tv_code).performClick();
        AppRun.waitFor(() -> accounts.codes.containsKey(PHONE), 10000);
        type(out, R.id.et_code, accounts.codes.get(PHONE));
        out.findViewById(R.id.bt_login).performClick();
        AppRun.waitFor(out::isFinishing, 10000);
        assertNull(core.accounts.get(uid));
        assertFalse(prefs.isLogin());
    }

    @Test
    public void settingsOpenFromTheMeTabAndEachRowDoesItsJob() {
        loginWithCode();
        AppRun.waitFor(prefs::isLogin, 10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true, 0);
        main.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_bind_mobile).getVisibility());
        assertEquals("标准模式", text(settings, R.id.tv_current_mode));

        boolean auto = prefs.getAutoDisConnect();
        com.zq.qf.ui.view.SwitchButton sw = settings.findViewById(R.id.switch_autodisconnect);
        sw.setChecked(!auto);
        sw.getOnCheckedChangeListener().OnCheckedChanged(!auto);
        assertEquals(!auto, prefs.getAutoDisConnect());

        settings.findViewById(R.id.rl_private_policy).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        settings.findViewById(R.id.rl_write_off).performClick();
        assertEquals(LoginOutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.rl_device_manager).performClick();
        AppRun.waitFor(() -> devices(settings) != null && devices(settings).getView() != null, 10000);
        ListView list = devices(settings).getView().findViewById(R.id.lv_devices);
        assertEquals("本机", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_off_line)).getText().toString());
        devices(settings).dismiss();

        settings.findViewById(R.id.rl_mode).performClick();
        AppRun.waitFor(() -> true, 0);
        androidx.fragment.app.DialogFragment mode = (androidx.fragment.app.DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("mode");
        mode.getView().findViewById(R.id.rl_mode_smart).performClick();
        mode.getView().findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> true, 0);
        assertEquals("智能模式", text(settings, R.id.tv_current_mode));
        assertEquals(1, prefs.getModeType());
        prefs.setModeType(0);

        settings.findViewById(R.id.btn_logout).performClick();
        AppRun.waitFor(() -> true, 0);
        assertFalse(prefs.isLogin());
        assertTrue(settings.isFinishing());
        assertEquals("登录轻蜂", text(main, R.id.tv_top_txt));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.btn_logout).getVisibility());
        new PreferencesUtils(again).putBoolean("showDialog", true);
        again.findViewById(R.id.rl_undo_auth).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true, 0);
        assertFalse(new PreferencesUtils(again).getBoolean("showDialog"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aMemberSeesTheEndDateOnTheMeTab() {
        CoreEndpoints.Account account = core.account(PHONE);
        account.expire = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        loginWithCode();
        AppRun.waitFor(prefs::isLogin, 10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vpPager.setCurrentItem(2, false);
        AppRun.waitFor(() -> "续订".equals(text(main, R.id.tv_continue_buy)), 10000);
        assertEquals("VIP会员：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(account.expire)),
                text(main, R.id.tv_bottom_txt));
        assertEquals("会员到期：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(account.expire)),
                text(main, R.id.tv_left_time));
    }

    @Test
    public void oneKeyLoginLogsInWithTheCarrierNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_all_check)).setChecked(true);
        login.findViewById(R.id.tv_auth_login).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(cn.com.chinatelecom.account.sdk.AuthActivity.class, page).setup().get();
        AppRun.waitFor(() -> text(auth, R.id.ct_account_desensphone).contains("****"), 10000);
        ((CheckBox) auth.findViewById(R.id.ct_auth_privacy_checkbox)).setChecked(true);
        auth.findViewById(R.id.ct_account_login_btn).performClick();
        AppRun.waitFor(prefs::isLogin, 10000);
        assertEquals(core.account(cn.com.chinatelecom.account.api.http.TestGateway.TEST_NUMBER).uid, prefs.getUid());
        assertTrue(auth.isFinishing());
    }

    /** Logs in with the phone and the code the server "sent". */
    private LoginActivity loginWithCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, PHONE);
        login.findViewById(R.id.btn_send).performClick();
        AppRun.waitFor(() -> accounts.codes.containsKey(PHONE), 10000);
        type(login, R.id.et_code, accounts.codes.get(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_all_check)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    private static DevicesFragment devices(FragmentActivity activity) {
        return (DevicesFragment) activity.getSupportFragmentManager().findFragmentByTag("devices");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    private static String toast() {
        AppRun.waitFor(() -> true, 0);
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
