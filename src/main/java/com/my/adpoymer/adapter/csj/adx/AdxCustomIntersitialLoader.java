/*
 * Loads and shows an interstitial for a mediation custom slot through MyInsertManager. load resets
 * readiness, reads appid from the custom JSON and the config and price entry from the slot extras,
 * failing with 9001 when either is missing, then builds the manager and loads on a thread pool.
 * Render success marks the ad ready, clamps the eCPM at zero, appends it to the price list under
 * "my" and reports it through callLoadSuccess. Dismiss, display and click become interstitial
 * closed, show and click callbacks, and showAd later asks the manager to show on the UI thread.
 */
package com.my.adpoymer.adapter.csj.adx;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.my.adpoymer.adapter.csj.CustomEntry;
import com.my.adpoymer.adapter.csj.ThreadUtils;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.LogUtil;

import java.util.Map;

public class AdxCustomIntersitialLoader extends MediationCustomInterstitialLoader {
    private String adxappid;
    private ConfigResponseModel.Config mConfig;
    private TTPriceEntry ttPriceEntry;
    private MyInsertManager myInsertManager;
    /**
     * Read by isReadyCondition; cleared at each load start and set only on render success.
     */
    private boolean isloaded = false;
    private String serverInfo;
    private CustomEntry customEntry;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        if (isloaded) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        LogUtil.debug("load gdt custom interstital ad-----" + mediationCustomServiceConfig.getCustomAdapterJson());

        try {
            serverInfo = mediationCustomServiceConfig.getCustomAdapterJson();
            // Reset before anything else, so a reload that fails reports not ready.
            isloaded = false;
            // Empty JSON leaves adxappid at its earlier value, null on a first load.
            if (!"".equals(serverInfo)) {

                customEntry = (CustomEntry) JsonParser2.fromJson(serverInfo, CustomEntry.class);
                adxappid = customEntry.getAppid();

            }
            // Same extras keys as the feed loader: "config" for the config and "prices" for the
            // price entry.
            if (adSlot.getMediationAdSlot().getExtraObject() != null) {

                mConfig = (ConfigResponseModel.Config) adSlot.getMediationAdSlot().getExtraObject().get("config");
                ttPriceEntry = (TTPriceEntry) adSlot.getMediationAdSlot().getExtraObject().get("prices");

            }
            // Missing config or price entry ends the load with 9001 before any request.
            if (mConfig == null || ttPriceEntry == null) {
                callLoadFail(9001, "请求参数缺失");
                return;
            }
        } catch (Exception e) {
            // Exceptions here are printed and reported as a load failure; loading stops.
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null".
            callLoadFail(9001, String.valueOf(e.getMessage()));
            return;
        }
        // Runs off the caller's thread; load returns before the manager exists.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // Unlike the feed loader, only a fixed id, appid, slot id and uid are passed, with
                // no width or height.
                myInsertManager = new MyInsertManager(context, "54250421", adxappid, mediationCustomServiceConfig.getADNNetworkSlotId(), mConfig.getUid(), new MyInsertListener() {
                    @Override
                    public void onAdReceived(String s) {

                    }

                    @Override
                    public void onRenderSuccess() {

                        // Set before reporting, so isReadyCondition already answers ready when
                        // callLoadSuccess runs.
                        isloaded = true;
                        // Example: -1.0 becomes 0 and 8.0 is kept, and the same value goes to the
                        // price list and to callLoadSuccess.
                        double ecpm = myInsertManager.getEcpm();
                        if (ecpm < 0.0) {
                            ecpm = 0;
                        }
                        LogUtil.debug("adxecpm:" + ecpm);
                        ttPriceEntry.getTtPriceLis().add(new TTPrice(ecpm, "my"));
                        callLoadSuccess(ecpm);

                    }

                    @Override
                    public void onAdDismiss(String s) {
                        callInterstitialClosed();
                    }

                    @Override
                    public void onAdDisplay(String s) {
                        callInterstitialShow();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // Failure leaves isloaded false and reports 30005 with the manager's
                        // message.
                        callLoadFail(30005, s);

                    }

                    @Override
                    public void onAdClick(String s) {
                        callInterstitialAdClick();
                    }
                });
                myInsertManager.loadAd();
            }
        });

    }

    @Override
    public void showAd(Activity activity) {
        // The manager is null until the thread-pool step has run, and in that case nothing is
        // shown.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (myInsertManager != null) {
                    myInsertManager.showAd();
                }
            }
        });
    }

    /**
     * Passes the bid result on to the base loader unchanged.
     */
    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extraOffers) {
        super.receiveBidResult(isWin, winPrice, loseReason, extraOffers);
    }

}
