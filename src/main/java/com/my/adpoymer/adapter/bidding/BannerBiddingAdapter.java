/*
 * Starts one banner ad request for a single mediation config and reports the outcome to a result
 * callback, choosing the ad network by the config's platform id. All of the load work starts
 * inside the constructor. Each branch checks that the network's SDK class is present, sets up that
 * SDK and issues a load. The load's listener writes the loaded flag, the ad object and, when the
 * config's cb value is 1, the network-reported eCPM back into the same Config. On success the
 * KeepListener is told before the result callback runs. The "gdt"/"zxr" and "kuaishou" branches
 * continue in separate listener classes that read and write this adapter's package-private fields.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.manager.MobAdEntrance;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state shared between the constructor and the listener classes in this package; an
 * instance serves only the one request its constructor starts.
 */
public class BannerBiddingAdapter {
    private TTAdNative ttAdNative;
    /**
     * Set by ConfigLoadCallback for the "gdt" platform and read back by GdtBannerAdListener, which
     * stores it as the config's ad object.
     */
    UnifiedBannerView bannerView;
    /**
     * Set by ConfigLoadCallback for any non-"gdt" id that reaches it, which here means "zxr".
     */
    NativeUnifiedAD nativeAd;
    /**
     * Read by the listener classes when they report click and display events.
     */
    final Context context;
    /**
     * Used only by the "my" branch; it is assigned before loadAd() is called so that the
     * listener's onAdReady can read the eCPM from it.
     */
    private MyBannerManager bannerManager;
    /**
     * Read and set by KsInitListener.onSuccess so that the native ad is loaded at most once, even
     * if the start callback fires again.
     */
    boolean loadStarted = false;
    /**
     * Makes click reporting happen once per adapter: the first click from the "my" listener or
     * from GdtBannerAdListener sets it, and later clicks skip the report but still reach
     * KeepListener.onAdClick.
     */
    boolean clickHandled = false;

    /**
     * Results reach the caller through resultCallback.onResult with type 1 and the message "0" on
     * success, or an error code or text on failure. A platform id that matches no branch starts no
     * load and gets no callback.
     */
    public BannerBiddingAdapter(Context context, Config config, KeepListener keepListener, AdResultCallback resultCallback){
        this.context = context;
        LogUtil.log("====BannerRequest PlatformId: " + config.getPlatformId() + "====");
        if("gdt".equals(config.getPlatformId())|| "zxr".equals(config.getPlatformId())){
            // The ConfigLoader instance is not kept; the callback holds this adapter so that its
            // onSuccess can create the banner view or native loader and store it in the fields
            // above.
            new ConfigLoader(context, config.getAppId(), new ConfigLoadCallback(this, config, context, resultCallback, keepListener));
        }else if("kuaishou".equals(config.getPlatformId())|| "kuaishouzxr".equals(config.getPlatformId())){
            // If the SDK class is absent, the request fails at once with -100199 and the SDK is
            // never called.
            if(ActivityUtil.isClassAvailable(AdConfig2.ksSdkClassName)){
                // This only sets up the SDK; the actual load is triggered from
                // KsInitListener.onSuccess once the start callback fires after KsAdSDK.start().
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(config.getAppId())
                        .customController(KsControllerProvider.getInstance().withContext(context))
                        .setStartCallback(new KsInitListener(this, config, resultCallback, keepListener))
                        .build());
                KsAdSDK.start();
            }else {
                // The failure message is recorded on the config before the result callback, so a
                // callback handler can already read it.
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
            }
        }else if("toutiao".equals(config.getPlatformId()) || "toutiaozxr".equals(config.getPlatformId())) {
            if (ActivityUtil.isClassAvailable(AdConfig2.csjSdkClassName)) {
                // getAdManager() is used on the next line, so initialize must run first.
                TtSdkManager.initialize(context, config.getAppId());
                ttAdNative = TtSdkManager.getAdManager().createAdNative(context);
                // An empty price list is handed to the mediation slot under "prices"; the load
                // listeners read it back as a fallback price when the ad itself reports no eCPM.
                final TTPriceEntry ttPriceEntry = new TTPriceEntry();
                ttPriceEntry.setTtPriceLis(new ArrayList<>());
                MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .setExtraObject("config", config)
                        .setExtraObject("prices", ttPriceEntry)
                        .setExtraObject("bannerLayout", null)
                        .setMuted(true)
                        .build();

                // The sizes worked out here feed only the draw-feed request; the express banner
                // request sets its own size.
                float expressWidth;
                float expressHeight;
                if(config.getExpressWidth()!=0){
                    expressWidth = config.getExpressWidth();
                }else {
                    expressWidth = config.getWidth();
                }
                if(config.getExpressHigh()!=0){
                    expressHeight = config.getExpressHigh();
                }else {
                    // When no express height is set, the height falls back to the screen width in
                    // dp.
                    expressHeight = DensityUtil.getScreenWidthDp(context);
                }
                // Width fallback order is express width, then width, then the container's measured
                // width, then the screen width in dp. For example, express width 0, width 0 and a
                // measured container of 360 gives 360.
                if(expressWidth==0&&config.getContainerMeasuredWidth()!=0){
                    expressWidth = config.getContainerMeasuredWidth();
                }
                if(expressWidth==0){
                    expressWidth = DensityUtil.getScreenWidthDp(context);
                }
                // isCsjdraw selects a draw-feed load instead of an express banner load; both
                // listeners apply the same price and result logic.
                if(config.isCsjdraw()){
                    ttAdNative.loadDrawFeedAd(new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId()) //穿山甲posId
                                    .setImageAcceptedSize((int)expressWidth, (int)expressHeight)
                                    .setAdCount(1)
                                    .setMediationAdSlot(mediationAdSlot)
                                    .build(),
                            new TTAdNative.DrawFeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    // The network's error code becomes the result message as text,
                                    // e.g. code 40001 gives "40001".
                                    resultCallback.onResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                                    if (list != null && !list.isEmpty()) {
                                        //获取价格
                                        if(config.getCb()==1){
                                            // Applied only when cb is 1. A positive eCPM from the
                                            // first ad becomes the price and marks the config as
                                            // bidding. Otherwise the price is taken from the
                                            // prices entry if its list has items, and the bidding
                                            // flag is not touched.
                                            int price = DensityUtil.getAdEcpm(list.get(0));
                                            if(price>0){
                                                config.setPrice(price);
                                                config.setBidding(true);
                                            }else {
                                                if(ttPriceEntry.getTtPriceLis()!=null&&!ttPriceEntry.getTtPriceLis().isEmpty()){
                                                    config.setPrice(DensityUtil.getEntryPrice(ttPriceEntry));
                                                }
                                            }
                                        }
                                        TTDrawFeedAd cj = list.get(0);
                                        if (cj!=null) {
                                            ActivityUtil.handleMediaExtraInfo(context, cj.getMediaExtraInfo());
                                        }
                                        // Only the first ad in the list is kept as the config's
                                        // object.
                                        config.setLoaded(true);
                                        config.setObject(list.get(0));
                                        // KeepListener is told before the result callback,
                                        // matching every other success path in this file.
                                        keepListener.onAdReceived();
                                        resultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        // A null or empty list is reported as "20001" with no
                                        // failure message recorded.
                                        config.setLoaded(false);
                                        resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }
                            });
                }else {
                    // The express banner size is the screen width converted from px to dp, with
                    // config.getHeight() as the height, independent of expressWidth and
                    // expressHeight above.
                    ttAdNative.loadBannerExpressAd(new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId()) //穿山甲posId
                                    .setSupportDeepLink(true)
                                    .setAdLoadType(TTAdLoadType.LOAD)
                                    .setAdCount(1)
                                    .setMediationAdSlot(mediationAdSlot)
                                    .setExpressViewAcceptedSize(DensityUtil.pxToDp(context, DensityUtil.getScreenWidthPx(context)),config.getHeight())
                                    .build(),
                            new TTAdNative.NativeExpressAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    resultCallback.onResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                                    if (list != null && !list.isEmpty()) {
                                        //获取价格
                                        if(config.getCb()==1){
                                            // Same price rule as the draw-feed listener: a
                                            // positive first-ad eCPM wins, otherwise the prices
                                            // entry is used if it is non-empty.
                                            int price = DensityUtil.getAdEcpm(list.get(0));
                                            if(price>0){
                                                config.setPrice(price);
                                                config.setBidding(true);
                                            }else {
                                                if(ttPriceEntry.getTtPriceLis()!=null&&!ttPriceEntry.getTtPriceLis().isEmpty()){
                                                    config.setPrice(DensityUtil.getEntryPrice(ttPriceEntry));
                                                }
                                            }
                                        }
                                        TTNativeExpressAd cj = list.get(0);
                                        if (cj!=null) {
                                            ActivityUtil.handleMediaExtraInfo(context, cj.getMediaExtraInfo());
                                        }
                                        config.setLoaded(true);
                                        config.setObject(list.get(0));
                                        keepListener.onAdReceived();
                                        resultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }
                            });
                }
                return;
            }else {
                // The SDK class is absent, so the request is reported with -100199 without any SDK
                // call.
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
            }
        }else if("telrono".equals(config.getPlatformId())|| "qumengzxr".equals(config.getPlatformId())){
            if(ActivityUtil.isClassAvailable(AdConfig2.telronoSdkClassName)){
                // The SDK is set up on each request, with a controller bound to this context,
                // before a request object is created.
                QMConfig qmConfig = new QMConfig.Builder().customControl(QmControllerProvider.getInstance().withContext(context)).build(context);
                AiClkAdManager.getInstance().init(qmConfig);
                IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                AdRequestParam adRequestParam = new AdRequestParam.Builder()
                        .adslotID(config.getAdSpaceId())
                        .adType(3)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject ad) {
                                if(ad!=null){
                                    config.setLoaded(true);
                                    // The eCPM replaces the price only when it is positive and cb
                                    // is 1; it is also stored as the current price.
                                    if(ad.getECPM()>0&&config.getCb()==1){
                                        config.setPrice(ad.getECPM());
                                        config.setCurrentPirce(ad.getECPM());
                                        config.setBidding(true);
                                    }
                                    config.setObject(ad);
                                    keepListener.onAdReceived();
                                    resultCallback.onResult(config,config.getPrice(),1,0+"");
                                }else {
                                    // A null ad is reported as "20001", and the loaded flag is
                                    // left as it was.
                                    resultCallback.onResult(config,config.getPrice(),1,20001+"");
                                }
                            }

                            @Override
                            public void onAdFailed(String message) {
                                config.setLoaded(false);
                                config.onFailMessage(-9999, message);
                                // The message is stored with -9999, while the code sent to the
                                // callback is produced by DensityUtil.parseErrorCode from the same
                                // message.
                                resultCallback.onResult(config, config.getPrice(), 1, "" + DensityUtil.parseErrorCode(message));
                            }
                        })
                        .build();
                if(multiAdRequest!=null){
                    multiAdRequest.invokeADV(adRequestParam);
                }
            }else {
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
            }
        }else if("my".equals(config.getPlatformId())) {
            // The cast assumes that the application context is an Application instance.
            MobAdEntrance.getInstance().init((Application) context.getApplicationContext());
            bannerManager = new MyBannerManager(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(),config.getUid(), 0, new MyBannerListener() {
                @Override
                public void onAdClick(String adSpaceId){
                    if(!clickHandled){
                        clickHandled = true;
                        // The click-check outcome picks the reported value: event 3 with "300"
                        // when checkClick succeeds, and with "0" when it does not.
                        ClickReporter.checkClick(config.getTc(), success -> {
                            if (!success) {
                                AdEventReporter.reportEvent(context, config, 3, "0");
                            } else {
                                AdEventReporter.reportEvent(context, config, 3, "300");
                            }
                        });
                    }
                    keepListener.onAdClick();
                }

                @Override
                public void onAdClose(String adSpaceId){
                    keepListener.onAdClose();
                }

                @Override
                public void onAdDisplay(String adSpaceId){
                    keepListener.onAdDisplay("");
                    // On display the current price is set to the price decided at load time, then
                    // event 2 is reported.
                    config.setCurrentPirce(config.getPrice());
                    AdEventReporter.reportEvent(context, config, 2, "0");
                }

                @Override
                public void onAdFailed(String message){
                    config.setLoaded(false);
                    config.onFailMessage(-9999, message);
                    // Unlike the other branches, the raw message text rather than a numeric code
                    // is passed as the result message.
                    resultCallback.onResult(config, config.getPrice(), 1, message);
                }

                @Override
                public void onAdReady(String adSpaceId){
                    config.setLoaded(true);
                    // The manager itself, not a separate ad object, is stored as the config's
                    // object.
                    config.setObject(bannerManager);
                    if(bannerManager.getEcpm()>0&&config.getCb()==1){
                        config.setPrice(bannerManager.getEcpm());
                    }
                    keepListener.onAdReceived();
                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                }
            });
            // Starts the load; every outcome arrives through the listener above.
            bannerManager.loadAd();
        }
    }
}
