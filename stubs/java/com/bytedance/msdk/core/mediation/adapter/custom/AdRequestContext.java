// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.mediation.adapter.custom.AdRequestContext.
package com.bytedance.msdk.core.mediation.adapter.custom;

import com.bytedance.msdk.core.config.AdConfig2;

public class AdRequestContext {
    public final AdConfig2 adConfig;
    public final com.bytedance.msdk.api.model.AdSlotInfo adSlot;
    public final com.bytedance.msdk.api.slot.AdSlotInfo adSlotInfo;
    private final boolean switchThread;

    public AdRequestContext(AdConfig2 adConfig, com.bytedance.msdk.api.model.AdSlotInfo adSlot,
                            com.bytedance.msdk.api.slot.AdSlotInfo adSlotInfo, boolean switchThread) {
        this.adConfig = adConfig;
        this.adSlot = adSlot;
        this.adSlotInfo = adSlotInfo;
        this.switchThread = switchThread;
    }

    public boolean useWorkerThread() {
        return switchThread;
    }

    public boolean needsUiThread() {
        return switchThread;
    }
}
