/*
 * Start callback for the config-feed path: once the Kuaishou SDK starts, it requests config feed
 * ads for the captured scene and hands the results to KsConfigFeedListener. A start failure goes
 * to callLoadFail.
 */
package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

class KsConfigFeedStartCallback implements KsInitCallback {
    final KsFeedLoadTask outer;
    final KsScene scene;

    KsConfigFeedStartCallback(KsFeedLoadTask o, KsScene ksS) {
        outer = o;
        scene = ksS;
    }

    public void onFail(int i, String s) {
        outer.loader.callLoadFail(i, s);
    }

    public void onSuccess() {
        // The shared hasinit flag makes the load request happen at most once per loader, so any
        // later start callback does nothing.
        if (!outer.loader.hasinit) {
            outer.loader.hasinit = true;
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsConfigFeedListener(this));
        }
    }
}
