package com.my.adpoymer.edimob.view.MobApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.manager.MyAdEntrance;
import com.my.adpoymer.manager.SpreadAd;
import com.zq.qf.run.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.AdEndpoints;
import stub.server.StubServer;

/** The own DSP's splash as the splash path reaches it: platform "my", draw type 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobSplashViewTest {
    private StubServer server;
    private String base;
    private Activity activity;
    private FrameLayout container;
    private SpreadAd spreadAd;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        base = "https://" + server.host();
        AdEndpoints ads = AdEndpoints.of(server);
        ads.platformsJson = "[{\"platformId\":\"my\",\"appId\":\"my-app\",\"appKey\":\"my-channel\",\"adSpaceId\":\"my-slot\","
                + "\"spaceId\":\"11664\",\"priority\":1,\"price\":100,\"cb\":0}]";
        ads.mobDataJson = "{\"seatbid\":[{\"bidObjectList\":[{\"price\":200,\"iurl\":\"" + base + "/api/v3/mob/track?e=show\","
                + "\"curl\":\"" + base + "/api/v3/mob/track?e=click\",\"landingUrl\":\"" + base + "/landing\",\"interact\":0,"
                + "\"admObject\":{\"title\":\"Own ad title\",\"desc\":\"Own ad text\",\"drawtype\":1,"
                + "\"imageurl\":\"android.resource://android/drawable/ic_menu_gallery\",\"iconurl\":\"android.resource://android/drawable/ic_menu_gallery\","
                + "\"optimizeObject\":{\"sw\":0,\"jb\":0}}}]}],\"ncc\":\"" + base + "/api/v3/mob/track?e=close\"}";
        // The view's 5 s pulse animations would otherwise run on idle, taking the clock past the auto close.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        MyAdEntrance.getInstance().init(RuntimeEnvironment.getApplication(), "1759");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        spreadAd = new SpreadAd(activity, "11664", container, new SpreadListener() {
            @Override public void onAdReceived(String s) { events.add("received"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdDisplay(String s) { events.add("display"); }
            @Override public void onADTick(long l) { }
            @Override public void onAdFailed(String s) { events.add("failed:" + s); }
            @Override public void onAdClose(String s) { events.add("close"); }
            @Override public void onRenderSuccess() { events.add("render"); spreadAd.showSplash(container); }
            @Override public void isSupportSplashClickEye(boolean b) { }
            @Override public void onSplashClickEyeAnimationFinish() { }
        }, 5000, 1);
        waitFor(() -> events.contains("display"));
    }

    @After
    public void tearDown() throws Exception {
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        server.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheOwnAdAndTracksItsImpression() throws Exception {
        assertTrue(events.toString(), events.contains("render"));
        TextView title = container.findViewById(R.id.my_txt_title);
        assertNotNull(title);
        assertEquals("Own ad title", title.getText().toString());
        waitFor(() -> events.contains("display"));
        assertEquals(1, events.stream().filter("display"::equals).count());
    }

    @Test
    public void clickCountsOnceAndOpensTheLandingPage() throws Exception {
        View root = container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        root.performClick();
        root.performClick();
        assertEquals(events.toString(), 1, events.stream().filter("click"::equals).count());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "/landing", started.getStringExtra(MyWebActivity.EXTRA_URL));
    }

    @Test
    public void skipClosesOnce() throws Exception {
        TextView skip = findText(container, "跳过");
        assertNotNull(skip);
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(1, events.stream().filter("close"::equals).count());
        assertEquals(0, events.stream().filter(e -> e.startsWith("failed")).count());
    }
}
