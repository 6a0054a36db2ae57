// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.mediation.custom.bridge.AdRequestContext.
package com.bytedance.msdk.core.mediation.custom.bridge;

import com.bytedance.msdk.core.config.AdConfig2;

public class AdRequestContext {
    public final AdConfig2 adSettings;
    private final boolean switchThread;

    public AdRequestContext(AdConfig2 adSettings, boolean switchThread) {
        this.adSettings = adSettings;
        this.switchThread = switchThread;
    }

    public boolean needsThreadSwitch() {
        return switchThread;
    }
}
