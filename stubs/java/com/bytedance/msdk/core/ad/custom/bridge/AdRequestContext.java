// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.ad.custom.bridge.AdRequestContext: what an ad
// request hands a custom-network adapter.
package com.bytedance.msdk.core.ad.custom.bridge;

import com.bytedance.msdk.api.slot.AdSlotInfo;
import com.bytedance.msdk.core.config.AdConfig2;

public class AdRequestContext {
    public final AdConfig2 slotConfig;
    public final AdSlotInfo adSlotInfo;
    private final boolean switchThread;

    public AdRequestContext(AdConfig2 slotConfig, AdSlotInfo adSlotInfo, boolean switchThread) {
        this.slotConfig = slotConfig;
        this.adSlotInfo = adSlotInfo;
        this.switchThread = switchThread;
    }

    /** True when the network's calls run off the caller's thread (with a time limit). */
    public boolean needSwitchThread() {
        return switchThread;
    }
}
