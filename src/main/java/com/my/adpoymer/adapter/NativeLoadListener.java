/*
 * Handles the load result of a native request that uses this listener. A loaded ad is priced,
 * reported as ar, and wrapped in an AttachNotifyLayout. The layout's attach listener binds the ad
 * only once the view reaches a window, and the one-view list goes to the app through
 * OnAdViewReceived. A null ad or an SDK error is reported as fl and moves on to the config from
 * getNextConfig, calling onAdFailed only when none is left.
 */
package com.my.adpoymer.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.view.telrono.AttachNotifyLayout;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

class NativeLoadListener implements AdRequestParam.ADLoadListener {
    final TelronoAdapter adapter;

    NativeLoadListener(TelronoAdapter adapter)  {
        this.adapter = adapter;
    }

    @Override
    public void onADLoaded(IMultiAdObject adObject) {
        if (adObject != null) {
            adapter.applyPrice(adObject.getECPM());
            adapter.reportStatistics(StatisticsType.ar, adapter.adConfig, "0", null);
            adapter.nativeManager.adapter = adapter;
            AttachNotifyLayout adView = new AttachNotifyLayout(adapter.context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(params);
            List<View> views = new ArrayList<>();
            views.add(adView);
            // Binding is deferred to this layout's onAttachedToWindow, so nothing is bound or
            // exposed until the view is attached.
            adView.setViewListener(new NativeViewAttachListener(this, adObject, adView));
            adapter.nativeCallback.OnAdViewReceived(views);
        } else {
            // A callback with a null object counts as a failure with code "20001". On this path
            // the end of the chain does not set isNotRequestInsert, unlike onAdFailed below.
            adapter.reportStatistics(StatisticsType.fl, adapter.adConfig, "20001", null);
            ConfigResponseModel.Config configNext = adapter.getNextConfig();
            if (configNext != null) {
                adapter.createPlatformAdapter(adapter.context, configNext);
            } else {
                adapter.nativeCallback.onAdFailed("20001");
            }
        }
    }

    @Override
    public void onAdFailed(String err) {
        // The fl report carries DensityUtil.getErrorCode of the SDK message, while the app
        // callback at the end of the chain gets the raw message.
        adapter.reportStatistics(StatisticsType.fl, adapter.adConfig, "" + DensityUtil.getErrorCode(err), null);
        ConfigResponseModel.Config configNext = adapter.getNextConfig();
        if (configNext != null) {
            adapter.createPlatformAdapter(adapter.context, configNext);
        } else {
            // Set only when no fallback config is left, just before the app is told of the
            // failure.
            BaseAdManager.isNotRequestInsert = true;
            adapter.nativeCallback.onAdFailed(err);
        }
    }
}
