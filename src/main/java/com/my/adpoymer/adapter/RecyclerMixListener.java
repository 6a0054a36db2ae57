/*
 * Turns the native recycler ad results for a ZhangyuAdapter into item views. onAdReady prices the
 * batch from its first ad, reports ar and registers the adapter with the native manager. It then
 * hands one AttachNotifyLayout per ad to the native callback; each ad is bound only when its
 * layout attaches. onAdExposure prices again from the stored first ad, sets lastStatus to im and
 * reports it, and the error paths report fl and notify the native callback.
 */
package com.my.adpoymer.adapter;

import android.view.View;
import android.widget.FrameLayout;

import cn.brasavik.sdk.core.ad.recycler.RecyclerAdData;
import cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.utils.ResultBean;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.view.telrono.AttachNotifyLayout;

import java.util.ArrayList;
import java.util.List;

class RecyclerMixListener implements RecyclerMixAdListener {
    final ZhangyuAdapter owner;
    RecyclerMixListener(ZhangyuAdapter owner) { this.owner = owner; }

    @Override
    public void onAdLoaded(List<RecyclerAdData> list) {

    }

    @Override
    public void onAdReady(List<RecyclerAdData> list) {
        // A null or empty batch returns without any report or callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        owner.adConfig.setSc(size);

        // Only the first ad sets the price, and it is kept on the adapter so exposure can read its
        // data again.
        owner.recyclerAd = (RecyclerAdData) list.get(0);
        int price = 0;
        if (owner.recyclerAd != null) {
            ResultBean resultBean = owner.recyclerAd.getData();
            // A parsed ecpm of 0 falls back to the bean's price, and when cb is 0 a non-positive
            // result falls back to the config price; e.g. ecpm "0", price 0 and cb 0 give
            // adConfig.getPrice().
            price = DensityUtil.parseInt(resultBean.getEcpm());
            if (price == 0) {
                price = resultBean.getPrice();
            }
        }

        if (owner.adConfig.getCb() == 0 && price <= 0.0d) {
            price = owner.adConfig.getPrice();
        }
        owner.applyPrice(price);

        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.adConfig, "0", null);
        owner.nativeManager.adapter = owner;
        List<View> arrayList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RecyclerAdData adData = (RecyclerAdData)list.get(i);
            AttachNotifyLayout attachNotifyLayout = new AttachNotifyLayout(owner.context);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each item fills its
            // parent's width.
            attachNotifyLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            arrayList.add(attachNotifyLayout);
            // Each layout is its own only click view, so the whole item area is passed as
            // clickable.
            List<View> clicks = new ArrayList<>();
            clicks.add(attachNotifyLayout);
            attachNotifyLayout.setViewListener(new RecyclerAttachListener(this,adData,attachNotifyLayout,clicks));
        }
        // The list keeps the SDK's order, one layout per ad, including the first ad that set the
        // price.
        owner.nativeCallback.OnAdViewReceived(arrayList);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError() {
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adConfig, "8518", null);
        owner.nativeCallback.onAdFailed("8518");
    }

    @Override
    public void onAdExposure() {
        // A failure while pricing is caught, so im is still reported and onAdDisplay still fires.
        try {
            if (owner.recyclerAd != null) {
                ResultBean resultBean = owner.recyclerAd.getData();
                int price = DensityUtil.parseInt(resultBean.getEcpm());
                if (price == 0) {
                    price = resultBean.getPrice();
                }
                if (owner.adConfig.getCb() == 0 && price <= 0.0d) {
                    price = owner.adConfig.getPrice();
                }
                owner.applyPrice(price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored on the adapter because lastStatus is shared with its delayed buckleShow checks.
        owner.lastStatus = ClientParam.StatisticsType.im;
        owner.reportStatistics(owner.lastStatus, owner.adConfig, "0", null);
        owner.nativeCallback.onAdDisplay();
    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {

    }

    @Override
    public void onAdRenderFail(String s, int i) {
        // The SDK's numeric code becomes the fl report value, while the callback gets both code
        // and message.
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adConfig, "" + i, null);
        owner.nativeCallback.onAdFailed("[ beauty Fail Code: " + i + ", Message: " + s + "]");
    }
}
