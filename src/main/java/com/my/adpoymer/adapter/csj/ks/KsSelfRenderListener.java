/*
 * Wraps self-render native ads into KsFeedNativeAd objects, which take only the context, the ad
 * and pd, and reports them to the loader. With dedupe on, one ad's app name, description and image
 * decide whether the whole batch fails as similar. An empty or null list fails with 9999, unlike
 * the 30001 used by the other listeners.
 */
package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.util.DedupeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KsSelfRenderListener implements KsLoadManager.NativeAdListener {
    final KsSelfRenderStartCallback parent;

    KsSelfRenderListener(KsSelfRenderStartCallback o) {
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
                // After the loop this holds the last ad in the list, and that ad is the one the
                // dedupe check inspects.
                parent.outer.loader.ksNativeAd = ksFeedAd;
                customerFeedAds.add(new KsFeedNativeAd(parent.outer.loader.mContext, ksFeedAd, parent.outer.loader.pd));
            }

            if (parent.outer.loader.mConfig.isDedupe()) {
                String imgUrl;
                // Falls back to the app icon URL when the ad has no images.
                if (parent.outer.loader.ksNativeAd.getImageList() != null && parent.outer.loader.ksNativeAd.getImageList().size() > 0) {
                    imgUrl = ((KsImage) parent.outer.loader.ksNativeAd.getImageList().get(0)).getImageUrl();
                } else {
                    imgUrl = parent.outer.loader.ksNativeAd.getAppIconUrl();
                }

                // Uses the same "kuaishouzxr" tag and type 2 as the express native listener. A
                // true result fails the batch with 30006.
                if (DedupeUtil.isSimilarData(parent.outer.context, parent.outer.loader.mConfig.getSpaceId(), "kuaishouzxr", null, parent.outer.loader.ksNativeAd.getAppName(), parent.outer.loader.ksNativeAd.getAdDescription(), imgUrl, 2)) {
                    parent.outer.loader.callLoadFail(30006, "数据相似");
                    return;
                }
            }

            parent.outer.loader.callLoadSuccess(customerFeedAds);
        } else {
            parent.outer.loader.callLoadFail(9999, "没有返回数据");
        }

    }
}
