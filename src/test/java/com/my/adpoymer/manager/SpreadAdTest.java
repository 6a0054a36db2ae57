package com.my.adpoymer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;



import com.my.adpoymer.LocalAdServer;
import com.my.adpoymer.interfaces.SpreadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpreadAdTest {
    private LocalAdServer server;
    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();
    private SpreadAd spreadAd;

    private final SpreadListener listener = new SpreadListener() {
        @Override public void onAdReceived(String s) { events.add("received"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdDisplay(String s) { events.add("display"); }
        @Override public void onADTick(long l) { }
        @Override public void onAdFailed(String s) { events.add("failed:" + s); }
        @Override public void onAdClose(String s) { events.add("close"); }
        @Override public void onRenderSuccess() {
            events.add("render");
            spreadAd.showSplash(container);
        }
        @Override public void isSupportSplashClickEye(boolean b) { }
        @Override public void onSplashClickEyeAnimationFinish() { }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalAdServer();
        MyAdEntrance.getInstance().init(RuntimeEnvironment.getApplication(), "1759");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long count(String prefix) {
        return events.stream().filter(e -> e.startsWith(prefix)).count();
    }

    private void start(String platformsJson) {
        server.platformsJson = platformsJson;
        spreadAd = new SpreadAd(activity, "11664", container, listener, 5000, 1);
    }

    private static final String GDT_NATIVE = "[{\"platformId\":\"zxr\",\"appId\":\"gdt-app\",\"adSpaceId\":\"gdt-slot\","
            + "\"spaceId\":\"11664\",\"priority\":1,\"price\":100,\"cb\":0,\"drawType\":4}]";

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
    public void configuredNetworkShowsItsAdInTheContainerAndClosesOnceAtTheEnd() throws Exception {
        start(GDT_NATIVE);
        waitFor(() -> count("display") > 0);
        assertEquals("received", events.get(0));
        assertTrue(events.contains("render"));
        assertNotNull(findText(container, "Placeholder ad"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, count("close"));
        assertEquals(0, count("failed"));
    }

    @Test
    public void biddingEntriesShowTheHighestBidder() throws Exception {
        com.qq.e.comm.StandIn.setEcpm(300);
        com.beizi.fusion.StandIn.setEcpm(500);
        try {
            start("[{\"platformId\":\"zxr\",\"appId\":\"gdt-app\",\"adSpaceId\":\"gdt-slot\",\"spaceId\":\"11664\",\"priority\":1,\"price\":1,\"cb\":1,\"drawType\":4},"
                    + "{\"platformId\":\"beizi\",\"appId\":\"beizi-app\",\"adSpaceId\":\"beizi-slot\",\"spaceId\":\"11664\",\"priority\":2,\"price\":1,\"cb\":1}]");
            waitFor(() -> count("display") > 0);
            assertEquals(events.toString(), 1, count("render"));
            assertTrue(events.toString(), count("display") > 0);
            assertNotNull(findText(container, "AD"));
            assertEquals(null, findText(container, "Placeholder ad"));
        } finally {
            com.qq.e.comm.StandIn.setEcpm(100);
            com.beizi.fusion.StandIn.setEcpm(100);
        }
    }

    @Test
    public void skipClosesOnce() throws Exception {
        start(GDT_NATIVE);
        waitFor(() -> count("display") > 0);
        TextView skip = findText(container, "跳过");
        assertNotNull(skip);
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, count("close"));
    }

    @Test
    public void unknownNetworkFailsOnce() throws Exception {
        start("[{\"platformId\":\"nosuch\",\"priority\":1}]");
        waitFor(() -> count("failed") > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, count("failed"));
        assertEquals(0, count("render"));
    }

    @Test
    public void silentConfigServerTimesOutOnce() throws Exception {
        server.configSilent = true;
        start(GDT_NATIVE);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> count("failed") > 0);
        assertEquals(1, count("failed:8304"));
        assertEquals(1, events.size());
    }
}
