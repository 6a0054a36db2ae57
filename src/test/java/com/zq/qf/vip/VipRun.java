package com.zq.qf.vip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.util.BizPrefs;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.CoreEndpoints;
import stub.server.StubServer;

/** A logged-in member on the stand-in server, as the login screen leaves one. */
final class VipRun {
    private VipRun() {
    }

    /**
     * Like AppRun.waitFor, but moves the clock by frames: with the Choreographer paused (the coupon
     * popup's button pulses forever), a screen's layout pass runs only as the clock moves.
     */
    static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static CoreEndpoints.Account login(StubServer server) {
        CoreEndpoints.Account a = CoreEndpoints.of(server).account("13800000000");
        a.sid = "sid-" + a.uid;
        Context ctx = RuntimeEnvironment.getApplication();
        BizPrefs prefs = BizPrefs.getInstance(ctx);
        prefs.setCid("100001");
        prefs.putString("uid", a.uid);
        prefs.putString("sid", a.sid);
        ServiceApi.getInstance().setCurrentHostItem(server.host());
        return a;
    }
}
