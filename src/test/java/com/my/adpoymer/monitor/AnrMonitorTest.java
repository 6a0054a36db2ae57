package com.my.adpoymer.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.my.adpoymer.util.database.DatabaseManager;
import com.my.adpoymer.util.database.MonitorRecord;
import com.zq.qf.run.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.server.AdEndpoints;
import stub.server.StubServer;

/** A blocked main thread becomes an ANR record in the monitor store, which is uploaded once and then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnrMonitorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anrIsStoredUploadedAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnrMonitor monitor = new AnrMonitor(app);
        monitor.setDaemon(true);
        monitor.start();
        // The main looper runs nothing here, so the watchdog's reset never comes.
        DatabaseManager store = DatabaseManager.getInstance(app);
        List<MonitorRecord> records = store.queryMonitorRecords(0, 10);
        long end = System.currentTimeMillis() + 12000;
        while (records.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            records = store.queryMonitorRecords(0, 10);
        }
        monitor.interrupt();
        assertEquals(1, records.size());
        assertTrue(records.get(0).getData(), records.get(0).getData().contains("ANR"));

        MonitorReporter.reportMonitorData(app);
        end = System.currentTimeMillis() + 10000;
        while (!(AdEndpoints.of(server).monitorUploads.size() == 1 && store.queryMonitorRecords(0, 10).isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(1, AdEndpoints.of(server).monitorUploads.size());
        assertTrue(AdEndpoints.of(server).monitorUploads.get(0).length() > 0);
        assertTrue(store.queryMonitorRecords(0, 10).isEmpty());
    }

    @Test
    public void uncaughtExceptionGoesOnToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            Thread.setDefaultUncaughtExceptionHandler(new AnrMonitor(RuntimeEnvironment.getApplication()).setSaveEnabled(false));
            RuntimeException crash = new RuntimeException("crash");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            thread.join();
            assertEquals(java.util.Collections.singletonList(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void monitoringResumesOnceTheMainThreadAnswersAgain() throws Exception {
        List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        AnrMonitor monitor = new AnrMonitor(RuntimeEnvironment.getApplication()).setSaveEnabled(false).setCallback(reports::add);
        monitor.setDaemon(true);
        monitor.start();
        long end = System.currentTimeMillis() + 12000;
        while (reports.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // The main thread answers for a while, then blocks again.
        end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        end = System.currentTimeMillis() + 12000;
        while (reports.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        monitor.interrupt();
        assertEquals(2, reports.size());
    }
}
