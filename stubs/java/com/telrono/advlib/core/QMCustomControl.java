// Stand-in for the telrono ad SDK's privacy controller type that the host passes to QMConfig (closed SDK).
package com.telrono.advlib.core;

public abstract class QMCustomControl {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
