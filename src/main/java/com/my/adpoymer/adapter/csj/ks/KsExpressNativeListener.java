/*
 * Wraps the native ads returned on the express path into KsNativeAdView objects, built with the
 * loader's config, draw type, pd and price entry, and reports them to the loader. When dedupe is
 * on, the whole batch is checked for similarity using text and an image taken from one ad before
 * success is reported. Empty results fail with 30001, and SDK errors pass through unchanged.
 */
package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.util.DedupeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KsExpressNativeListener implements KsLoadManager.NativeAdListener {
    final KsExpressNativeStartCallback parent;

    KsExpressNativeListener(KsExpressNativeStartCallback o) {
        parent = o;
    }

    public void onError(int i, String s) {
        parent.outer.loader.callLoadFail(i, s);
    }

    public void onNativeAdLoad(List<KsNativeAd> adList) {
        if (adList != null && !adList.isEmpty()) {
            List customerFeedAds = new ArrayList();
            Iterator<KsNativeAd> iterator = adList.iterator();

            while (iterator.hasNext()) {
                KsNativeAd ksFeedAd = iterator.next();
                // After the loop this field holds the last ad in the list, and the dedupe check
                // below reads only that ad.
                parent.outer.loader.ksNativeAd = ksFeedAd;
                customerFeedAds.add(new KsNativeAdView(parent.outer.loader.mContext, ksFeedAd, parent.outer.loader.mConfig, parent.outer.loader.drawtype, parent.outer.loader.pd, parent.outer.loader.ttPriceEntry));
            }

            if (parent.outer.loader.mConfig.isDedupe()) {
                String imgUrl;
                // Uses the first image's URL, and falls back to the app icon URL when the image
                // list is null or empty.
                if (parent.outer.loader.ksNativeAd.getImageList() != null && parent.outer.loader.ksNativeAd.getImageList().size() > 0) {
                    imgUrl = ((KsImage) parent.outer.loader.ksNativeAd.getImageList().get(0)).getImageUrl();
                } else {
                    imgUrl = parent.outer.loader.ksNativeAd.getAppIconUrl();
                }

                // A true result fails the whole batch with 30006, so none of the wrapped ads are
                // delivered.
                if (DedupeUtil.isSimilarData(parent.outer.context, parent.outer.loader.mConfig.getSpaceId(), "kuaishouzxr", null, parent.outer.loader.ksNativeAd.getAppName(), parent.outer.loader.ksNativeAd.getAdDescription(), imgUrl, 2)) {
                    parent.outer.loader.callLoadFail(30006, "数据相似");
                    return;
                }
            }

            parent.outer.loader.callLoadSuccess(customerFeedAds);
        } else {
            parent.outer.loader.callLoadFail(30001, "数据为空");
        }
    }
}
