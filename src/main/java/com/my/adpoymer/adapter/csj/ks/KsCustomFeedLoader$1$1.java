package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

class KsCustomFeedLoader$1$1 implements KsInitCallback {
    final KsCustomFeedLoader$1 outer;
    final KsScene scene;

    KsCustomFeedLoader$1$1(KsCustomFeedLoader$1 o, KsScene ksS) {
        outer = o;
        scene = ksS;
    }

    public void onFail(int i, String s) {
        outer.loader.callLoadFail(i, s);
    }

    /**
     * Requests config feed ads. hasinit makes this run once per loader, so later start callbacks
     * do nothing.
     */
    public void onSuccess() {
        if (!outer.loader.hasinit) {
            outer.loader.hasinit = true;
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsCustomFeedLoader$1$1$1(this));
        }
    }
}
