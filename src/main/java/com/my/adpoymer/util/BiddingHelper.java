package com.my.adpoymer.util;

/**
 * Bid outcome of a GDT native ad: the ad type set first, then the ad and its price. The GDT
 * native ad in the app takes no bid notice, so the outcome is logged.
 */
public class BiddingHelper {
    private static int adType;

    public static void setAdType(int type) {
        adType = type;
    }

    public static void notifyBiddingResult(Object ad, double price, double secondPrice) {
        LogUtil.log("gdt bid result type " + adType + " price " + price + " second " + secondPrice);
    }
}
