// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTClientBidding: a host's bid notices to a CSJ ad.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    /** The ad won the host's bidding at auctionBidToWin. */
    void win(Double auctionBidToWin);

    /** The ad lost the host's bidding to winBidder's auctionPrice. */
    void loss(Double auctionPrice, String lossReason, String winBidder);
}
