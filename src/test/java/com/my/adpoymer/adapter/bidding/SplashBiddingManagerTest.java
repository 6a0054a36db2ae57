package com.my.adpoymer.adapter.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.my.adpoymer.LocalAdServer;
import com.my.adpoymer.interfaces.SpreadKeepListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.manager.MyAdEntrance;
import com.my.adpoymer.model.ConfigResponseModel;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashBiddingManagerTest {
    private LocalAdServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalAdServer();
        MyAdEntrance.getInstance().init(RuntimeEnvironment.getApplication(), "1759");
    }

    @After
    public void tearDown() {
        com.qq.e.comm.StandIn.setEcpm(100);
        com.beizi.fusion.StandIn.setEcpm(100);
        server.stop();
    }

    private static ConfigResponseModel.Config entry(String platform, int priority) {
        return JsonParser2.fromJson("{\"platformId\":\"" + platform + "\",\"appId\":\"" + platform + "-app\",\"adSpaceId\":\""
                + platform + "-slot\",\"spaceId\":\"11664\",\"priority\":" + priority + ",\"price\":1,\"cb\":1}", ConfigResponseModel.Config.class);
    }

    @Test
    public void highestBidWinsAndTheLoserIsReportedAsOutbid() throws Exception {
        com.qq.e.comm.StandIn.setEcpm(300);
        com.beizi.fusion.StandIn.setEcpm(500);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigResponseModel.Config space = entry("gdt", 1);
        List<ConfigResponseModel.Config> entries = new ArrayList<>();
        entries.add(entry("gdt", 2));
        entries.add(entry("beizi", 1));
        final List<Integer> presented = new ArrayList<>();
        new SplashBiddingManager().requestSplash(activity, space, 3000, 0, entries, new SpreadKeepListener() {
            @Override public void onAdReceived() { }
            @Override public void onAdPresent(int price) { presented.add(price); }
            @Override public void onAdDisplay(String statCode) { }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { }
            @Override public void onAdFailed(String msg) { presented.add(-1); }
        });
        long end = System.currentTimeMillis() + 10000;
        while ((presented.isEmpty() || server.reports.stream().noneMatch(r -> r.contains("bidFailReason\":3")))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, presented.size());
        assertEquals(500, (int) presented.get(0));
        String batch = server.reports.stream().filter(r -> r.contains("bidFailReason\":3")).findFirst().get();
        assertTrue(batch, batch.contains("\"platformId\":\"gdt\"") && batch.contains("\"bidFailPrice\":500"));
        assertTrue(batch, batch.contains("\"bidSucPlatform\":\"beizi\""));
    }
}
