/*
 * Loads and shows a Kuaishou ad as a custom interstitial inside the mediation framework. load
 * parses the adapter JSON and the slot's extra objects, then on a pool thread initializes KsAdSDK;
 * the start callback's onSuccess requests either an interstitial ad (type 1) or a native ad (type
 * 2) that is wrapped in one of three insert views. Load results, eCPM prices and show, click and
 * close events are forwarded through the superclass callbacks. The price list in ttPriceEntry is
 * shared with whoever placed it in the slot, and this class appends its price to it. The mediation
 * layer is expected to call load before showAd and receiveBidResult, since both read objects that
 * load fills in.
 */
package com.my.adpoymer.adapter.csj.ks;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.adapter.csj.CustomEntry;
import com.my.adpoymer.adapter.csj.ThreadUtils;
import com.my.adpoymer.adapter.csj.views.intersitial.TTBlueCircleInsertAdView;
import com.my.adpoymer.adapter.csj.views.intersitial.TTBlueInsertAdView;
import com.my.adpoymer.adapter.csj.views.intersitial.TTRedInsertAdView;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.BiddingReporter;
import com.my.adpoymer.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * Holds state for a single load and show cycle; every field below is overwritten or reset by load
 * and read later by showAd or receiveBidResult.
 */
public class KsCustomInterstitialLoader extends MediationCustomInterstitialLoader {
    /**
     * Selects the loading path: 1 requests a Kuaishou interstitial, 2 requests a native ad
     * rendered by a custom view, and any other value fails the load with code 9003.
     */
    int type = 1;
    /**
     * Used only when type is 2: 5 or 10 picks the red view, 2 or 7 the blue view, 1 or 6 the blue
     * circle view; any other value builds no view.
     */
    int drawtype = 1;

    /**
     * Set only on the type 1 path, from the first ad in the returned list; showAd and
     * receiveBidResult read it.
     */
    KsInterstitialAd mKsInterstitialAd;
    private String serverInfo;
    String ksappid;
    /**
     * Typed as Object because it holds one of three unrelated view classes; showAd picks the right
     * show() call with instanceof checks.
     */
    Object mTTBaseInsertObject;
    /**
     * Set only on the type 2 path and used when reporting the bid result.
     */
    KsNativeAd ksNativeAd;
    private CustomEntry customEntry;
    /**
     * Fallback price from the adapter JSON field pd, used whenever the SDK returns an eCPM of zero
     * or less; stays 0 if the JSON is empty.
     */
    int defaultPrice = 0;
    /**
     * Passed in through the slot's extra object under "prices"; load appends a TTPrice to its
     * list, so the object must be non-null before loading starts.
     */
    TTPriceEntry ttPriceEntry;
    /**
     * Passed in under "config" and handed to the custom insert views on the type 2 path.
     */
    ConfigResponseModel.Config mConfig;
    //    k-s初始化
    boolean hasinit = false;

    /**
     * getBiddingType comes from the mediation superclass; a value of 1 is treated here as client
     * bidding, where the price travels with the success callback.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig adapterConfig) {
        // Reset so the start callback below can load only once per call to load, even if onSuccess
        // is delivered more than once.
        LogUtil.log("load ks custom interstital ad-----" + adapterConfig.getCustomAdapterJson());
        hasinit = false;
        try {
            serverInfo = adapterConfig.getCustomAdapterJson();

            // With an empty JSON string the defaults stay in place: type 1, drawtype 1, no app id
            // and a default price of 0.
            if (!"".equals(serverInfo)) {
                customEntry = (CustomEntry) JsonParser2.parseObject(serverInfo, CustomEntry.class);
                type = customEntry.getType();
                drawtype = customEntry.getDrawtype();
                ksappid = customEntry.getAppid();
                defaultPrice = customEntry.getPd();
            }
            // Both extra objects must be present; the cast from the map fails with a
            // ClassCastException if another type was stored, which the catch below turns into the
            // same 9001 failure.
            if (adSlot.getMediationAdSlot().getExtraObject() != null) {
                mConfig = (ConfigResponseModel.Config) adSlot.getMediationAdSlot().getExtraObject().get("config");
                ttPriceEntry = (TTPriceEntry) adSlot.getMediationAdSlot().getExtraObject().get("prices");
            }
            // Parameter errors are reported on the calling thread before any SDK work is queued,
            // so a missing config never starts the SDK.
            if (mConfig == null || ttPriceEntry == null) {
                callLoadFail(9001, "请求参数缺失");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callLoadFail(9001, "请求参数缺失");
            return;
        }

        // SDK initialization and the ad request run on a pool thread; callbacks may therefore
        // arrive on threads other than the caller's.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    // Init registers the start callback; the actual ad request happens only inside
                    // onSuccess, after KsAdSDK.start() below.
                    KsAdSDK.init(context, new SdkConfig
                            .Builder()
                            .appId(ksappid)
                            .customController(KsControllerProvider.getInstance().withContext(context))
                            .setStartCallback(new KsInitCallback() {
                                @Override
                                public void onSuccess() {
                                    // Guards against repeated onSuccess calls within one load, so
                                    // at most one interstitial request is issued.
                                    if (!hasinit) {
                                        hasinit = true;
                                        long slotIds;
                                        try {
                                            // The network slot id must be a decimal long, for
                                            // example "123456" becomes 123456L; a value such as
                                            // "abc" throws and ends the load with code -1.
                                            slotIds = Long.parseLong(adapterConfig.getADNNetworkSlotId());
                                        } catch (Exception e) {
                                            callLoadFail(-1, "代码位ID不合法");
                                            return;
                                        }
                                        KsScene scene = new KsScene.Builder(slotIds)
                                                .build();

                                        // 调用接口执行广告加载
                                        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                                            @Override
                                            public void onError(int i, String s) {
                                                //广告请求失败的回调
                                                callLoadFail(i, s);
                                            }

                                            @Override
                                            public void onRequestResult(int i) {

                                            }

                                            @Override
                                            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                                                //广告请求成功
                                                if (list != null && list.size() > 0) {
                                                    // Only the first ad in the list is kept even if more
                                                    // are returned.
                                                    mKsInterstitialAd = list.get(0);
                                                    // With client bidding the price goes both into the
                                                    // shared price list and into callLoadSuccess;
                                                    // otherwise success is reported without a price.
                                                    if (isClientBidding()) {
                                                        // 没有有效eCPM时使用配置的默认价格
                                                        double ksecpm = mKsInterstitialAd.getECPM();
                                                        // Example: getECPM() returns 0 and pd is 150, so 150
                                                        // is logged, added to the list and reported.
                                                        if (ksecpm <= 0) {
                                                            ksecpm = defaultPrice;
                                                        }
                                                        LogUtil.log("ksecpm:" + ksecpm);
                                                        // The label "kuaishou" tags this entry in the shared
                                                        // list; the type 2 path uses "kuaishouzxr" instead.
                                                        ttPriceEntry.getTtPriceLis().add(new TTPrice(ksecpm, "kuaishou"));
                                                        callLoadSuccess(ksecpm);
                                                    } else {
                                                        callLoadSuccess();
                                                    }
                                                    // The listener is attached after the load result has
                                                    // been reported. Only onAdClosed forwards a close, so
                                                    // one ad produces a single close callback.
                                                    mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                                        //视频播放完毕
                                                        @Override
                                                        public void onVideoPlayEnd() {

                                                        }

                                                        //视频播放开始
                                                        @Override
                                                        public void onVideoPlayStart() {

                                                        }

                                                        //视频播放出错
                                                        @Override
                                                        public void onVideoPlayError(int i, int i1) {

                                                        }

                                                        // 广告展示
                                                        @Override
                                                        public void onAdShow() {
                                                            // Forwards the SDK's show event to the mediation
                                                            // layer.
                                                            callInterstitialShow();
                                                        }

                                                        // 广告关闭
                                                        @Override
                                                        public void onAdClosed() {
                                                            callInterstitialClosed();
                                                        }

                                                        //广告点击
                                                        @Override
                                                        public void onAdClicked() {
                                                            callInterstitialAdClick();
                                                        }

                                                        // 广告详情页关闭
                                                        @Override
                                                        public void onPageDismiss() {
                                                        }

                                                        @Override
                                                        public void onSkippedAd() {
                                                        }
                                                    });


                                                } else {
                                                    // A null or empty list counts as a failed load with
                                                    // code 30001.
                                                    callLoadFail(30001, "数据为空");
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFail(int i, String s) {
                                    // An init failure is reported as a load failure using the
                                    // SDK's own code and message.
                                    callLoadFail(i, s);
                                }
                            }).build());
                    // Called after init on the same pool thread.
                    KsAdSDK.start();
                } else if (type == 2) {
                    KsAdSDK.init(context, new SdkConfig
                            .Builder()
                            .appId(ksappid)
                            .customController(KsControllerProvider.getInstance().withContext(context))
                            .setStartCallback(new KsInitCallback() {
                                @Override
                                public void onSuccess() {
                                    // Same once-only guard as the type 1 path.
                                    if (!hasinit) {
                                        hasinit = true;
                                        NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
                                        // Enables shake interaction for the native ad request.
                                        nativeAdExtraData.setEnableShake(true);
                                        long slotIds;
                                        try {
                                            slotIds = Long.parseLong(adapterConfig.getADNNetworkSlotId());
                                        } catch (Exception e) {
                                            callLoadFail(-1, "代码位ID不合法");
                                            return;
                                        }
                                        // The extra data is attached through the builder so the
                                        // native request carries the shake setting.
                                        KsScene mKsScene = new KsScene.Builder(slotIds)
                                                .setNativeAdExtraData(nativeAdExtraData)
                                                .build();
                                        // Requests a single native ad; only the first one is used
                                        // below.
                                        mKsScene.setAdNum(1);

                                        // 调用接口执行广告加载
                                        KsAdSDK.getLoadManager().loadNativeAd(mKsScene, new KsLoadManager.NativeAdListener() {
                                            @Override
                                            public void onError(int i, String s) {
                                                //广告请求失败的回调
                                                callLoadFail(i, s);
                                            }

                                            @Override
                                            public void onNativeAdLoad(List<KsNativeAd> list) {
                                                //广告请求成功
                                                if (list != null && list.size() > 0) {
                                                    // Unlike the interstitial path, the native path
                                                    // always reports a price, whether or not client
                                                    // bidding is on; a non-positive eCPM falls back to
                                                    // defaultPrice in the same way.
                                                    double ksecpm = list.get(0).getECPM();
                                                    if (ksecpm <= 0) {
                                                        ksecpm = defaultPrice;
                                                    }
                                                    LogUtil.log("kszxrecpm:" + ksecpm);
                                                    ksNativeAd = list.get(0);
                                                    ttPriceEntry.getTtPriceLis().add(new TTPrice(ksecpm, "kuaishouzxr"));
                                                    // Success is reported before the view is built, so
                                                    // the view's construction follows the load callback.
                                                    callLoadSuccess(ksecpm);
                                                    // The view receives the native ad, the config and
                                                    // mTTBaseInListener, which relays its events back to
                                                    // this loader.
                                                    if (drawtype == 5 || drawtype == 10) {
                                                        mTTBaseInsertObject = new TTRedInsertAdView(
                                                                context,
                                                                mConfig,
                                                                "kuaishouzxr",
                                                                drawtype,
                                                                list.get(0),
                                                                mTTBaseInListener
                                                        );
                                                    } else if (drawtype == 2 || drawtype == 7) {
                                                        mTTBaseInsertObject = new TTBlueInsertAdView(
                                                                context,
                                                                mConfig,
                                                                "kuaishouzxr",
                                                                drawtype,
                                                                list.get(0),
                                                                mTTBaseInListener
                                                        );
                                                    } else if (drawtype == 1 || drawtype == 6) {
                                                        mTTBaseInsertObject = new TTBlueCircleInsertAdView(
                                                                context,
                                                                mConfig,
                                                                "kuaishouzxr",
                                                                drawtype,
                                                                list.get(0),
                                                                mTTBaseInListener
                                                        );
                                                    }
                                                } else {
                                                    // A null or empty native list fails with code 30001,
                                                    // like the interstitial path.
                                                    callLoadFail(30001, "数据为空");
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFail(int i, String s) {
                                    callLoadFail(i, s);
                                }
                            }).build());
                    KsAdSDK.start();
                } else {
                    // Reached for any type other than 1 or 2; no SDK init happens and the load
                    // fails with code 9003.
                    callLoadFail(9003, "context is not Activity");
                    return;
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loserReason, Map<String, Object> extra) {
        // The superclass is informed first, then the result is reported for whichever ad type was
        // loaded.
        super.receiveBidResult(win, winnerPrice, loserReason, extra);
        if (win) {
            // A win records result code 10; a loss records the loser reason supplied by the
            // mediation layer.
            BiddingReporter.onResult(10);
            if (this.type == 1) {
                // The price is passed both as a double and as an int; the cast truncates, so 123.9
                // becomes 123.
                BiddingReporter.reportInterstitialResult(mKsInterstitialAd, winnerPrice, (int) winnerPrice);
            } else if (this.type == 2) {
                BiddingReporter.reportNativeResult(ksNativeAd, winnerPrice, (int) winnerPrice);
            }
        } else {
            // Both outcomes report through the same calls; only the code passed to onResult
            // differs between a win and a loss.
            BiddingReporter.onResult(loserReason);
            if (this.type == 1) {
                BiddingReporter.reportInterstitialResult(mKsInterstitialAd, winnerPrice, (int) winnerPrice);
            } else if (this.type == 2) {
                BiddingReporter.reportNativeResult(ksNativeAd, winnerPrice, (int) winnerPrice);
            }
        }
    }

    @Override
    public void showAd(final Activity activity) {
        // Showing is handed to ThreadUtils.runOnUIThreadByThreadPool, so the view and SDK show
        // calls are made from that helper's runnable.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // If load has not completed, or it failed, the stored objects are null and nothing
                // is shown.
                if (type == 1) {
                    if (mKsInterstitialAd != null) {
                        // Interstitial video is played with sound enabled.
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();
                        mKsInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
                    }
                } else if (type == 2) {
                    // If drawtype matched none of the three view kinds, no view was built and this
                    // call shows nothing.
                    if (mTTBaseInsertObject != null) {
                        if (mTTBaseInsertObject instanceof TTBlueCircleInsertAdView) {
                            ((TTBlueCircleInsertAdView) mTTBaseInsertObject).show();
                        } else if (mTTBaseInsertObject instanceof TTBlueInsertAdView) {
                            ((TTBlueInsertAdView) mTTBaseInsertObject).show();
                        } else if (mTTBaseInsertObject instanceof TTRedInsertAdView) {
                            ((TTRedInsertAdView) mTTBaseInsertObject).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before load runs and can be handed to the
     * insert views; it maps their display, dismiss and click events onto the interstitial
     * callbacks, while received, failed and render events are ignored.
     */
    protected InsertListener mTTBaseInListener = new InsertListener() {
        @Override
        public void onAdReceived(String sdkname) {
        }

        @Override
        public void onAdFailed(String err) {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onAdDisplay(String sdkname) {
            // The custom views report display through this method, which becomes the mediation
            // show event for type 2 ads.
            callInterstitialShow();
        }

        @Override
        public void onAdDismiss(String sdkname) {
            // Dismissal of a custom insert view becomes the mediation close event.
            callInterstitialClosed();
        }

        @Override
        public void onAdClick(String sdkname) {
            // Clicks inside the custom view are forwarded as interstitial clicks.
            callInterstitialAdClick();
        }
    };

}
