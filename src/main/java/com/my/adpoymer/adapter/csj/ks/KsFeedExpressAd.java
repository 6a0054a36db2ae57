package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;

/**
 * A Kuaishou feed ad handed to the CSJ mediation as an express ad: its bid (when pd is 1) goes
 * into the load's price list, render draws the Kuaishou view, its show/click/dislike pass on.
 */
public class KsFeedExpressAd extends MediationCustomNativeAd {
    private final KsFeedAd feedAd;
    private View view;

    public KsFeedExpressAd(Context context, KsFeedAd feedAd, int pd, TTPriceEntry priceEntry) {
        this.feedAd = feedAd;
        setExpressAd(true);
        if (pd == 1) {
            setBiddingPrice(feedAd.getECPM());
            if (priceEntry != null) {
                priceEntry.getTtPriceLis().add(new TTPrice(feedAd.getECPM(), "kuaishou"));
            }
        }
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                callDislikeShow();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }

    @Override
    public View getExpressView() {
        return view;
    }

    @Override
    public void render() {
        feedAd.render(new KsFeedAd.AdRenderListener() {
            @Override
            public void onAdRenderFailed(int code, String msg) {
                callRenderFail(null, code, msg);
            }

            @Override
            public void onAdRenderSuccess(View v) {
                view = v;
                callRenderSuccess(v.getWidth(), v.getHeight());
            }
        });
    }
}
