/*
 * Loads a rewarded video ad from KsAdSDK on behalf of the CSJ mediation layer and relays the ad's
 * lifecycle back to it. load reads the adapter JSON and slot extras, then on the UI thread
 * initializes KsAdSDK; only after the init callback succeeds does it request an ad, and it stores
 * the first one returned in mKsRewardVideoAd. showAd, isReadyCondition and receiveBidResult all
 * read that stored ad, so they depend on a successful load. With client bidding, the ad's price is
 * added to the shared TTPriceEntry list before success is reported.
 */
package com.my.adpoymer.adapter.csj.ks;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.adapter.csj.CustomEntry;
import com.my.adpoymer.adapter.csj.ThreadUtils;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.BiddingReporter;
import com.my.adpoymer.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A custom rewarded-video loader whose results and events go through the mediation base class's
 * callLoadSuccess, callLoadFail and callRewardVideo* callbacks.
 */
public class KsCustomRewardLoader extends MediationCustomRewardVideoLoader {



    // 客户端竞价时 ECPM 无效所用的兜底价格
    private int fallbackPrice = 0;
    /**
     * Makes sure only the first init-success callback in a load starts an ad request; load resets
     * it to false.
     */
    private boolean hasinit = false;

    /**
     * Bidding type 1 means client bidding, which makes the load report an eCPM with its success.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
    /**
     * A price list supplied by the caller in the slot extras under "prices"; this loader appends
     * its own bid to it.
     */
    private TTPriceEntry ttPriceEntry;
    private String ksappid;
    private CustomEntry customEntry;
    private String serverInfo;
    /**
     * The slot config from the extras under "config"; it gives the reward name and amount passed
     * on at reward verification.
     */
    private ConfigResponseModel.Config mConfig;

    /**
     * Any missing or unparsable input ends the load early with failure code 9001; otherwise SDK
     * init and the ad request run asynchronously, and the result comes back only through the
     * callbacks.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        LogUtil.log("csjm ks serviceConfig = " + serviceConfig);

        try {
            hasinit = false;
            // When the adapter JSON is the empty string, parsing is skipped, and ksappid and
            // fallbackPrice keep whatever values they already held.
            serverInfo = serviceConfig.getCustomAdapterJson();
            if (!"".equals(serverInfo)) {
                // The JSON supplies the fallback price (pd) and the app id used for SDK init.
                customEntry = (CustomEntry) JsonParser2.fromJson(serverInfo, CustomEntry.class);
                fallbackPrice = customEntry.getPd();
                ksappid = customEntry.getAppid();
            }
            if (adSlot.getMediationAdSlot().getExtraObject()!=null){
                mConfig = (ConfigResponseModel.Config) adSlot.getMediationAdSlot().getExtraObject().get("config");
                ttPriceEntry = (TTPriceEntry) adSlot.getMediationAdSlot().getExtraObject().get("prices");
            }
            // Both extras are required: a null extra map, a missing key or a null value all end
            // here.
            if (mConfig==null||ttPriceEntry==null){
                callLoadFail(9001,"请求参数缺失");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callLoadFail(9001,"请求参数缺失");
            return;
        }
        // SDK init and start are posted to the UI thread, so load returns before any ad is
        // requested.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The init callback is registered before KsAdSDK.start() is called below, so the
                // ad request waits until start has completed.
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(ksappid)
                        .customController(KsControllerProvider.getInstance().withContext(context))
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onFail(int code, String msg) {
                                // An init failure is passed to the mediation layer with the SDK's
                                // own code and message.
                                callLoadFail(code,msg);
                            }

                            @Override
                            public void onSuccess() {
                                // If the success callback fires again in the same load, this check
                                // stops a second ad request.
                                if (!hasinit) {
                                    hasinit = true;
                                    long aLong = 0;
                                    try {
                                        // The mediation slot id must be a decimal number; for
                                        // example "12345" becomes 12345L, while a non-numeric id
                                        // ends the load with code -1.
                                        aLong = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                                    } catch (Exception e) {
                                        callLoadFail(-1,"msg");
                                        return;
                                    }
                                    KsScene scene = new KsScene.Builder(aLong) // 此处为广告位id
                                            .build();
                                    // Only onRewardVideoAdLoad drives the outcome; a load error is
                                    // forwarded as it is.
                                    KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                                        @Override
                                        public void onError(int i, String s) {
                                            callLoadFail(i,s);
                                        }

                                        @Override
                                        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                                            if (list != null && list.size() > 0) {
                                                // Only the first ad in the list is kept; any others
                                                // are dropped.
                                                mKsRewardVideoAd = list.get(0);
                                                if (isClientBidding()) {
                                                    // A non-positive eCPM is replaced by the configured
                                                    // fallback, for example getECPM() of 0 with pd 500
                                                    // gives a reported price of 500.0.
                                                    double ecpm1 = mKsRewardVideoAd.getECPM();
                                                    if (ecpm1<=0){
                                                        ecpm1=fallbackPrice;
                                                    }
                                                    LogUtil.log("ksecpm:"+ecpm1);

                                                    // The bid is tagged "kuaishou" in the shared price
                                                    // list before success is reported, so the list
                                                    // already holds this price when the mediation layer
                                                    // hears of it.
                                                    ttPriceEntry.getTtPriceLis().add(new TTPrice(ecpm1, "kuaishou"));
                                                    callLoadSuccess(ecpm1);
                                                }else {
                                                    // Without client bidding, success is reported with
                                                    // no price.
                                                    callLoadSuccess();
                                                }
                                                // The listener is set after success has been
                                                // reported, and it maps each KsAdSDK playback event
                                                // to the matching mediation callback.
                                                mKsRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                                    @Override
                                                    public void onAdClicked() {
                                                        callRewardVideoAdClick();
                                                    }

                                                    @Override
                                                    public void onPageDismiss() {
                                                        callRewardVideoAdClosed();
                                                    }

                                                    @Override
                                                    public void onVideoPlayError(int i, int i1) {
                                                        // Both error codes from the SDK are dropped; the
                                                        // mediation layer gets only the error event.
                                                        callRewardVideoError();
                                                    }

                                                    @Override
                                                    public void onVideoSkipToEnd(long l) {
                                                        // A skip to the end is reported as a skip, whatever
                                                        // position value the SDK passes.
                                                        callRewardVideoSkippedVideo();
                                                    }

                                                    @Override
                                                    public void onVideoPlayEnd() {
                                                        callRewardVideoComplete();
                                                    }

                                                    @Override
                                                    public void onVideoPlayStart() {
                                                        // The start of playback counts as the ad show event.
                                                        callRewardVideoAdShow();
                                                    }

                                                    @Override
                                                    public void onRewardVerify() {
                                                        // The reward name and amount come from mConfig
                                                        // rather than the SDK, and rewardVerify always
                                                        // returns true, so every verify callback grants the
                                                        // reward.
                                                        callRewardVideoRewardVerify(new MediationRewardItem() {
                                                            @Override
                                                            public float getAmount() {
                                                                return mConfig.getVideoRewardAmount();
                                                            }

                                                            @Override
                                                            public Map<String, Object> getCustomData() {
                                                                // No custom data is sent with the reward item.
                                                                return null;
                                                            }

                                                            @Override
                                                            public String getRewardName() {
                                                                return mConfig.getVideoRewardName();
                                                            }

                                                            @Override
                                                            public boolean rewardVerify() {
                                                                return true;
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onRewardVerify(Map<String, Object> rewardVerifyConfig) {
                                                        // Behaves the same as the no-argument overload
                                                        // above; the SDK's rewardVerifyConfig map is
                                                        // ignored.
                                                        callRewardVideoRewardVerify(new MediationRewardItem() {
                                                            @Override
                                                            public float getAmount() {
                                                                return mConfig.getVideoRewardAmount();
                                                            }

                                                            @Override
                                                            public Map<String, Object> getCustomData() {
                                                                return null;
                                                            }

                                                            @Override
                                                            public String getRewardName() {
                                                                return mConfig.getVideoRewardName();
                                                            }

                                                            @Override
                                                            public boolean rewardVerify() {
                                                                return true;
                                                            }
                                                        });
                                                    }

                                                    // Extra rewards and stepped rewards trigger no
                                                    // mediation callback.
                                                    @Override
                                                    public void onExtraRewardVerify(int rewardType) {

                                                    }

                                                    @Override
                                                    public void onRewardStepVerify(int rewardCallbackType, int currentRewardStep) {

                                                    }
                                                });
                                            } else {
                                                // An empty or null ad list is reported as failure
                                                // code 30001.
                                                callLoadFail(30001, "数据为空");
                                            }
                                        }

                                        // Unused; the load's outcome comes only from
                                        // onRewardVideoAdLoad.
                                        @Override
                                        public void onRewardVideoResult(List<KsRewardVideoAd> list) {

                                        }
                                    });
                                }

                            }
                        }).build());
                // Runs after init on the same UI-thread task; the start callback above then fires
                // onSuccess or onFail.
                KsAdSDK.start();
            }
        });
    }

    /**
     * Set only by a successful load; the show, readiness and bid-result methods all read it.
     */
    private KsRewardVideoAd mKsRewardVideoAd;

    @Override
    public void showAd(Activity activity) {
        // Starts playback with a null video play config; reward and close events then arrive
        // through the listener set in load.
        mKsRewardVideoAd.showRewardVideoAd(activity, null);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The readiness check runs on the thread pool and waits at most 500 ms; a timeout or any error
     * counts as not ready.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                // Not ready when no ad has been loaded yet or the SDK reports that the ad is no
                // longer enabled.
                if (mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // If the check takes longer than 500 ms, get throws TimeoutException, and the catch
            // below returns AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus renderSuccess = future.get(500, TimeUnit.MILLISECONDS);
            if (renderSuccess != null) {
                return renderSuccess;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The base implementation runs first, then the outcome is reported: a win is recorded as
     * reason 10 and a loss as the mediation layer's loseReason.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        if (win) {
            BiddingReporter.setReason(10);
        } else {
            BiddingReporter.setReason(loseReason);
        }
        // The winning price is passed both as a double and truncated to an int, so 12.7 is sent as
        // 12.7 and 12.
        BiddingReporter.reportPrice(mKsRewardVideoAd,winnerPrice, (int) winnerPrice);

    }
}
