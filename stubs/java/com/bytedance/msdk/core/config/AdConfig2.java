// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.config.AdConfig2: how a custom network's slot is
// priced and reported (client bidding, server bidding or a fixed eCPM), as the mediation config says.
package com.bytedance.msdk.core.config;

public class AdConfig2 {
    public static final int BIDDING_NONE = 0;
    public static final int BIDDING_CLIENT = 1;
    public static final int BIDDING_SERVER = 2;

    private final int biddingType;
    private final int adStyleType;

    public AdConfig2(int biddingType, int adStyleType) {
        this.biddingType = biddingType;
        this.adStyleType = adStyleType;
    }

    public boolean isClientBidding() {
        return biddingType == BIDDING_CLIENT;
    }

    public boolean isServerBidding() {
        return biddingType == BIDDING_SERVER;
    }

    /** A slot whose price the network reports itself (client bidding). */
    public boolean isEcpmAd() {
        return isClientBidding();
    }

    /** A slot that bids with a token (server bidding). */
    public boolean isBiddingAd() {
        return isServerBidding();
    }

    public boolean isMediaInfoEnabled() {
        return isServerBidding();
    }

    public boolean isPriceReportEnabled() {
        return isClientBidding();
    }

    public boolean isSendEcpmOnShow() {
        return isClientBidding();
    }

    public boolean needsAdNetworkName() {
        return isServerBidding();
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isFallback() {
        return biddingType == BIDDING_NONE;
    }
}
