package com.my.adpoymer.adapter.bidding;

/** Kuaishou bidding state shared by its init callbacks: whether the ad was asked for already. */
class KsBiddingManager {
    boolean adRequested;
}
