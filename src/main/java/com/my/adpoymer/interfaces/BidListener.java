package com.my.adpoymer.interfaces;

/** Show events of the CbAdManager bidding interstitial. */
public interface BidListener {
}
