// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.api.model.AdSlotInfo: a slot by its unit id.
package com.bytedance.msdk.api.model;

public class AdSlotInfo {
    private final String adUnitId;

    public AdSlotInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
