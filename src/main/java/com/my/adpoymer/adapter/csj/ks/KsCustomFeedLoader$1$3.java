package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

class KsCustomFeedLoader$1$3 implements KsInitCallback {
    final KsCustomFeedLoader$1 outer;
    final KsScene scene;

    KsCustomFeedLoader$1$3(KsCustomFeedLoader$1 o, KsScene ksS) {
        outer = o;
        scene = ksS;
    }

    public void onFail(int i, String s) {
        outer.loader.callLoadFail(i, s);
    }

    /**
     * Self-render path. hasinit lets only the first start callback request native ads.
     */
    public void onSuccess() {
        if (!outer.loader.hasinit) {
            outer.loader.hasinit = true;
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsCustomFeedLoader$1$3$1(this));
        }
    }
}
