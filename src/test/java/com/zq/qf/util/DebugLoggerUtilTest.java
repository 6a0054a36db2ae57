package com.zq.qf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * With the debug log switched on, the API requests the main screen makes (through the app's
 * OkHttp client, names resolved by OkHttpDns) land in the request log with their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugLoggerUtilTest {

    @Test
    public void apiRequestsAreWrittenToTheRequestLog() throws Exception {
        StubServer server = AppRun.startServer();
        DebugLoggerUtil.enablelog = true;
        try {
            ServiceApi.getInstance().setCurrentHostItem(server.host());
            Robolectric.buildActivity(MainActivity.class).setup();
            AppRun.waitFor(() -> DebugLoggerUtil.readHttpRequestLog().contains("/bs/aupdate"), 10000);
            String log = DebugLoggerUtil.readHttpRequestLog();
            assertTrue(log, log.contains("RequestUrl:</b></font>[https://" + server.host() + "/bs/aupdate?"));
            assertTrue(log, log.contains("\"versionCode\":1"));
            DebugLoggerUtil.deleteHttpRequestLog();
            assertEquals("", DebugLoggerUtil.readHttpRequestLog());
        } finally {
            DebugLoggerUtil.enablelog = false;
            server.stop();
        }
    }
}
