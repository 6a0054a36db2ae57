package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.MeiyueAd;
import com.zq.qf.run.AppRun;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.Defaultcontent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

/** The host check's outcomes, switching hosts and the request signing. */
@RunWith(RobolectricTestRunner.class)
public class HostCheckTest {

    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        BizPrefs.getInstance(ctx).putBoolean("showDialog", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String errorShown() {
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        TextView error = splash.findViewById(R.id.tv_error);
        AppRun.waitFor(() -> splash.findViewById(R.id.bt_restart).isShown(), 20000);
        return error.getText().toString();
    }

    @Test
    public void noNetworkIsReportedWithoutProbing() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不可用", errorShown());
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void noHostListAndNoFallbackHostIsTheCdnError() {
        ServiceApi.aHost = ServiceApi.bHost = ServiceApi.cHost = "https://" + server.host() + "/no-such-list";
        Defaultcontent.lastHost = "127.0.0.1:1";
        assertEquals("ABC地址不可用", errorShown());
    }

    @Test
    public void switchHostAppliesTheTypedHosts() {
        Activity screen = Robolectric.buildActivity(com.zq.qf.ui.fragment.SwitchHostActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_host1)).setText(server.host());
        ((TextView) screen.findViewById(R.id.et_host2)).setText("standby.example:443");
        screen.findViewById(R.id.tv_commit_standby).performClick();
        assertEquals("standby.example:443", Defaultcontent.lastHost);
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(server.host(), ServiceApi.getInstance().getCurrentHostItem());
        assertEquals(server.host(), BizPrefs.getInstance(ctx).getLastHostV2());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRequestWithAWrongSignIsRefused() throws Exception {
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        MeiyueAd[] reply = new MeiyueAd[1];
        Map<String, String> params = new HashMap<>();
        params.put("cid", "1");
        ServiceApi.getInstance().metaInfo(params).subscribe(o -> reply[0] = (MeiyueAd) o);
        AppRun.waitFor(() -> reply[0] != null, 10000);
        assertEquals(100, reply[0].getCode());

        URL url = new URL("https://" + server.host() + "/bs/ad/meiyue?cid=1&platform=android&sign=0123456789abcdef0123456789abcdef");
        try (InputStream in = url.openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"code\":403"));
        }
    }
}
