package com.my.adpoymer.interfaces;

/** Called once when a bidding queue has heard from every entry. */
public interface BidFinishListener {
    void onFinish();
}
