/*
 * Receives the Kuaishou feed ad load result. An error or an empty list marks the config not loaded
 * and reports flag 1 with a failure code. On success it may take the price from the first ad's
 * ECPM, sets ad style 1 and renders every non-null ad. It then notifies keepListener and reports
 * code "0".
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

class KsFeedLoadListener implements KsLoadManager.FeedAdListener {
    final KsFeedInitCallback initCallback;

    KsFeedLoadListener(KsFeedInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onError(int i, String s) {
        this.initCallback.config.setLoaded(false);
        this.initCallback.config.onFailMessage(i, s);
        // The SDK error code is passed as a string, so the manager does not treat it as a fill
        // unless it is "0".
        this.initCallback.resultCallback.onResult(this.initCallback.config , this.initCallback.config.getPrice()
                , 1 , i + "");
    }

    @Override
    public void onFeedAdLoad(final List adList) {
        if (adList == null || adList.isEmpty()) {
            this.initCallback.config.setLoaded(false);
            this.initCallback.config.onFailMessage(-9999, "KsFeedAd array size 0");
            // An empty or null list is reported with code 20001.
            this.initCallback.resultCallback.onResult(this.initCallback.config, this.initCallback.config.getPrice(), 1, "20001");
            return;
        }
        this.initCallback.config.setLoaded(true);
        // Every render listener shares this list and adds each view that renders successfully.
        final List views = new ArrayList();
        // A positive ECPM overrides the price only when getCb() is 1. For example, an ECPM of 1500
        // sets price and current price to 1500 and marks bidding, while an ECPM of 0 keeps the
        // configured price.
        if (((KsFeedAd) adList.get(0)).getECPM() >0 && this.initCallback.config.getCb() == 1) {
            this.initCallback.config.setPrice(((KsFeedAd) adList.get(0)).getECPM());
            this.initCallback.config.setCurrentPirce(((KsFeedAd) adList.get(0)).getECPM());
            this.initCallback.config.setBidding(true);
        }
        this.initCallback.config.setAdstyle(1);
        for (final Object item : adList) {
            final KsFeedAd ad = (KsFeedAd) item;
            if (ad != null) {
                ad.render(new KsFeedRenderListener(this, views, ad, adList));
            }
        }
        this.initCallback.keepListener.onAdReceived();
        // The price reported here is the one left after any ECPM update above.
        this.initCallback.resultCallback.onResult(this.initCallback.config, this.initCallback.config.getPrice(), 1, "0");
    }
}
