// Stand-in for the BeiZi SDK's bidding constants: the keys of a win or loss notice's info map.
package com.beizi.fusion;

public final class BeiZiBiddingConstant {
    public static final String KEY_WIN_PRICE = "winPrice";
    public static final String KEY_HIGHEST_LOSS_PRICE = "highestLossPrice";
    public static final String KEY_LOSS_REASON = "lossReason";

    private BeiZiBiddingConstant() {
    }
}
