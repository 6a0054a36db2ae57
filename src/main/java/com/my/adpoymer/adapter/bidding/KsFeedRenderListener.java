/*
 * Listens for the render result of one feed ad. On success it tags the view "ks", adds it to the
 * shared views list and binds a KsFeedInteractionListener to that view. It then stores the list on
 * the config. Render failures are ignored.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import java.util.List;

class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    final KsFeedLoadListener loadListener;
    final List views;
    final KsFeedAd ad;
    final List ads;
    KsFeedRenderListener(KsFeedLoadListener loadListener, List views, KsFeedAd ad, List ads) {
        this.loadListener = loadListener;
        this.views = views;
        this.ad = ad;
        this.ads = ads;
    }
    @Override
    public void onAdRenderSuccess(View view) {
        view.setTag("ks");
        this.views.add(view);
        this.ad.setAdInteractionListener(new KsFeedInteractionListener(this, view));
        // The whole list is stored again after each success. With three ads, the config holds two
        // views after the second render.
        this.loadListener.initCallback.config.setKsExpressAds(this.views);
    }

    @Override
    public void onAdRenderFailed(int i, String s) {
    }
}
