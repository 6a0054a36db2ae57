package cn.brasavik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import cn.brasavik.sdk.activity.HROpenDeepLinkActivity;
import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.HRConfig;
import cn.brasavik.sdk.core.ad.AdType;
import cn.brasavik.sdk.core.service.b;
import cn.brasavik.sdk.core.utils.ClickUtil;
import cn.brasavik.sdk.core.utils.OpenDeepLinkUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrasavikPartsTest {

    private static ActivityController<HROpenDeepLinkActivity> open(String deepLink, AtomicReference<Boolean> res) {
        OpenDeepLinkUtil.getInstance().setJumpDeepLinkListener(res::set);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HROpenDeepLinkActivity.class)
                .putExtra(HROpenDeepLinkActivity.KEY_DEEP_LINK, deepLink);
        return Robolectric.buildActivity(HROpenDeepLinkActivity.class, intent).setup();
    }

    @Test
    public void deepLinkIsForwardedAndAReturnedJumpIsReportedThenTheTrampolineFinishes() {
        AtomicReference<Boolean> res = new AtomicReference<>();
        HROpenDeepLinkActivity activity = open("shop://item/42", res).get();

        ShadowActivity.IntentForResult forwarded = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("shop://item/42", forwarded.intent.getDataString());
        assertTrue(forwarded.intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(HROpenDeepLinkActivity.REQUEST_CODE_DEEP_LINK, forwarded.requestCode);

        shadowOf(activity).receiveResult(forwarded.intent, Activity.RESULT_OK, null);
        assertEquals(Boolean.TRUE, res.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingLinkIsReportedAsFailedJump() {
        AtomicReference<Boolean> res = new AtomicReference<>();
        HROpenDeepLinkActivity activity = open(null, res).get();
        assertEquals(Boolean.FALSE, res.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleProviderCountsStartedActivities() {
        // the first query to the authority starts the manifest's provider, as the system does at app start
        Application app = RuntimeEnvironment.getApplication();
        assertNull(app.getContentResolver().query(Uri.parse("content://com.zq.qf.hrlifecycle/x"), null, null, null, null));
        int before = b.viewSize.get();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(before + 1, b.viewSize.get());
        controller.pause().stop();
        assertEquals(before, b.viewSize.get());
    }

    @Test
    public void aGyroscopeEnablesTurnGesturesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        AdSdk.init(app, new HRConfig.Builder().appId("1").build());

        ClickUtil.checkShakeAndTurn(AdType.SPLASH.value());

        // shake needs gravity + accelerometer, which are absent; of both turn bits only double turn stays
        int act = ClickUtil.ACT_SHAKE | ClickUtil.ACT_TURN | ClickUtil.ACT_DOUBLE_TURN;
        assertEquals(ClickUtil.ACT_DOUBLE_TURN, ClickUtil.getCurrentActType(act, AdType.SPLASH.value()));
        assertEquals(ClickUtil.ACT_BUTTON, ClickUtil.getCurrentActType(ClickUtil.ACT_SHAKE, AdType.SPLASH.value()));
        assertEquals(6, ClickUtil.getShakeType(ClickUtil.ACT_DOUBLE_TURN));
    }
}
