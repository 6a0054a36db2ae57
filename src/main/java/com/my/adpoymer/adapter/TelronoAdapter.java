/*
 * Runs the telrono ad flow from its constructor: SDK setup, a time budget, a gate check, then a
 * load chosen by spaceType, either through bidding configs or a direct SDK request. Each direct
 * request builds an AdRequestParam with a load listener and invokes it when the SDK returns a
 * request object, then reports a request statistic. A successful load keeps the ad object in a
 * per-format field and sets the matching manager's adapter to this instance; showAd and
 * showInterstitial later show the stored object. The exposed, clicked and lastStatisticsType
 * fields are shared across formats and with the native helper listeners, so the first click on any
 * format suppresses later click reports from this class and NativeExposureListener.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.bidding.RewardRequestManager;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.telrono.NativeTemplateView;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the telrono SDK. The constructor initialises the SDK and starts the load for its
 * spaceType. An empty or failed load hands over to getNextConfig()/createPlatformAdapter, and only
 * when no next config is left does the app callback get onAdFailed.
 */
public class TelronoAdapter extends AdBaseAdapter {

    private IMultiAdObject rewardVideoObject = null;//视频的回调对象
    private IMultiAdObject interactionObject = null;//插屏的回调对象
    private IMultiAdObject splashObject;//开屏的回调对象
    /**
     * Set by the first native exposure in NativeExposureListener. While it is set,
     * NativeViewAttachListener no longer binds the ad.
     */
    boolean exposed = false;
    /**
     * Guards every click report here and in NativeExposureListener. It is set before the report
     * call, so a second click arriving while the first report is pending is still ignored.
     */
    boolean clicked = false;
    /**
     * Used only by showSplash and its delayed task. The im written by onObShow wins, and the
     * delayed task writes buckleShow only when im has not been seen.
     */
    private StatisticsType lastStatisticsType = null;//缓存上一次上报的StatisticsType，避免重复上报
    /**
     * Bound to the main looper. destroyAd clears and nulls it, after which showSplash schedules no
     * delayed report.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Order matters here. The SDK is initialised before any request, and loadedCount must be
     * computed before the cached loaders, which pass it on as the remaining time.
     */
    public TelronoAdapter(final Context context, final String space, double osPrice, Object object, final String spaceType, final ConfigResponseModel.Config config, final ViewGroup adLayout, List splashList, InsertManager interstitialManager, VideoManager videoManager, BannerManager bannerManager, final SpreadAd spreadAd, final NativeManager nativeManager, ViewGroup adLayout2, int nativeCount, int showState, long packageTime, final int timeoutInterval) {
        super(context, space, spaceType, config, osPrice, packageTime,
                timeoutInterval, "telrono", object, splashList, adLayout, interstitialManager, videoManager, bannerManager, spreadAd, nativeManager, adLayout2);
        initSdk(context);
        this.showState = showState;
        this.timeoutInterval = timeoutInterval;
        this.nativeCount = nativeCount;
        // Remaining time budget is timeoutInterval minus the milliseconds elapsed since
        // packageTime. For example, 3000 with packageTime 1200 ms ago gives 1800; the value turns
        // negative once the budget is spent.
        loadedCount = (int) (timeoutInterval - (System.currentTimeMillis() - this.packageTime));
        loadOpConfig(context, adConfig.getSpaceId());
        //传入请求开始时间
        adConfig.setAdqingqiuTime(System.currentTimeMillis());
        adConfig.setFetchDelay(timeoutInterval);
        // When RefUtil.getAdTag returns true, only the four spaceType values below start a load.
        // Any other value, including "_banner", starts nothing on this branch.
        if (RefUtil.getAdTag(context, adSpaceId, spaceType, config.getRqps())) {
            if (spaceType.equals("_open")) {//开屏
                loadSplashCached(loadedCount);
            } else if (spaceType.equals("_video")) {//视频
                loadVideoCached();
            } else if (spaceType.equals("_insert")) {//插屏
                loadInsertCached();
            } else if (spaceType.equals("_natives")) { //原生
                // A true isTemplatePlatformSwitch takes requestTemplateNative, which uses
                // NativeLoadListener and AttachNotifyLayout. Otherwise requestNativeAd wraps the
                // ad in a NativeTemplateView.
                if (config.isTemplatePlatformSwitch()) {//模版渲染
                    requestTemplateNative();
                } else {//自渲染
                    requestNativeAd(this.nativeCount);
                }
            }
        } else {
            // Gate refused: move straight to the next config. Only when the chain is empty does it
            // fail with "8303" on the callback matching spaceType.
            ConfigResponseModel.Config configNext = getNextConfig();
            if (configNext != null) {
                createPlatformAdapter(context, configNext);
            } else {
                if (spaceType.equals("_open")) {
                    spreadCallback.onAdFailed("8303");
                } else if (spaceType.equals("_insert")) {
                    insertCallback.onAdFailed("8303");
                } else if (spaceType.equals("_banner")) {
                    bannerCallback.onAdFailed("8303");
                } else if (spaceType.equals("_natives")) {
                    nativeCallback.onAdFailed("8303");
                } else if (spaceType.equals("_video")) {
                    videoCallback.onAdFailed("8303");
                }
                // This fl report is sent whatever the spaceType, even for a value that matched
                // none of the callbacks above.
                reportStatistics(StatisticsType.fl, adConfig, "8303", null);
            }
        }
    }


    @Override
    public void loadAd(ViewGroup viewGroup) {

    }


    @Override
    public void destroyAd() {
        if (mainHandler != null) {
            // removeCallbacksAndMessages(null) drops every pending runnable on this handler,
            // including a buckleShow report still waiting for its delay.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public int getEcpm() {
        return pricedEcpm;
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // The two checks are independent. A directly loaded splash object is shown first, and a
        // bidding result in spreadBidding is also shown if it is set.
        if (splashObject != null) {
            showSplash(splashObject, viewGroup);
        }
        if (spreadBidding != null) {
            loadSplashView(spreadBidding, viewGroup);
        }
    }


    /**
     * Initialises the SDK singleton with a custom controller that QmControllerProvider binds to
     * this context. The constructor calls it before any request is built.
     */
    private void initSdk(final Context context) {
        AiClkAdManager.getInstance().init(new QMConfig.Builder()
                .customControl(QmControllerProvider.getInstance().withContext(context))
                .build(context));
    }

    /**
     * 展示 RSplash 开屏广告对象，展示事件会回调 Listener onAdShow() 方法
     *
     * @param splashObject
     * @param viewGroup
     */
    private void showSplash(final IMultiAdObject splashObject, final ViewGroup viewGroup) {
        // winNotice is sent only for a positive ECPM, before the view is shown; an ECPM of 0 sends
        // nothing.
        if (splashObject.getECPM() > 0) {
            splashObject.winNotice(splashObject.getECPM());//竞胜上报
        }
        splashObject.showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {

            // Countdown end and skip both close the splash through onAdClose with an empty string.
            @Override
            public void onObTimeOver() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onObClicked() {
                // Shares the adapter-wide clicked flag, so only the first click on this instance
                // is reported, while onAdClick reaches the app on every click.
                if (!clicked) {
                    clicked = true;
                    ClickReporter.reportClick(adConfig.getTc(), clcik -> {
                        if (!clcik) {
                            reportStatistics(StatisticsType.ck, adConfig, "0", viewGroup);
                        } else {
                            reportStatistics(StatisticsType.ck, adConfig, "300", viewGroup);
                        }
                    });
                }
                spreadCallback.onAdClick();
            }

            @Override
            public void onObShow() {
                applyPrice(splashObject.getECPM());
                // Assigning im here lets the delayed task below see that the show was already
                // reported, so it skips buckleShow.
                reportStatistics(lastStatisticsType = StatisticsType.im, adConfig, "0", viewGroup);
                spreadCallback.onAdDisplay("");
            }

            @Override
            public void onObSkip() {
                spreadCallback.onAdClose("");
            }
        });
        // After AdConfig2.intervalMs, the task sends buckleShow only if onObShow has not set
        // lastStatisticsType to im by then. If onObShow never fires, buckleShow is reported once
        // for this showSplash call.
        if (mainHandler != null) {
            mainHandler.postDelayed(() -> {
                if (lastStatisticsType == StatisticsType.im) {
                    return;
                }
                lastStatisticsType = StatisticsType.buckleShow;
                reportStatistics(StatisticsType.buckleShow, adConfig, "0", viewGroup);
            }, AdConfig2.intervalMs);
        }
    }


    private void loadSplashCached(int loadedCount) {
        try {
            // 获取结果并决议bid
            List result = getBiddingConfigs(adConfig);
            // Non-empty bidding configs go to loadSpreadAd with the remaining time budget, and an
            // empty list falls back to a direct requestSplashAd. An exception is printed and
            // swallowed; the catch block calls no callback and starts no fallback.
            if (result.size() > 0) {
                loadSpreadAd(result, loadedCount);
            } else {
                requestSplashAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first stored result found, in this order: reward video, interstitial, bidding
     * video, bidding interstitial. With none set, nothing happens. The two direct paths cast
     * context to Activity, so they need the adapter to have been built with an Activity context.
     */
    @Override
    public void showInterstitial() {
        if (rewardVideoObject != null) {
            rewardVideoObject.showRewardVideo((Activity) context, new AdRequestParam.ADRewardVideoListener() {

                @Override
                public void onReward(Bundle bundle) {
                    // The reward amount and name come from adConfig, not from the SDK's bundle.
                    videoCallback.onRewardVerify(true, adConfig.getVideoRewardAmount(), adConfig.getVideoRewardName());
                }

                @Override
                public void onAdShow(Bundle bundle) {
                    videoCallback.onAdShow();
                    // Each onAdShow sends an im report; the exposed flag is not consulted for
                    // video.
                    reportStatistics(StatisticsType.im, adConfig, "0", null);
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    videoCallback.onAdClose();
                }

                @Override
                public void onVideoError(Bundle bundle) {
                    // A playback error reports fl with "8506" and fails the video callback
                    // directly, without moving to a next config.
                    reportStatistics(StatisticsType.fl, adConfig, "8506", null);
                    videoCallback.onAdFailed("8506");
                }

                @Override
                public void onVideoComplete(Bundle bundle) {
                    videoCallback.onVideoComplete();
                }

                @Override
                public void onAdClick(Bundle bundle) {
                    // Video and interstitial click reports pass adContainer as the view, whereas
                    // splash passes the viewGroup it was shown in.
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.reportClick(adConfig.getTc(), clcik -> {
                            if (!clcik) {
                                reportStatistics(StatisticsType.ck, adConfig, "0", adContainer);
                            } else {
                                reportStatistics(StatisticsType.ck, adConfig, "300", adContainer);
                            }
                        });
                    }
                    videoCallback.onAdVideoBarClick();
                }

                @Override
                public void onSkippedVideo(Bundle bundle) {
                    // For the app, skipping the video ends the same way as a normal close.
                    videoCallback.onAdClose();
                }
            });
        } else if (interactionObject != null) {
            interactionObject.showInteractionAd((Activity) context, new AdRequestParam.ADInteractionListener() {

                @Override
                public void onADExposed() {
                    reportStatistics(StatisticsType.im, adConfig, "0", null);
                    insertCallback.onAdDisplay("");
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    insertCallback.onAdDismiss("");
                }

                @Override
                public void onAdClick() {
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.reportClick(adConfig.getTc(), clcik -> {
                            if (!clcik) {
                                reportStatistics(StatisticsType.ck, adConfig, "0", adContainer);
                            } else {
                                reportStatistics(StatisticsType.ck, adConfig, "300", adContainer);
                            }
                        });
                    }
                    insertCallback.onAdClick("");
                }

                @Override
                public void onAdFailed(String errMsg) {
                    // A failure while showing the interstitial re-enters the fallback chain like a
                    // load failure. With a next config, another platform adapter is created;
                    // otherwise isNotRequestInsert is set and the app gets the raw message.
                    reportStatistics(StatisticsType.fl, adConfig, DensityUtil.getErrorCode(errMsg), null);
                    ConfigResponseModel.Config configNext = getNextConfig();
                    if (configNext != null) {
                        createPlatformAdapter(context, configNext);
                    } else {
                        BaseAdManager.isNotRequestInsert = true;
                        insertCallback.onAdFailed(errMsg);
                    }
                }
            });
        } else if (videoBidding != null) {//RV视频
            ((RewardRequestManager) videoBidding).showAd(context);
        } else if (insertBidding != null) {//插屏
            // Bidding results are shown through their own objects: the video result is cast to
            // RewardRequestManager, and the interstitial result goes through showView.
            showView(insertBidding);
        }
    }

    /**
     * A loaded object is wrapped in a NativeTemplateView and delivered alone in a list through
     * OnAdViewReceived. The view's display, click, close and failure events are forwarded to
     * nativeCallback, while its OnAdViewReceived and onAdReceived are ignored.
     */
    private void requestNativeAd(final int nativeCount) {
        IMultiAdRequest adReq = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSpaceId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(final IMultiAdObject adObject) {
                        if (adObject != null) {
                            applyPrice(adObject.getECPM());
                            // Points the native manager at this adapter before the view is handed
                            // to the app.
                            nativeManager.adapter = TelronoAdapter.this;
                            reportStatistics(StatisticsType.ar, adConfig, "0", null);
                            List<View> views = new ArrayList<>();
                            NativeTemplateView adView = new NativeTemplateView(context, adConfig, adObject, new NativeListener() {
                                @Override
                                public void OnAdViewReceived(List list) {
                                }

                                @Override
                                public void onAdFailed(String s) {
                                    nativeCallback.onAdFailed(s);
                                }

                                @Override
                                public void onAdReceived(List list) {
                                }

                                @Override
                                public void onADClosed(View view) {
                                    nativeCallback.onADClosed(view);
                                }

                                @Override
                                public void onAdClick() {
                                    nativeCallback.onAdClick();
                                }

                                @Override
                                public void onAdDisplay() {
                                    nativeCallback.onAdDisplay();
                                }
                            });
                            // bindData runs before the view is added, so the list handed to the
                            // app already holds a bound view.
                            adView.bindData();
                            views.add(adView);
                            nativeCallback.OnAdViewReceived(views);
                        } else {
                            // A null object is treated as a failure with code "20001". At the end
                            // of the chain, isNotRequestInsert is set before the app is told.
                            reportStatistics(StatisticsType.fl, adConfig, "20001", null);
                            ConfigResponseModel.Config configNext = getNextConfig();
                            if (configNext != null) {
                                createPlatformAdapter(context, configNext);
                            } else {
                                BaseAdManager.isNotRequestInsert = true;
                                nativeCallback.onAdFailed("20001");
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String err) {
                        // The fl report carries getErrorCode of the SDK message, while
                        // nativeCallback receives the raw message.
                        reportStatistics(StatisticsType.fl, adConfig, "" + DensityUtil.getErrorCode(err), null);
                        ConfigResponseModel.Config configNext = getNextConfig();
                        if (configNext != null) {
                            createPlatformAdapter(context, configNext);
                        } else {
                            BaseAdManager.isNotRequestInsert = true;
                            nativeCallback.onAdFailed(err);
                        }
                    }
                })
                .build();
        // When createAdRequest returns null, nothing is sent, but the request statistic below is
        // reported anyway.
        if (adReq != null) {
            adReq.invokeADV(param);
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * Same split as loadSplashCached. Bidding configs go to loadVideoAd with loadedCount as the
     * remaining time, and an empty list leads to requestRewardVideo. An exception is printed and
     * ends the flow.
     */
    private void loadVideoCached() {
        try {
            // 获取结果并决议bid
            List result = getBiddingConfigs(adConfig);
            int time = loadedCount;
            // 决议结束，开始仲裁
            if (result.size() > 0) {
                loadVideoAd(result, time);
            } else {
                requestRewardVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direct interstitial request. On success, insertManager points to this adapter and the app
     * gets onAdReceived and then onRenderSuccess, with the ar report sent last.
     */
    private void requestInteractionAd() {
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSpaceId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(final IMultiAdObject adObject) {
                        if (adObject != null) {
                            // Kept so showInterstitial() can show it later.
                            interactionObject = adObject;
                            insertManager.adapter = TelronoAdapter.this;
                            // Set on a successful load here. This method's own failure paths leave
                            // it unchanged.
                            BaseAdManager.isNotRequestInsert = true;
                            applyPrice(adObject.getECPM());
                            insertCallback.onAdReceived("");
                            insertCallback.onRenderSuccess();
                            reportStatistics(StatisticsType.ar, adConfig, "0", null);
                        } else {
                            // A null object is treated as a failure with code "20001" and moves to
                            // the next config if there is one.
                            reportStatistics(StatisticsType.fl, adConfig, "20001", null);
                            ConfigResponseModel.Config configNext = getNextConfig();
                            if (configNext != null) {
                                createPlatformAdapter(context, configNext);
                            } else {
                                insertCallback.onAdFailed("20001");
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String err) {
                        reportStatistics(StatisticsType.fl, adConfig, DensityUtil.getErrorCode(err), null);
                        ConfigResponseModel.Config configNext = getNextConfig();
                        if (configNext != null) {
                            createPlatformAdapter(context, configNext);
                        } else {
                            insertCallback.onAdFailed("" + err);
                        }
                    }
                })
                .build();
        IMultiAdRequest adReq = AiClkAdManager.getInstance().createAdRequest();
        if (adReq != null) {
            adReq.invokeADV(param);
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * 模版样式
     */
    private void requestTemplateNative() {
        // All load handling lives in NativeLoadListener, which reaches back into this adapter for
        // pricing, statistics, the native callback and the fallback chain.
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSpaceId)
                .adType(3)
                .adLoadListener(new NativeLoadListener(this))
                .build();
        if (adRequest != null) {
            adRequest.invokeADV(param);
        }
        // Reported even when no request object was created.
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * Bidding configs go to loadInsertAd with the remaining time budget; an empty list leads to
     * requestInteractionAd. An exception is printed and ends the flow.
     */
    private void loadInsertCached() {
        try {
            // 获取结果并决议bid
            List result = getBiddingConfigs(adConfig);
            int time = loadedCount;
            if (result.size() > 0) {
                loadInsertAd(result, time);
            } else {
                requestInteractionAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Direct reward-video request. On success, the object is kept in rewardVideoObject for
     * showInterstitial and videoManager points to this adapter.
     */
    private void requestRewardVideo() {
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSpaceId)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        if (adObject != null) {
                            rewardVideoObject = adObject;
                            videoManager.adapter = TelronoAdapter.this;
                            final int result = adObject.getECPM();
                            // The configured price is used only when getCb() is 0 and the SDK
                            // gives no positive ECPM. For example, getCb() 0 with ECPM 0 uses
                            // adConfig.getPrice(), ECPM 150 uses 150, and getCb() 1 with ECPM 0
                            // keeps 0.
                            int cpmPrice = (adConfig.getCb() == 0 && result <= 0) ? adConfig.getPrice() : result;
                            applyPrice(cpmPrice);
                            reportStatistics(StatisticsType.ar, adConfig, "0", null);
                            // The app learns that the video is cached; showing waits for a later
                            // showInterstitial call.
                            videoCallback.onRewardVideoCached();
                        } else {
                            reportStatistics(StatisticsType.fl, adConfig, "20001", null);
                            ConfigResponseModel.Config configNext = getNextConfig();
                            if (configNext != null) {
                                createPlatformAdapter(context, configNext);
                            } else {
                                videoCallback.onAdFailed("20001");
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String err) {
                        reportStatistics(StatisticsType.fl, adConfig, DensityUtil.getErrorCode(err), null);
                        ConfigResponseModel.Config configNext = getNextConfig();
                        if (configNext != null) {
                            createPlatformAdapter(context, configNext);
                        } else {
                            // The app gets the raw message here, while the fl report above carries
                            // getErrorCode of it.
                            videoCallback.onAdFailed("" + err);
                        }
                    }
                })
                .build();
        IMultiAdRequest adReq = AiClkAdManager.getInstance().createAdRequest();
        if (adReq != null) {
            adReq.invokeADV(param);
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * Direct splash request, carrying the countdown setting in an extra bundle.
     */
    private void requestSplashAd() {
        Bundle bundle = new Bundle();
        bundle.putInt("countdown_time", 5);//设置开屏广告倒计时时长，建议：5s
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSpaceId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        if (adObject != null) {
                            splashObject = adObject;
                            spreadAd.adapter = TelronoAdapter.this;
                            final int result = adObject.getECPM();
                            // Same price rule as the reward video: getCb() 0 with an ECPM of -1
                            // falls back to adConfig.getPrice().
                            int cpmPrice = (adConfig.getCb() == 0 && result <= 0) ? adConfig.getPrice() : result;
                            applyPrice(cpmPrice);
                            // setCurrentPirce receives the raw ECPM rather than the cpmPrice
                            // passed to applyPrice, so the two differ whenever the fallback price
                            // was used.
                            adConfig.setCurrentPirce(adObject.getECPM());
                            reportStatistics(StatisticsType.ar, adConfig, "0", null);
                            spreadCallback.onAdReceived("");
                            spreadCallback.onRenderSuccess();
                            // A showState of 0 shows the splash at once in adContainer; any other
                            // value leaves it in splashObject for a later showAd call.
                            if (showState == 0) {
                                showAd(adContainer);
                            }
                        } else {
                            // A null object is treated as a failure with code "20001"; the spread
                            // callback fails only when no next config is left.
                            reportStatistics(StatisticsType.fl, adConfig, "20001", null);
                            ConfigResponseModel.Config configNext = getNextConfig();
                            if (configNext != null) {
                                createPlatformAdapter(context, configNext);
                            } else {
                                spreadCallback.onAdFailed("20001");
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String err) {
                        reportStatistics(StatisticsType.fl, adConfig, DensityUtil.getErrorCode(err), null);
                        ConfigResponseModel.Config configNext = getNextConfig();
                        if (configNext != null) {
                            createPlatformAdapter(context, configNext);
                        } else {
                            spreadCallback.onAdFailed("" + err);
                        }
                    }
                })
                .extraBundle(bundle)
                .build();
        IMultiAdRequest adReq = AiClkAdManager.getInstance().createAdRequest();
        if (adReq != null) {
            adReq.invokeADV(param);
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }


}
