package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A Kuaishou native ad handed to the CSJ mediation for self-rendering: its texts and images,
 * its bid when pd is 1; the views the app registers take its clicks.
 */
public class KsFeedNativeAd extends MediationCustomNativeAd {
    private final KsNativeAd nativeAd;

    public KsFeedNativeAd(Context context, KsNativeAd nativeAd, int pd) {
        this.nativeAd = nativeAd;
        setTitle(nativeAd.getAppName());
        setDescription(nativeAd.getAdDescription());
        setIconUrl(nativeAd.getAppIconUrl());
        List<String> images = new ArrayList<>();
        if (nativeAd.getImageList() != null) {
            for (KsImage image : nativeAd.getImageList()) {
                images.add(image.getImageUrl());
            }
        }
        setImageList(images);
        if (!images.isEmpty()) {
            setImageUrl(images.get(0));
        }
        if (pd == 1) {
            setBiddingPrice(nativeAd.getECPM());
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        nativeAd.registerViewForInteraction(container, views, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                callAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                callAdShow();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }
}
