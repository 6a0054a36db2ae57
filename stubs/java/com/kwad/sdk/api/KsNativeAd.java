// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsNativeAd: one plain placeholder native ad; registered click views report clicks, registering is the show.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import standin.AdPlaceholders;

public class KsNativeAd {
    private boolean shown;

    KsNativeAd() {
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public String getAdDescription() {
        return "Placeholder ad description";
    }

    public String getProductName() {
        return "Placeholder ad";
    }

    public String getAppName() {
        return "Placeholder app";
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAppIconUrl() {
        return AdPlaceholders.IMAGE_URL;
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getCorporationName() {
        return "Placeholder developer";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfo() {
        return "";
    }

    public String getIntroductionInfoUrl() {
        return "";
    }

    /** 2: opens a page (the callers take 1 for an app download). */
    public int getInteractionType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage());
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return StandIn.view(context, null, null);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        AdPlaceholders.post(() -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
