/*
 * Runs one ad request for a single config through the ad SDK and reports each stage (request, ar,
 * im, ck, fl, buckleShow) through reportStatistics. The constructor checks SDK availability and
 * request limits, starts SDK init, then picks the native, splash or interstitial path from
 * adTypeTag. Each path either hands bidding configs to the base class loaders or builds an SDK
 * loader whose listener prices the ad, reports and drives the type's callback. A failure first
 * tries the next config through createPlatformAdapter and tells the callback only when none is
 * left. The clicked and lastStatus fields are shared with the recycler listeners, so a click is
 * reported once and an exposure cancels the delayed buckleShow report.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAd;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.brasavik.sdk.core.ad.recycler.RecyclerAdData;
import cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdLoader;
import cn.brasavik.sdk.core.ad.splash.ISplashAd;
import cn.brasavik.sdk.core.ad.splash.SplashAdListener;
import cn.brasavik.sdk.core.ad.splash.SplashAdLoader;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;

import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.refutil.RefUtil;

import java.util.List;

/**
 * Adapter for the "zhangyu" channel. It loads splash, interstitial or native recycler ads through
 * the brasavik SDK. On any failure it hands off to the next config when there is one.
 */
public class ZhangyuAdapter extends AdBaseAdapter {

    //开屏广告加载器
    private SplashAdLoader splashLoader;
    //开屏广告对象
    private ISplashAd splashAd;
    /**
     * Set only in onAdReady and cleared on render failure or error; showAd ignores splashAd unless
     * it is true.
     */
    private boolean splashReady = false;
    //插屏广告加载器
    private InterstitialAdLoader interstitialLoader;
    //插屏广告对象
    private InterstitialAd interstitialAd;
    /**
     * Set in onAdReady; while it is false showInterstitial shows nothing from the direct path.
     */
    private boolean interstitialReady = false;
    private RecyclerMixAdLoader recyclerMixLoader;

    /**
     * Package-private so RecyclerMixListener can store the first ad of a batch here and read its
     * price data again on exposure.
     */
    RecyclerAdData recyclerAd;

    public ZhangyuAdapter(Context context, String appId, double ecpm, Object object, String adTypeTag,
                          ConfigResponseModel.Config adConfig, ViewGroup mAdContainer,
                          List loadIndex,
                          InsertManager insertManager,
                          VideoManager videoManager,
                          BannerManager bannerManager,
                          SpreadAd spreadAd,
                          NativeManager nativeAd, ViewGroup mExpressContainer, int expressViewNum,
                          int showState, long startTime, int loadedCount) {

        super(context, appId, adTypeTag, adConfig, ecpm, startTime, loadedCount, "zhangyu", object, loadIndex, mAdContainer, insertManager, videoManager, bannerManager, spreadAd, nativeAd, mExpressContainer);
        // When the SDK is unavailable the adapter fails over at once and the rest of the
        // constructor is skipped, so showState and the other fields below are never assigned.
        if (!MsAdController.isSdkAvailable()) {
            onLoadFailed("8303");
            return;
        }
        this.showState = showState;
        this.loadedCount = loadedCount;
        // loadedCount also serves as the fetch delay in ms: the next statement subtracts the time
        // since startTime, e.g. 3000 with 1200 ms elapsed leaves remainingTime 1800, and it goes
        // negative once the delay has passed.
        this.expressViewNum = expressViewNum;
        // time left of the fetch delay since the request started
        this.remainingTime = (int) (loadedCount - (System.currentTimeMillis() - this.startTime));
        loadOpConfig(context, this.adConfig.getSpaceId());
        this.adConfig.setAdqingqiuTime(System.currentTimeMillis());
        this.adConfig.setFetchDelay(loadedCount);
        // A refused request fails over with the same code as an unavailable SDK.
        boolean result = RefUtil.canRequest(context, this.appId, adTypeTag, this.adConfig.getRqps());
        if (result) {
            // The init callbacks only log, and the type dispatch below runs without depending on
            // their result.
            new MsAdController(context, this.appId, this.adConfig.getAppKey(), new MsAdController.AdapterLoadCallback() {
                @Override
                public void onFailed(String s) {
                    LogUtil.log("Beaut init erro:" + s);
                }

                @Override
                public void onSuccess() {
                    LogUtil.log("Beaut init success");
                }
            });
            // Any other tag, _video included, starts no load and sends no callback.
            switch (adTypeTag) {
                case "_natives":
                    loadExpressAds(expressViewNum);
                    break;
                case "_open":
                    loadSplashOrCache(this.remainingTime);
                    break;
                case "_insert":
                    loadInsertOrCache();
                    break;
                default:
                    break;
            }
        }else {
            onLoadFailed("8303");
        }
    }

    /**
     * Cancels pending buckleShow checks and drops the handler. After this, showAd and showInterstitial post
     * no delayed report, because both check for null.
     */
    @Override
    public void destroyAd() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void loadAdInto(ViewGroup mContainer) {

    }

    /**
     * Tries the next config first. Only when none is left is the type's callback told and fl
     * reported.
     */
    private void onLoadFailed(String err) {
        ConfigResponseModel.Config next = getNextConfig();
        if (next != null) {
            createPlatformAdapter(context, next);
        } else {
            // A tag matching none of these gets only the fl report below.
            if (adTypeTag.equals("_open")) {
                spreadCallback.onAdFailed(err);
            } else if (adTypeTag.equals("_insert")) {
                insertCallback.onAdFailed(err);
            } else if (adTypeTag.equals("_video")) {
                videoCallback.onAdFailed(err);
            } else if (adTypeTag.equals("_natives")) {
                nativeCallback.onAdFailed(err);
            }
            reportStatistics(ClientParam.StatisticsType.fl, adConfig, err, null);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        ISplashAd ad = this.splashAd;
        if (ad != null && this.splashReady) {
            ad.showAd(container);
            Handler handler = mainHandler;
            if (handler != null) {
                // After AdConfig2.intervalMs on the main thread, buckleShow is reported unless
                // onAdExposure has set lastStatus to im; destroyAd removes this pending check.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (lastStatus == ClientParam.StatisticsType.im) return;
                        lastStatus = ClientParam.StatisticsType.buckleShow;
                        reportStatistics(lastStatus, adConfig, "0", container);
                    }
                }, AdConfig2.intervalMs);
            }
        }
        // A bidding result, when present, is shown through the base class, apart from the direct
        // splash above.
        if (this.spreadBidding != null) {
            this.loadSplashView(this.spreadBidding, container);
        }
    }

    @Override
    public void showInterstitial() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null && this.interstitialReady) {
            showView(interstitialAd);
            Handler handler = mainHandler;
            if (handler != null) {
                // The same delayed exposure check as showAd, reported against adContainer instead
                // of the passed container.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (lastStatus == ClientParam.StatisticsType.im) return;
                        lastStatus = ClientParam.StatisticsType.buckleShow;
                        reportStatistics(lastStatus, adConfig, "0", adContainer);
                    }
                }, AdConfig2.intervalMs);
            }
        }
        if (this.insertBidding != null) {
            showView(this.insertBidding);
        }
    }

    @Override
    public int getEcpm() {
        return this.outPrice;
    }

    /**
     * Shared by every listener here and by RecyclerInteractionListener; once it is true, later
     * clicks still reach the callbacks but send no more ck reports.
     */
    boolean clicked = false;
    /**
     * Set to im on exposure; the delayed runnables in showAd and showInterstitial read it to skip
     * buckleShow, and they set it to buckleShow when they fire.
     */
    ClientParam.StatisticsType lastStatus;

    /**
     * Bound to the main looper, so the delayed checks run on the UI thread; destroyAd nulls it,
     * and then no further checks are posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void loadSplashOrCache(int i) {
        try {
            // Non-empty bidding configs go to the base class's loadSpreadAd with the remaining
            // time; otherwise the direct SDK splash load runs. An exception is only printed and
            // sends no failure callback.
            List list = getBiddingConfigs(adConfig);
            if (list != null && !list.isEmpty()) {
                loadSpreadAd(list, i);
            } else {
                loadSplashAd(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSplashAd(int i) {

        // i, the remaining time computed in the constructor, is passed as the loader's last
        // argument.
        splashLoader = new SplashAdLoader(context, adSpaceId, new SplashAdListener() {
            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {
                LogUtil.log("SplashAdLoader:onAdLoaded");
            }

            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                if (iSplashAd == null) return;
                // The listener is attached before the ad is stored or shown, so every click goes
                // through the shared clicked flag.
                iSplashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (!clicked) {
                            clicked = true;
                            ClickReporter.report(adConfig.getTc(), new ClickReporter.AdClickReport() {
                                @Override
                                public final void onResult(boolean z) {
                                    if (z) {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                                    } else {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                                    }
                                }
                            });
                        }
                        spreadCallback.onAdClick();
                    }
                });
                splashReady = true;
                splashAd = iSplashAd;
                // The same price rule as the recycler path but with no config fallback: the ecpm
                // parsed from getEcpm, or getPrice when that gives 0; a null bean gives 0.
                ResultBean resultBean = iSplashAd.getData();
                int ecpm = 0;
                if (resultBean != null) {
                    ecpm = DensityUtil.parseInt(resultBean.getEcpm());
                    if (ecpm == 0) {
                        ecpm = resultBean.getPrice();
                    }
                }

                applyPrice(ecpm);
                spreadCallback.onAdReceived("");
                // Registers this adapter with the splash manager before ar is reported and
                // rendering is signalled.
                spreadAd.adapter = ZhangyuAdapter.this;
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", adContainer);
                spreadCallback.onRenderSuccess();
                // With showState 0 the ad shows at once in adContainer; otherwise it waits for
                // showAd.
                if (showState == 0) {
                    iSplashAd.showAd(adContainer);
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {

            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // The fl report with the SDK's code below is sent whether or not a next config
                // takes over.
                ConfigResponseModel.Config next = getNextConfig();
                if (next != null) {
                    createPlatformAdapter(context, next);
                } else {
                    spreadCallback.onAdFailed("[ beauty Fail Code: " + i + ", Message: " + s + "]");
                }

                splashReady = false;
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + i, adContainer);

            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdClosed() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdError() {
                LogUtil.log("SplashAdLoader:onAdError");
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "8516", null);
                // fl with 8516 is reported before the failover, so it is sent whether or not a
                // next config takes over.
                ConfigResponseModel.Config next = getNextConfig();
                if (next != null) {
                    createPlatformAdapter(context, next);
                } else {
                    spreadCallback.onAdFailed("8516");
                }
                splashReady = false;
            }

            @Override
            public void onAdExposure() {
                try {
                    // splashAd was stored in onAdReady; a failure reading the price is caught, so
                    // im and onAdDisplay still follow.
                    ResultBean resultBean = splashAd.getData();
                    if (resultBean != null) {
                        resultBean.getPrice();
                        int ecpm = 0;
                        ecpm = DensityUtil.parseInt(resultBean.getEcpm());
                        if (ecpm == 0) {
                            ecpm = resultBean.getPrice();
                        }
                        applyPrice(ecpm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting im here cancels the pending buckleShow check posted by showAd.
                lastStatus = ClientParam.StatisticsType.im;
                reportStatistics(lastStatus, adConfig, "0", adContainer);
                spreadCallback.onAdDisplay("");
            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {

            }


        }, i);
        splashLoader.loadAdOnly();

        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }


    private void loadRecyclerMix(int i) {
        // i is the expressViewNum from the constructor; width and height come from the config, and
        // RecyclerMixListener handles the results.
        recyclerMixLoader = new RecyclerMixAdLoader(context, adSpaceId, i, new RecyclerMixListener(this), adConfig.getExpressWidth(), adConfig.getExpressHigh(), true);

        recyclerMixLoader.loadAd();

        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);

    }


    private void loadExpressAds(int i) {
        try {
            // Same routing as the splash path: bidding configs go to loadNativeAd with
            // remainingTime, otherwise a direct recycler load of i ads runs.
            List mList = getBiddingConfigs(adConfig);
            if (mList != null && !mList.isEmpty()) {
                loadNativeAd(mList, remainingTime);
            } else {
                loadRecyclerMix(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadInsertOrCache() {
        try {
            // Unlike the splash and native paths, an exception here goes through onLoadFailed
            // instead of being only printed.
            List mList = getBiddingConfigs(adConfig);

            if (mList != null && !mList.isEmpty()) {
                loadInsertAd(mList, remainingTime);
            } else {
                loadInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed("8517");
        }
    }

    private void loadInterstitialAd() {
        // Needs an Activity context. Any other context throws, and loadInsertOrCache fails over
        // with 8517.
        interstitialLoader = new InterstitialAdLoader((Activity) context, adSpaceId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdReady(InterstitialAd interstitialAd) {
                if (interstitialAd == null) return;
                interstitialAd.setInteractionListener(new InteractionListener() {

                    @Override
                    public void onAdClicked() {
                        if (!clicked) {
                            clicked = true;
                            ClickReporter.report(adConfig.getTc(), new ClickReporter.AdClickReport() {
                                @Override
                                public final void onResult(boolean z) {
                                    if (z) {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                                    } else {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                                    }
                                }
                            });
                        }
                        insertCallback.onAdClick("");
                    }
                });
                // Marked ready and stored before pricing, so showInterstitial can show it once
                // this callback has run.
                interstitialReady = true;
                ZhangyuAdapter.this.interstitialAd = interstitialAd;
                ResultBean ecpm = interstitialAd.getData();
                int ecpm1 = 0;
                if (ecpm != null) {
                    ecpm1 = DensityUtil.parseInt(ecpm.getEcpm());
                    if (ecpm1 == 0) {
                        ecpm1 = ecpm.getPrice();
                    }
                }

                applyPrice(ecpm1);
                insertManager.adapter = ZhangyuAdapter.this;
                // The static isNotRequestInsert flag is set here on success and also when a
                // failure finds no next config.
                BaseAdManager.isNotRequestInsert = true;
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                insertCallback.onAdReceived("");
                insertCallback.onRenderSuccess();

            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // fl is reported first, before choosing between the failover and the final failure
                // callback.
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + i, null);
                ConfigResponseModel.Config next = getNextConfig();
                if (next != null) {
                    createPlatformAdapter(context, next);
                } else {
                    BaseAdManager.isNotRequestInsert = true;
                    insertCallback.onAdFailed("[ beauty Fail Code: " + i + ", Message: " + s + "]");
                }

            }

            @Override
            public void onAdClosed() {
                insertCallback.onAdDismiss("");
            }

            @Override
            public void onAdError() {
                // Same order as onAdRenderFail, with the fixed code 8517 in place of the SDK's
                // code.
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "8517", null);
                ConfigResponseModel.Config next = getNextConfig();
                if (next != null) {
                    createPlatformAdapter(context, next);
                } else {
                    BaseAdManager.isNotRequestInsert = true;
                    insertCallback.onAdFailed("8517");
                }
            }

            @Override
            public void onAdExposure() {
                // Marks exposure so the delayed check in showInterstitial skips buckleShow.
                lastStatus = ClientParam.StatisticsType.im;
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", adContainer);
                insertCallback.onAdDisplay("");
            }
        });

        interstitialLoader.loadAd();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }
}
