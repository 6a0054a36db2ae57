package com.my.adpoymer.interfaces;

/** Content video callbacks for the host app. */
public interface ContentVideoListener {
    void onAdFailed(String msg);
}
