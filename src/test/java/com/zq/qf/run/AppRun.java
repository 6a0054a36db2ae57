package com.zq.qf.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.adpoymer.http.ApiConfig;
import com.ss.android.dypay.base.settings.PaySettingsManager;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.util.Defaultcontent;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import stub.server.CoreEndpoints;
import stub.server.StubServer;

/**
 * Shared by the start runner and the tests: starts the stand-in server and points the app's
 * outside addresses (DNS-over-HTTPS hosts, fallback host, site pages, http:// probes) and the native-library
 * stand-in's values at it, then drives the main looper until a condition holds.
 */
public final class AppRun {

    private AppRun() {
    }

    public static StubServer startServer() throws Exception {
        resetSingletons();
        Properties zouqi = new Properties();
        try (InputStream in = new FileInputStream(new java.io.File(StubServer.HOME, "zouqi.properties"))) {
            zouqi.load(in);
        }
        System.getProperties().putAll(zouqi);
        StubServer server = StubServer.start();
        // -Dstub.ads=true turns the app's own splash-ad switch (/bs/ad/meiyue) on; -Dstub.update=N offers
        // version N; -Dstub.popup, -Dstub.initpage, -Dstub.guide=true put up the popup, the init-page image
        // and two launch images (guide pages), all images served by the stand-in server
        CoreEndpoints core = CoreEndpoints.of(server);
        core.adsEnabled = Boolean.getBoolean("stub.ads");
        core.latestVersionCode = Integer.getInteger("stub.update", core.latestVersionCode);
        String www = "https://" + server.host();
        if (Boolean.getBoolean("stub.popup")) core.popup("邀请好友送时长", www + "/accel/banner2.png", www + "/qfh5/invite.html");
        if (Boolean.getBoolean("stub.initpage")) core.initPageImg = www + "/accel/banner1.png";
        if (Boolean.getBoolean("stub.guide")) core.launchImgs.addAll(java.util.Arrays.asList(www + "/accel/banner1.png", www + "/accel/banner2.png"));
        // -Dstub.adNetworks=gdt:150,beizi:480 names the splash config's networks (stub.server.AdEndpoints.useNetworks)
        stub.server.AdEndpoints.of(server).useNetworks(System.getProperty("stub.adNetworks"));
        point(server);
        return server;
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's static fields: clear the
     * singletons that hold the previous test's context, host, cached host list or database.
     */
    static void resetSingletons() throws Exception {
        clear("com.zq.qf.util.BizPrefs", "instance");
        clear("com.zq.qf.biz.api.ServiceApi", "serviceApi");
        clear("com.zq.qf.util.HostUtils", "ipFuture");
        clear("com.my.adpoymer.util.database.DatabaseManager", "instance");
        // the ad part's ANR watchdog of a previous test would report into this test's store
        java.lang.reflect.Field monitor = Class.forName("com.my.adpoymer.manager.MyAdEntrance").getDeclaredField("anrMonitor");
        monitor.setAccessible(true);
        if (monitor.get(null) != null) ((Thread) monitor.get(null)).interrupt();
        monitor.set(null, null);
    }

    private static void clear(String className, String field) throws Exception {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Points the app at this server (again, after a restart on another port). */
    public static void point(StubServer server) {
        String doh = "https://" + server.host() + "/resolve?name=i.api-host.example&type=16";
        ServiceApi.aHost = doh;
        ServiceApi.bHost = "https://" + server.host() + "/dns-query?name=i.api-host.example&type=16";
        ServiceApi.cHost = doh;
        Defaultcontent.lastHost = server.host();
        // the site pages the app links to (https://links.example/...) are served under /links/
        String links = "https://" + server.host() + "/links/";
        Defaultcontent.assistantUrl = links + "help";
        Defaultcontent.aboutUrl = links + "about";
        Defaultcontent.ABOUT_URL_VIVO = links + "about2";
        Defaultcontent.realKfUrl = links + "support";
        Defaultcontent.liveChat = links + "support";
        Defaultcontent.protocolUrl = links + "protocol";
        Defaultcontent.privacyUrl = links + "privacy";
        Defaultcontent.agreementUrl = links + "agreement";
        Defaultcontent.permissionUrl = links + "permission";
        Defaultcontent.purchaseUrl = links + "purchase";
        ApiConfig.useHost("https://" + server.host());
        PaySettingsManager.setCashierUrl("https://" + server.host() + "/dypay/cashier.html");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.httpPort()));
    }

    /**
     * Runs the main looper, its clock going with real time (so the app's own timers fire), until
     * the condition holds.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first visible view in the tree whose text is the given one. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(String.format(" #0x%08x", v.getId()));
            }
        }
        sb.append(String.format(" [%d,%d %dx%d]", v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }

    /** Prints the activity's window and, above it, an open dialog's window. */
    public static void dumpScreen(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), 0);
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over it");
            dump(dialog.getWindow().getDecorView(), 0);
        }
    }
}
