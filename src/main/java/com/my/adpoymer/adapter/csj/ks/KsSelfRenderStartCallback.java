/*
 * Start callback for the self-render path: after the Kuaishou SDK starts, it loads native ads for
 * the scene and passes them to KsSelfRenderListener. Start failures are reported through
 * callLoadFail.
 */
package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

class KsSelfRenderStartCallback implements KsInitCallback {
    final KsFeedLoadTask outer;
    final KsScene scene;

    KsSelfRenderStartCallback(KsFeedLoadTask o, KsScene ksS) {
        outer = o;
        scene = ksS;
    }

    public void onFail(int i, String s) {
        outer.loader.callLoadFail(i, s);
    }

    public void onSuccess() {
        // Guarded by the loader-wide hasinit flag, so repeated start callbacks never issue a
        // second load.
        if (!outer.loader.hasinit) {
            outer.loader.hasinit = true;
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsSelfRenderListener(this));
        }
    }
}
