// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
// (what the mediation config says about one custom-network slot).
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final String customAdapterJson;
    private final int biddingType;

    public MediationCustomServiceConfig(String adnNetworkSlotId, String customAdapterJson, int biddingType) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.customAdapterJson = customAdapterJson;
        this.biddingType = biddingType;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public String getCustomAdapterJson() {
        return customAdapterJson;
    }

    public int getBiddingType() {
        return biddingType;
    }
}
