package com.my.adpoymer.util;

/**
 * Bid outcome of a Kuaishou ad: the reason set first (10 = won, else the loss reason), then the
 * ad and prices. The Kuaishou SDK in the app takes no bid notice, so the outcome is logged.
 */
public class BiddingReporter {
    private static int reason = 10;

    public static void setBidType(int type) { reason = type; }
    public static void setReason(int r) { reason = r; }
    public static void onResult(int r) { reason = r; }

    private static void report(Object ad, double price, int winPrice) {
        LogUtil.log("ks bid " + (reason == 10 ? "win" : "loss(" + reason + ")") + " price " + price + " win " + winPrice
                + " for " + (ad == null ? "null" : ad.getClass().getSimpleName()));
    }

    public static void reportBidWin(Object ad, double price, int winPrice) { report(ad, price, winPrice); }
    public static void reportInterstitialResult(Object ad, double price, int winPrice) { report(ad, price, winPrice); }
    public static void reportNativeResult(Object ad, double price, int winPrice) { report(ad, price, winPrice); }
    public static void reportPrice(Object ad, double price, int winPrice) { report(ad, price, winPrice); }
}
