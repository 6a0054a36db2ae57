/*
 * Loads native ads for a mediation custom slot through MyNativeManger. load reads appid and
 * drawtype from the custom adapter JSON and the config and price entry from the slot's extra
 * object, failing with 9001 when either is missing, then builds the manager and loads on a thread
 * pool. When ad views arrive, the eCPM is clamped at zero and appended to the shared price list
 * under "my". Each view is then wrapped as an AdxNativeExpressAd carrying that bid price, the last
 * view optionally goes through a similarity check, and the list goes to callLoadSuccess. Click,
 * display and close events go to the most recent wrapper.
 */
package com.my.adpoymer.adapter.csj.adx;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.my.adpoymer.adapter.csj.CustomEntry;
import com.my.adpoymer.adapter.csj.ThreadUtils;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdxCustomFeedLoader extends MediationCustomNativeLoader {
    private String adxappid;
    /**
     * Default used when the custom JSON is empty; it is written into the config as the template
     * draw type.
     */
    private int drawtype = 1;
    private CustomEntry customEntry;
    private MyNativeManger myNativeManger;
    /**
     * Last wrapper created in OnAdViewReceived; click, display and close events reach only this
     * one.
     */
    private AdxNativeExpressAd nativeExpressAd;
    private ConfigResponseModel.Config mConfig;
    private String serverInfo;
    private TTPriceEntry ttPriceEntry;

    @Override
    public void load(
            final Context context,
            AdSlot adSlot,
            final MediationCustomServiceConfig mediationCustomServiceConfig) {
        LogUtil.debug(
                "load gdt custom native ad-----" + mediationCustomServiceConfig.getCustomAdapterJson());
        try {
            serverInfo = mediationCustomServiceConfig.getCustomAdapterJson();
            // Empty JSON skips parsing, so adxappid and drawtype keep their earlier values: null
            // and 1 on a first load.
            if (!"".equals(serverInfo)) {

                customEntry = (CustomEntry) JsonParser2.fromJson(serverInfo, CustomEntry.class);
                adxappid = customEntry.getAppid();
                drawtype = customEntry.getDrawtype();
            }
            // Extras map keys are "config" and "prices"; a value of the wrong type throws
            // ClassCastException, which the catch turns into 9001.
            if (adSlot.getMediationAdSlot().getExtraObject() != null) {
                mConfig =
                        (ConfigResponseModel.Config) adSlot.getMediationAdSlot().getExtraObject().get("config");

                ttPriceEntry =
                        (TTPriceEntry)
                                adSlot.getMediationAdSlot().getExtraObject().get("prices");
            }
            // Both values are needed later, the config for ids and sizes and the price entry for
            // the eCPM, so loading stops if either is absent.
            if (mConfig == null || ttPriceEntry == null) {
                callLoadFail(9001, "请求参数缺失");
                return;
            }
            // Stores the parsed draw type on the config before any ad is requested.
            mConfig.setTemplateDrawType(drawtype);

        } catch (Exception e) {
            // Exceptions here are printed and the load ends with 9001.
            e.printStackTrace();
            callLoadFail(9001, "请求参数缺失");
            return;
        }

        // load returns at once; manager creation and loadAd run on the ThreadUtils pool, and
        // results arrive through the listener below.
        ThreadUtils.runOnThreadPool(
                new Runnable() {
                    @Override
                    public void run() {
                        // Built from a fixed id, the JSON appid, the network slot id, and the
                        // config's uid, width and height.
                        myNativeManger =
                                new MyNativeManger(
                                        context,
                                        "54250421",
                                        adxappid,
                                        mediationCustomServiceConfig.getADNNetworkSlotId(),
                                        mConfig.getUid(),
                                        mConfig.getWidth(),
                                        mConfig.getHeight(),
                                        new MyNativeListener() {
                                            @Override
                                            public void onAdReceived(List<MobNativeADInfo> adItems) {}

                                            @Override
                                            public void onAdClick() {
                                                // Events arriving before any view is wrapped are
                                                // dropped by this null check.
                                                if (nativeExpressAd != null) {
                                                    nativeExpressAd.callAdClick();
                                                }
                                            }

                                            @Override
                                            public void onAdDisplay() {
                                                if (nativeExpressAd != null) {
                                                    nativeExpressAd.callAdShow();
                                                }
                                            }

                                            @Override
                                            public void onAdFailed(String s) {
                                                // Failure from the manager is reported with 30005
                                                // and its message.
                                                callLoadFail(30005, s);
                                            }

                                            @Override
                                            public void onADClosed(View view) {
                                                if (nativeExpressAd != null) {
                                                    // Closing a view is reported to the mediation layer
                                                    // as a dislike.
                                                    nativeExpressAd.callDislikeShow();
                                                }
                                            }

                                            @Override
                                            public void OnAdViewReceived(List<MobAdView> adItems) {
                                                List nativeAdList = new ArrayList<>();

                                                // Example: getEcpm of -1.0 becomes 0 and 12.5 stays
                                                // 12.5; the value is added to the price list even if
                                                // the batch is later rejected as similar.
                                                double ecpm = myNativeManger.getEcpm();
                                                if (ecpm < 0.0) {
                                                    ecpm = 0;
                                                }
                                                ttPriceEntry
                                                        .getTtPriceLis()
                                                        .add(new TTPrice(ecpm, "my"));
                                                LogUtil.debug("adxecpm:" + ecpm);
                                                // Every wrapper gets the same eCPM, and the field
                                                // ends up holding the last one; an empty adItems
                                                // list adds no wrappers.
                                                for (MobAdView adItem : adItems) {
                                                    nativeExpressAd =
                                                            new AdxNativeExpressAd(adItem);
                                                    nativeExpressAd.setBiddingPrice(ecpm);
                                                    nativeAdList.add(nativeExpressAd);
                                                }
                                                // With dedupe on, only the last view in the batch is
                                                // compared against earlier ads.
                                                if (mConfig.isDedupe()) {
                                                    MobAdView adView = adItems.get(adItems.size() - 1);

                                                    // reject ads too similar to ones already shown
                                                    if (DensityUtil.isSimilar(
                                                            context,
                                                            mConfig.getSpaceId(),
                                                            "my",
                                                            null,
                                                            adView.getmTitle(),
                                                            adView.getmDes(),
                                                            adView.getmImageUrl(),
                                                            2)) {
                                                        // One similar view rejects the whole batch with
                                                        // 30006, and no wrapper is handed on.
                                                        callLoadFail(30006, "数据相似");
                                                        return;
                                                    }
                                                }
                                                // Passes every wrapper built above as the loaded
                                                // native ads.
                                                callLoadSuccess(nativeAdList);
                                            }
                                        });
                        myNativeManger.loadAd();
                    }
                });
    }

    /**
     * Adds nothing to the bid result handling of the base loader.
     */
    @Override
    public void receiveBidResult(
            boolean isWin, double winPrice, int loseReason, Map<String, Object> extraOffers) {
        super.receiveBidResult(isWin, winPrice, loseReason, extraOffers);
    }
}
