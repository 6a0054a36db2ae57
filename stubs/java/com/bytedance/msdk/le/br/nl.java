// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: base of
// its ad listeners (opened, closed and clicked are common to all its ads).
package com.bytedance.msdk.le.br;

public interface nl {
    void onAdOpened(Object info);

    void onAdClosed(Object info);

    void onAdClicked();
}
