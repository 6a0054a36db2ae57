package com.my.adpoymer.interfaces;

/** Listener of a bidding interstitial load (CbAdManager). */
public interface AdLoadListener {
}
