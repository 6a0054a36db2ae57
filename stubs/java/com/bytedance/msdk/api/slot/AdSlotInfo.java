// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.api.slot.AdSlotInfo: the slot a custom network serves.
package com.bytedance.msdk.api.slot;

public class AdSlotInfo {
    private final String adUnitId;
    private final float price;
    private final String rewardName;
    private final float rewardAmount;

    public AdSlotInfo(String adUnitId, float price, String rewardName, float rewardAmount) {
        this.adUnitId = adUnitId;
        this.price = price;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public float getPrice() {
        return price;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }
}
