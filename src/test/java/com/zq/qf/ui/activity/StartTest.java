package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.my.adpoymer.util.AppIdUtil;
import com.zq.qf.R;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.util.AdManager;
import com.zq.qf.util.BizPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stub.server.StubServer;

/** The app's start from its launcher: consent, host check, registration, and the splash's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity launch() throws Exception {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitForNext(Activity activity) {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    @Test
    public void firstStartAsksConsentThenRegistersAndOpensMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof InitActivity);
        assertNotNull(splash.findViewById(R.id.ll_ad_content));
        Dialog consent = AppRun.latestDialog();
        assertTrue(consent.isShowing());
        assertTrue(server.log.isEmpty());

        AppRun.findByText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        assertTrue(BizPrefs.getInstance(ctx).getBoolean("showDialog"));
        Intent main = waitForNext(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the device registered once; the cid the server gave is the one the app keeps
        String cid = BizPrefs.getInstance(ctx).getCid();
        assertEquals(Collections.singleton(cid), stub.server.CoreEndpoints.of(server).devices.keySet());
        // the server read the device out of the AES-wrapped request
        assertEquals(BizPrefs.getInstance(ctx).getString("uuid"), stub.server.CoreEndpoints.of(server).devices.get(cid).get("uuid"));
        assertEquals(server.host(), BizPrefs.getInstance(ctx).getLastHostV2());

        // a second start goes straight to the host check, probes the kept host and reuses the cid
        server.log.clear();
        Activity again = launch();
        assertFalse(AppRun.latestDialog() != consent && AppRun.latestDialog().isShowing());
        waitForNext(again);
        // (the launch images are asked for beside it, so the probe need not come first)
        assertTrue(server.log.contains("/"));
        assertFalse(server.log.contains("/resolve"));
        assertFalse(server.log.contains("/bs/install"));
        assertEquals(cid, BizPrefs.getInstance(ctx).getCid());
    }

    @Test
    public void aReturningUsersStartStartsTheAdPart() {
        BizPrefs.getInstance(ctx).putBoolean("showDialog", true);
        // the app's next start, the consent kept from the first
        ((AppApplication) ctx).onCreate();
        assertEquals(AdManager.MEIYUEAPPID, AppIdUtil.getAppId(ctx));
    }

    @Test
    public void restartIsThrottledAndRetriesOnceTheServerIsBack() throws Exception {
        BizPrefs.getInstance(ctx).putBoolean("showDialog", true);
        server.stop();
        Activity splash = launch();
        View restart = splash.findViewById(R.id.bt_restart);
        AppRun.waitFor(restart::isShown, 20000);
        assertEquals("网络不可用", ((android.widget.TextView) splash.findViewById(R.id.tv_error)).getText().toString());

        server = AppRun.startServer();
        restart.performClick();
        restart.performClick();
        waitForNext(splash);
        assertEquals(1, Collections.frequency(server.log, "/resolve"));
    }

    @Test
    public void aFailedRegistrationShowsTheErrorAndRestart() throws Exception {
        BizPrefs.getInstance(ctx).putBoolean("showDialog", true);
        server.signed("/bs/install", r -> {
            throw new IllegalStateException("down");
        });
        Activity splash = launch();
        View restart = splash.findViewById(R.id.bt_restart);
        AppRun.waitFor(restart::isShown, 20000);
        assertEquals("初始化失败，请检查网络并重试!", ((android.widget.TextView) splash.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void withAdsOnTheSplashAdShowsThenMainOpensOnce() throws Exception {
        BizPrefs.getInstance(ctx).putBoolean("showDialog", true);
        stub.server.CoreEndpoints.of(server).adsEnabled = true;
        Activity splash = launch();
        android.view.ViewGroup adContent = splash.findViewById(R.id.ll_ad_content);
        int own = adContent.getChildCount();
        AppRun.waitFor(() -> adContent.getChildCount() > own, 20000);
        assertTrue(server.log.contains("/api/v3/config/11664/0/0"));
        Intent main = waitForNext(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppRun.waitFor(() -> true, 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void broughtToFrontCopyFinishesBeforeLayout() {
        Intent intent = new Intent(ctx, InitActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity splash = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(splash.findViewById(R.id.tv_title));
    }
}
