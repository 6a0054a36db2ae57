/*
 * Turns the Kuaishou config-feed ads delivered after SDK start into KsFeedExpressAd wrappers and
 * reports the batch to the owning loader. An empty or null list is a failure, and so is a batch
 * that the similarity check flags when dedupe is on. SDK errors pass straight to callLoadFail.
 */
package com.my.adpoymer.adapter.csj.ks;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.my.adpoymer.util.DedupeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KsConfigFeedListener implements KsLoadManager.FeedAdListener {
    final KsConfigFeedStartCallback parent;

    KsConfigFeedListener(KsConfigFeedStartCallback o) {
        parent = o;
    }

    public void onError(int i, String s) {
        parent.outer.loader.callLoadFail(i, s);
    }

    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList != null && !adList.isEmpty()) {
            List customerFeedAds = new ArrayList();
            Iterator<KsFeedAd> iterator = adList.iterator();

            while (iterator.hasNext()) {
                KsFeedAd ksFeedAd = iterator.next();
                // Each pass overwrites this loader field, so after the loop it holds the last ad
                // in the list.
                parent.outer.loader.ksFeedAd = ksFeedAd;
                customerFeedAds.add(new KsFeedExpressAd(parent.outer.context, ksFeedAd, parent.outer.loader.pd, parent.outer.loader.ttPriceEntry));
            }

            // Success is reported when dedupe is off or the check returns false. Only the
            // "kuaishou" tag and type 1 are passed, with no app name, description or image.
            if (!parent.outer.loader.mConfig.isDedupe() || !DedupeUtil.isSimilarData(parent.outer.context, parent.outer.loader.mConfig.getSpaceId(), "kuaishou", null, "", "", "", 1)) {
                parent.outer.loader.callLoadSuccess(customerFeedAds);
                return;
            }

            parent.outer.loader.callLoadFail(30006, "数据相似");
        } else {
            parent.outer.loader.callLoadFail(30001, "数据为空");
        }
    }
}
