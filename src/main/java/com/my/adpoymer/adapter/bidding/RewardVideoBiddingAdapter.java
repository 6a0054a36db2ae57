/*
 * The constructor dispatches on the platform id. For GDT and Kuaishou it only starts SDK
 * initialisation; their listener classes then start the load and write the ad back into this
 * object's package-private fields. Toutiao, "my" and telrono request the ad directly with
 * anonymous listeners. Each success path marks the config loaded, stores the ad object on it, may
 * take the SDK eCPM as the price, and notifies listener.onAdReceived before onResult. The
 * Kuaishou, toutiao and telrono branches first check that their SDK class exists and report
 * -100199 if it is absent.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.manager.MobAdEntrance;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.ArrayList;

/**
 * Loads one reward video ad for the platform named by adConfig.getPlatformId() and reports the
 * outcome through callback.onResult. An unrecognised platform id does nothing and reports
 * nothing.
 */
public class RewardVideoBiddingAdapter {

    /**
     * GdtInitListener.onSuccess assigns this field, and GdtRewardListener reads it for the eCPM
     * and stores it as the config's object.
     */
    RewardVideoAD gdtRewardVideoAd;
    /**
     * Set by KsRewardInitListener so that a repeated start callback from the Kuaishou SDK cannot start a
     * second load for this adapter.
     */
    boolean ksLoadStarted = false;
    /**
     * GDT listeners read this to create the ad and to report show events.
     */
    Context context;
    /**
     * KsLoadListener writes this from the first ad in the loaded list, and it may be null if that
     * element is null.
     */
    KsRewardVideoAd ksRewardVideoAd;
    private TTAdNative ttAdNative;
    /**
     * Kept as a field because the anonymous listener stores it on the config and reads its eCPM
     * when the video is cached.
     */
    private MyVideoManger myVideoManager;
    /**
     * Shared by onAdClick and onAdVideoBarClick, so only the first click of either kind per
     * adapter goes to ClickReporter. It is never reset.
     */
    private boolean clickReported = false;
    /**
     * Every outcome calls callback.onResult with 1 as the third argument and "0" as the code on
     * success. Failure paths clear the loaded flag first. Exceptions thrown synchronously here are
     * only printed, so no result is reported for them.
     */
    public RewardVideoBiddingAdapter(final Context context, final ConfigResponseModel.Config adConfig,
                                     final AdEventListener3 listener, final AdResultCallback callback) {
        try {
            // Assigned before any branch, so the GDT listeners created below see a non-null
            // context.
            this.context=context;
            if ("gdt".equals(adConfig.getPlatformId())) {

                new ConfigLoader(context, adConfig.getAppId(), new GdtInitListener(this, adConfig, listener, callback));

            } else if ("kuaishou".equals(adConfig.getPlatformId())) {
                // If the SDK class is missing, the failure is recorded and reported, and the
                // method returns before the SDK is touched.
                if (!ActivityUtil.isClassExist(AdConfig2.ksSdkClassName)) {
                    adConfig.onFailMessage(-100199, "loading ad failed");
                    adConfig.setLoaded(false);
                    callback.onResult(adConfig, adConfig.getPrice(), 1, "-100199");
                    return;
                }
                // The load is started by the start callback, not by this call; see
                // KsRewardInitListener.onSuccess.
                KsAdSDK.init(
                        context,
                        new SdkConfig.Builder()
                                .appId(adConfig.getAppId())
                                .customController(KsControllerProvider.getInstance().withContext(context))
                                .setStartCallback(new KsRewardInitListener(this, adConfig, callback, listener))
                                .build());
                KsAdSDK.start();
            } else if ("toutiao".equals(adConfig.getPlatformId())) {
                // Same missing-SDK check as the Kuaishou branch, applied to the toutiao SDK class.
                if (!ActivityUtil.isClassExist(AdConfig2.csjSdkClassName)) {
                    adConfig.onFailMessage(-100199, "loading ad failed");
                    adConfig.setLoaded(false);
                    callback.onResult(adConfig, adConfig.getPrice(), 1, "-100199");
                    return;
                }
                TtSdkManager.initialize(context,adConfig.getAppId());//初始化穿山甲sdk
                ttAdNative = TtSdkManager.getAdManager().createAdNative(context);
                // The price list starts empty and goes into the mediation slot as the "prices"
                // extra. onRewardVideoCached uses it only when the direct price is not positive
                // and the list is non-empty.
                TTPriceEntry priceEntry = new TTPriceEntry();
                priceEntry.setTtPriceLis(new ArrayList<>());
                MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .setExtraObject("config", adConfig)//额外参数
                        .setExtraObject("prices", priceEntry)//额外参数
                        .setMuted(true)
                        .build();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adConfig.getAdSpaceId())
                        .setSupportDeepLink(true)//是否支持deepLink
                        .setAdLoadType(TTAdLoadType.LOAD)  //标注此次广告请求的加载类型
                        .setMediationAdSlot(mediationAdSlot)//额外参数
                        .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight()) //创建广告尺寸
                        .setOrientation(adConfig.getVideoType())//期望视频的播放方向
                        .build();

                // Success is reported only from onRewardVideoCached, because onRewardVideoAdLoad
                // and the no-argument cached callback do nothing. The result therefore waits for
                // the cached video.
                ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        adConfig.setLoaded(false);
                        // Unlike the missing-SDK path, this failure does not call onFailMessage;
                        // it only clears the loaded flag and reports the SDK code.
                        callback.onResult(adConfig, adConfig.getPrice(), 1, i + "");
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        // With cb equal to 1, a positive direct price is used and bidding is
                        // turned on. Otherwise a non-empty price list supplies the price through
                        // DensityUtil.getEntryPrice, and the bidding flag is left unchanged. With
                        // cb not equal to 1, the configured price stays.
                        if(adConfig.getCb()==1){
                            int price = DensityUtil.getTtAdPrice(ttRewardVideoAd);
                            if(price>0){
                                adConfig.setPrice(price);
                                adConfig.setBidding(true);
                            }else if (priceEntry.getTtPriceLis()!=null&&priceEntry.getTtPriceLis().size()>0){
                                adConfig.setPrice(DensityUtil.getEntryPrice(priceEntry));
                            }
                        }
                        if (ttRewardVideoAd!=null)
                          ActivityUtil.handleMediaExtraInfo(context,ttRewardVideoAd.getMediaExtraInfo());
                        LogUtil.log("=====showMyAd setObject ttRewardVideoAd======");

                        // The loaded flag and object are set after any price change, so the price
                        // passed to onResult below is the final one.
                        adConfig.setLoaded(true);
                        adConfig.setObject(ttRewardVideoAd);

                        listener.onAdReceived();
                        callback.onResult(adConfig, adConfig.getPrice(), 1, "0");
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }
                });


            } else if ("my".equals(adConfig.getPlatformId())) {

                // The SDK entrance is initialised with the application context, obtained through a
                // cast of getApplicationContext to Application.
                MobAdEntrance.getInstance().init((Application) context.getApplicationContext());

                myVideoManager = new MyVideoManger(
                        context,
                        adConfig.getAppKey(),
                        adConfig.getAppId(),
                        adConfig.getAdSpaceId(),
                        adConfig.getUid(),
                        adConfig.getVideoRewardName(),
                        adConfig.getVideoUserId(),
                        adConfig.getVideoType(),
                        adConfig.getVideoRewardAmount(),
                        new MyVideoListener() {

                            @Override
                            public void onAdShow() {
                                listener.onAdShow();
                                // As in the GDT path, the current price is reset to the price on
                                // show and a show event is reported.
                                adConfig.setCurrentPirce(adConfig.getPrice());
                                AdEventReporter.report(context,adConfig, 2, "0");

                            }

                            @Override
                            public void onVideoComplete() {
                                listener.onVideoComplete();
                            }

                            @Override
                            public void onRewardVerify(boolean b, int i, String s) {
                                listener.onRewardVerify(b,i,s);
                            }

                            @Override
                            public void onAdClose() {
                                listener.onAdClose();
                            }

                            @Override
                            public void onRewardVideoCached() {
                                adConfig.setLoaded(true);
                                adConfig.setObject(myVideoManager);
                                // The price and current price take the eCPM only when it is
                                // positive and cb is 1. The bidding flag is not set on this path.
                                if ( myVideoManager.getEcpm()> 0 && adConfig.getCb() == 1) {
                                    adConfig.setPrice(myVideoManager.getEcpm());
                                    adConfig.setCurrentPirce(myVideoManager.getEcpm());
                                }

                                // Both onAdReceived and onRewardVideoCached reach the listener
                                // before the result is reported.
                                listener.onAdReceived();
                                listener.onRewardVideoCached();
                                callback.onResult(adConfig, adConfig.getPrice(), 1, "0");
                            }

                            @Override
                            public void onAdClick() {
                                // Only the first click reports through ClickReporter. When that
                                // report finishes, an event with code "300" is sent if isLoadSo is
                                // true and "0" otherwise. listener.onAdClick still fires on every
                                // click.
                                if(!clickReported){

                                    clickReported=true;
                                    ClickReporter.report(adConfig.getTc(), new MyLoadLibraryListener() {
                                        @Override
                                        public void onResult(boolean isLoadSo) {
                                            AdEventReporter.report(context, adConfig,
                                                    3, isLoadSo ? "300" : "0");

                                        }
                                    });
                                }
                                listener.onAdClick();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                // Uses the same clickReported guard as onAdClick, so a bar click
                                // after a normal click reports nothing new.
                                if(!clickReported){
                                    clickReported=true;
                                    ClickReporter.report(adConfig.getTc(), new MyLoadLibraryListener() {
                                        @Override
                                        public void onResult(boolean isLoadSo) {
                                            AdEventReporter.report(context, adConfig,
                                                    3, isLoadSo ? "300" : "0");

                                        }
                                    });
                                }
                                listener.onAdClick();
                            }

                            @Override
                            public void onAdFailed(String s1) {
                                adConfig.setLoaded(false);
                                // The failure string from the manager is passed through unchanged
                                // as the result code.
                                callback.onResult(adConfig, adConfig.getPrice(), 1, s1);
                            }
                        });
                // loadAd is called only after the field is assigned, so the cached callback can
                // read myVideoManager even if it fires early.
                myVideoManager.loadAd();
            } else if ("telrono".equals(adConfig.getPlatformId())) {
                if (!ActivityUtil.isClassExist(AdConfig2.telronoSdkClassName)) {
                    adConfig.onFailMessage(-100199, "loading ad failed");
                    adConfig.setLoaded(false);
                    callback.onResult(adConfig, adConfig.getPrice(), 1, "-100199");
                    return;
                }
                AiClkAdManager.getInstance().init(
                        new QMConfig.Builder()
                                .customControl(QmControllerProvider.getInstance().withContext(context))
                                .build(context));
                IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();

                AdRequestParam adRequestParam = new AdRequestParam.Builder()
                        .adslotID(adConfig.getAdSpaceId())
                        .adType(4)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onAdFailed(String s) {
                                adConfig.setLoaded(false);
                                // The failure message goes through DensityUtil.parseErrorCode, and
                                // that value is reported as a string.
                                callback.onResult(adConfig, adConfig.getPrice(), 1, DensityUtil.parseErrorCode(s)+"");
                            }

                            @Override
                            public void onADLoaded(IMultiAdObject object) {

                                // A null ad object counts as a failure and reports 20001, the same
                                // code Kuaishou uses for an empty list.
                                if(object!=null){
                                    adConfig.setLoaded(true);
                                    // The eCPM becomes the price and current price only when it is
                                    // positive and cb is 1, and then bidding is turned on.
                                    if ( object.getECPM()> 0 && adConfig.getCb() == 1) {
                                        adConfig.setPrice(object.getECPM());
                                        adConfig.setCurrentPirce(object.getECPM());
                                        adConfig.setBidding(true);
                                    }
                                    adConfig.setObject(object);
                                    listener.onAdReceived();
                                    callback.onResult(adConfig, adConfig.getPrice(), 1, "0");
                                }else{
                                    adConfig.setLoaded(false);
                                    callback.onResult(adConfig, adConfig.getPrice(), 1, "20001");
                                }

                            }
                        })
                        .build();
                // If createAdRequest returns null, no request is made and no result is ever
                // reported for this adapter.
                if (multiAdRequest != null) {
                    multiAdRequest.invokeADV(adRequestParam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
