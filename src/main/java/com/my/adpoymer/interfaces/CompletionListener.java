package com.my.adpoymer.interfaces;

/** Called when a bidding round completed. */
public interface CompletionListener {
    void onComplete();
}
