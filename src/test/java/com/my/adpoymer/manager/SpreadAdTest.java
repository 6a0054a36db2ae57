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



import com.google.gson.Gson;
import com.my.adpoymer.adapter.JingdongZxrAdapter;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.zq.qf.run.AppRun;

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
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.AdEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpreadAdTest {
    private StubServer server;
    private AdEndpoints ads;
    private Activity activity;
    private FrameLayout container;
    private int gdtBid;
    private int beiziBid;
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
        server = AppRun.startServer();
        ads = AdEndpoints.of(server);
        MyAdEntrance.getInstance().init(RuntimeEnvironment.getApplication(), "1759");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // the bidding tests set the stand-ins' bids and read the notices their ads record
        gdtBid = com.qq.e.comm.StandIn.ecpm();
        beiziBid = com.beizi.fusion.StandIn.ecpm();
        com.qq.e.comm.StandIn.NOTICES.clear();
        com.beizi.fusion.StandIn.NOTICES.clear();
    }

    @After
    public void tearDown() {
        com.qq.e.comm.StandIn.setEcpm(gdtBid);
        com.beizi.fusion.StandIn.setEcpm(beiziBid);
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
        ads.platformsJson = platformsJson;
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
    public void csjSplashShowsInTheContainerAndClosesOnce() throws Exception {
        ads.useNetworks("toutiao");
        spreadAd = new SpreadAd(activity, "11664", container, listener, 5000, 1);
        waitFor(() -> count("display") > 0);
        assertEquals("received", events.get(0));
        assertTrue(events.contains("render"));
        assertNotNull(findText(container, "AD"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, count("close"));
        assertEquals(0, count("failed"));
    }

    @Test
    public void biddingUnderTheGdtEntryShowsTheHighestBidderAndTellsEachItsOutcome() throws Exception {
        ads.useNetworks("gdt:150,beizi:480");
        spreadAd = new SpreadAd(activity, "11664", container, listener, 5000, 1);
        waitFor(() -> count("display") > 0 && ads.reports.stream().anyMatch(r -> r.contains("bidFailReason\":3")));
        assertEquals(events.toString(), 1, count("render"));
        assertNotNull(findText(container, "AD"));
        // the loser's result goes out as outbid by the winner's price
        String batch = ads.reports.stream().filter(r -> r.contains("bidFailReason\":3")).findFirst().orElse(ads.reports.toString());
        assertTrue(batch, batch.contains("\"platformId\":\"gdt\"") && batch.contains("\"bidFailPrice\":480"));
        assertTrue(batch, batch.contains("\"bidSucPlatform\":\"beizi\""));
        // each network hears its outcome through its ad: BeiZi won at 480; GDT, at 150, was outbid (1) by 480
        assertEquals(1, com.beizi.fusion.StandIn.NOTICES.size());
        assertTrue(com.beizi.fusion.StandIn.NOTICES.toString(), com.beizi.fusion.StandIn.NOTICES.get(0).startsWith("win ")
                && com.beizi.fusion.StandIn.NOTICES.get(0).contains("winPrice=480"));
        assertEquals(java.util.Collections.singletonList("loss 480 1 "), com.qq.e.comm.StandIn.NOTICES);
    }

    @Test
    public void biddersTiedOnPriceAndPriorityGetOneWinAndOneLoss() throws Exception {
        com.qq.e.comm.StandIn.setEcpm(300);
        com.beizi.fusion.StandIn.setEcpm(300);
        start("[{\"platformId\":\"gdt\",\"appId\":\"stub-gdt-app\",\"adSpaceId\":\"90001\",\"spaceId\":\"11664\",\"priority\":1,\"price\":300,\"cb\":1,\"drawType\":14},"
                + "{\"platformId\":\"beizi\",\"appId\":\"stub-beizi-app\",\"adSpaceId\":\"90002\",\"spaceId\":\"11664\",\"priority\":1,\"price\":300,\"cb\":1,\"drawType\":14}]");
        waitFor(() -> count("display") > 0 && com.qq.e.comm.StandIn.NOTICES.size() + com.beizi.fusion.StandIn.NOTICES.size() >= 2);
        List<String> notices = new ArrayList<>(com.qq.e.comm.StandIn.NOTICES);
        notices.addAll(com.beizi.fusion.StandIn.NOTICES);
        assertEquals(notices.toString(), 1, com.qq.e.comm.StandIn.NOTICES.size());
        assertEquals(notices.toString(), 1, com.beizi.fusion.StandIn.NOTICES.size());
        assertEquals(notices.toString(), 1, notices.stream().filter(n -> n.startsWith("win ")).count());
    }

    @Test
    public void clickReportCarriesItsTouchPoints() throws Exception {
        ConfigResponseModel.Config config = new ConfigResponseModel.Config();
        config.setSpaceId("11664");
        com.my.adpoymer.view.AdEventReporter.report(activity, config, 3, 0, 12f, 34f, 13f, 35f, 112f, 234f, 113f, 235f, 0L, null);
        waitFor(() -> ads.reports.stream().anyMatch(r -> r.contains("\"type\":3")));
        String report = ads.reports.stream().filter(r -> r.contains("\"type\":3")).findFirst().get();
        assertTrue(report, report.contains("\"downX\":12.0") && report.contains("\"upY\":35.0")
                && report.contains("\"rawDownY\":234.0") && report.contains("\"rawUpX\":113.0"));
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
        ads.configDelayMs = 3000;
        start(GDT_NATIVE);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> count("failed") > 0);
        assertEquals(1, count("failed:8304"));
        assertEquals(1, events.size());
    }

    @Test
    public void jdOpenSplashIsShownWhateverItsDrawType() throws Exception {
        start("[{\"platformId\":\"nosuch\",\"priority\":1}]");
        waitFor(() -> count("failed") > 0);
        ConfigResponseModel.Config jd = new Gson().fromJson("{\"platformId\":\"jingdongzxr\",\"appId\":\"stub-jd-app\","
                + "\"adSpaceId\":\"90001\",\"spaceId\":\"11664\",\"priority\":1,\"price\":100,\"cb\":0,\"drawType\":4}",
                ConfigResponseModel.Config.class);
        jd.setJdopenzxr(true);
        new JingdongZxrAdapter(activity, "11664", 0, listener, "_open", jd, container, new ArrayList<>(Collections.singletonList(jd)),
                null, null, null, spreadAd, null, null, 1, 1, System.currentTimeMillis(), 5000);
        waitFor(() -> count("display") > 0);
        assertEquals(events.toString(), 1, count("display"));
    }
}
