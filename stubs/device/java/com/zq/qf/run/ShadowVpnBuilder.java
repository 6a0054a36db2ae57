/*
 * Stand-in for the device's tun driver, which Robolectric lacks: establish() hands out a file
 * descriptor (a file standing for the interface) instead of asking the system's VPN manager, and
 * the app lists are checked against the package manager Robolectric has. Addresses and routes run
 * the framework's own code.
 */
package com.zq.qf.run;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** The builder of the last interface brought up. */
    public static VpnService.Builder last;

    public static final List<String> allowed = new ArrayList<>();
    public static final List<String> disallowed = new ArrayList<>();

    @RealObject
    private VpnService.Builder real;

    /** Called by each test's set-up (Robolectric resets only its own shadows). */
    public static void reset() {
        last = null;
        allowed.clear();
        disallowed.clear();
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        allowed.add(packageName);
        return real;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        disallowed.add(packageName);
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        last = real;
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
