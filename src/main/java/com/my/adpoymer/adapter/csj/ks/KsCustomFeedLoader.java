package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.adapter.csj.CustomEntry;
import com.my.adpoymer.adapter.csj.ThreadUtils;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.LogUtil;

/**
 * CSJ mediation custom native loader for Kuaishou, named by class in the mediation config. It
 * reads the custom adapter JSON (appid, draw type, pd, type) and the entry config and price list
 * the ad part puts into the slot, then starts the Kuaishou SDK and loads on a pool thread
 * (KsFeedLoadTask): config feed ads (express, type 1), native ads drawn by the ad part's
 * template (express, type 2) or native ads for self-rendering.
 */
public class KsCustomFeedLoader extends MediationCustomNativeLoader {
    Context mContext;
    ConfigResponseModel.Config mConfig;
    String ksappid;
    int type;
    int drawtype = 1;
    int pd;
    TTPriceEntry ttPriceEntry;
    boolean hasinit = false;
    KsFeedAd ksFeedAd;
    KsNativeAd ksNativeAd;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        LogUtil.debug("load ks custom native ad-----" + serviceConfig.getCustomAdapterJson());
        try {
            String serverInfo = serviceConfig.getCustomAdapterJson();
            if (serverInfo != null && !"".equals(serverInfo)) {
                CustomEntry entry = JsonParser2.parseObject(serverInfo, CustomEntry.class);
                ksappid = entry.getAppid();
                drawtype = entry.getDrawtype();
                pd = entry.getPd();
                type = entry.getType();
            }
            if (adSlot.getMediationAdSlot() != null && adSlot.getMediationAdSlot().getExtraObject() != null) {
                mConfig = (ConfigResponseModel.Config) adSlot.getMediationAdSlot().getExtraObject().get("config");
                ttPriceEntry = (TTPriceEntry) adSlot.getMediationAdSlot().getExtraObject().get("prices");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mConfig == null || ttPriceEntry == null) {
            callLoadFail(9001, "请求参数缺失");
            return;
        }
        ThreadUtils.runOnThreadPool(new KsFeedLoadTask(this, context, serviceConfig, adSlot));
    }
}
