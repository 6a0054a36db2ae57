/*
 * Stand-in for the native packet tunnel (the proxy engine that reads the VPN interface and
 * forwards its packets to the profile's server), a device-level part. It checks the profile the
 * way the engine needs it and reports the engine's states; it opens no connection.
 */
package com.zq.qf.gogo.engine;

import android.os.ParcelFileDescriptor;

import com.zq.qf.gogo.Key;
import com.zq.qf.gogo.entity.GoGoVpnProfile;
import com.zq.qf.gogo.entity.GoGoVpnState;

public class PacketTunnel {

    public interface Listener {
        void onState(int state, String message);
    }

    private final GoGoVpnProfile profile;
    private final ParcelFileDescriptor tun;
    private final Listener listener;
    private volatile boolean running;

    public PacketTunnel(GoGoVpnProfile profile, ParcelFileDescriptor tun, Listener listener) {
        this.profile = profile;
        this.tun = tun;
        this.listener = listener;
    }

    /** Starts forwarding: CONNECTED for a usable profile and interface, else FAILED. */
    public void start() {
        String problem = null;
        if (tun == null || !tun.getFileDescriptor().valid()) {
            problem = "no tun interface";
        } else if (profile.getHost() == null || profile.getHost().isEmpty()) {
            problem = "no server host";
        } else if (profile.getPort() <= 0 || profile.getPort() > 65535) {
            problem = "bad server port " + profile.getPort();
        } else if (!Key.INSTANCE.getEncryptMethodMap().containsKey(profile.getEncryptMethod())) {
            problem = "unknown encrypt method " + profile.getEncryptMethod();
        }
        if (problem != null) {
            listener.onState(GoGoVpnState.FAILED, problem);
            return;
        }
        running = true;
        listener.onState(GoGoVpnState.CONNECTED, profile.getHost() + ":" + profile.getPort());
    }

    public void stop() {
        if (running) {
            running = false;
            listener.onState(GoGoVpnState.STOPPED, "");
        }
    }

    public boolean isRunning() {
        return running;
    }
}
