/*
 * Wraps one ad network's splash, interstitial, banner, native and rewarded video managers behind
 * the common adapter interface used by the waterfall. The constructor initializes the network
 * entrance, checks the request rate, and then starts exactly one load path chosen by the ad type
 * string. Each path creates one network manager with a listener that reports statistics and relays
 * events to the shared callbacks. The listener either registers this adapter with the shared
 * manager on success or hands off to the next config on failure. Showing is a second step: showAd,
 * loadAdInto and showInterstitial act only on whichever manager the chosen load path created.
 */
package com.my.adpoymer.adapter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.manager.MobAdEntrance;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.refutil.RefUtil;

import java.util.List;

public class MyAdAdapter extends AdBaseAdapter {
    /**
     * Each instance fills at most one of these five manager fields, because the constructor runs
     * only one load method; the others stay null, so the show methods below can null-check them.
     */
    private MySplashManager splashManager;
    private MyInsertManager insertManager2;
    private MyBannerManager bannerManager2;
    private MyVideoManger videoManager2;
    private MyNativeManger nativeManager2;
    /**
     * Shared by all click handlers, so a callback click is forwarded at most once per adapter
     * instance however many times the SDK reports a click.
     */
    private boolean clicked = false;

    /**
     * Returns the price that the applyPrice calls in the ready callbacks are expected to have
     * stored; before any ad is ready, it is whatever value the constructor passed in.
     */
    @Override
    public int getEcpm() {
        return this.outPrice;
    }
    @Override
    public void showAd(ViewGroup adContainer) {
        if (splashManager != null){
            splashManager.showSplash(adContainer);
        }
        if (nativeManager2 !=null){
            nativeManager2.NativeRender(adContainer);
        }
    }

    @Override
    public void loadAdInto(ViewGroup bannerContainer) {
        /**
         * 渲染
         */
        this.bannerContainer = bannerContainer;
        if (bannerManager2 != null){
            bannerManager2.showBanner(bannerContainer);
        }
    }

    public MyAdAdapter(Context context, String appId, double outPrice, Object object, String adType, ConfigResponseModel.Config adConfig, ViewGroup adContainer, List adList, InsertManager mintegralSpreadFullScrennAd, VideoManager xiaoMiVideoAd, BannerManager xiaoMiBannerAd, SpreadAd mintegralInterstitialAd, NativeManager mintegralNativeAd, ViewGroup bannerContainer, int nativeCount, int showState, long startTime, int timeoutMs) {
        super(context, appId, adType, adConfig, outPrice, startTime, timeoutMs, "my", object, adList, adContainer, mintegralSpreadFullScrennAd, xiaoMiVideoAd, xiaoMiBannerAd, mintegralInterstitialAd, mintegralNativeAd, bannerContainer);
        // The network entrance is initialized with the application context before any manager is
        // created, so every load path below finds it ready.
        MobAdEntrance.getInstance().init((Application) (context.getApplicationContext()));
        this.showState = showState;
        this.timeoutMs = timeoutMs;
        this.nativeCount = nativeCount;
        // Stores the time still left in the budget. For example, with timeoutMs 5000 and a start
        // 1200 ms ago, loadedCount becomes 3800; if the start is older than the timeout, the value
        // goes negative.
        loadedCount = (int) (this.timeoutMs - (System.currentTimeMillis() - this.startTime));
        loadOpConfig(context, this.adConfig.getSpaceId());
        // Stamps the request time and the timeout on the config itself, so that later statistics
        // reports on this config carry them.
        this.adConfig.setAdqingqiuTime(System.currentTimeMillis());
        this.adConfig.setFetchDelay(this.timeoutMs);
        // Only one load method runs, chosen by exact string match; an unrecognized adType loads
        // nothing and fires no callback.
        if (RefUtil.canRequest(context, this.appId, adType, adConfig.getRqps())) {
            if (adType.equals("_open")) {
                loadSplash();
            } else if (adType.equals("_insert")) {
                loadInsert();
            } else if (adType.equals("_banner")) {
                loadBanner();
            } else if (adType.equals("_video")) {
                loadVideo();
            } else if (adType.equals("_natives")) {
                loadNative();
            }
        } else {
            /**
             * 自定义限流
             */
            ConfigResponseModel.Config nextAdConfig = getNextConfig();
            if (nextAdConfig != null) {
                createPlatformAdapter(context, nextAdConfig);
            } else {
                if (adType.equals("_open")) {
                    spreadCallback.onAdFailed("8303");
                } else if (adType.equals("_insert")) {
                    insertCallback.onAdFailed("8303");
                } else if (adType.equals("_banner")) {
                    bannerCallback.onAdFailed("8303");
                } else if (adType.equals("_natives")) {
                    nativeCallback.onAdFailed("8303");
                } else if (adType.equals("_video")) {
                    videoCallback.onAdFailed("8303");
                }
                reportStatistics(ClientParam.StatisticsType.fl, this.adConfig, "8303", null);
            }
        }
    }

    private void loadBanner() {
        // The trailing 0 is passed to the banner manager as a fixed argument. Requesting starts
        // only at loadAd below, after the listener is attached, and the request report follows
        // that call.
        bannerManager2 = new MyBannerManager(context, this.adConfig.getAppKey(), this.adConfig.getAppId(), this.adConfig.getAdSpaceId(), this.adConfig.getUid(), 0, new MyBannerListener() {
            @Override
            public void onAdClick(String msg) {
                BaseAdManager.isNotRequestBanner = true;
                ClickReporter.verifyClick(adConfig.getTc(),aBoolean -> {
                    if (aBoolean) {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                        if (!clicked) {
                            clicked = true;
                            bannerCallback.onAdClick("");
                        }
                    } else {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                    }
                });
            }

            @Override
            public void onAdClose(String msg) {
                bannerCallback.onAdClose("");
            }

            @Override
            public void onAdDisplay(String msg) {
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", bannerContainer);
                BaseAdManager.isNotRequestBanner = true;
                bannerCallback.onAdDisplay("");
            }

            @Override
            public void onAdFailed(String msg) {
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, null);
                ConfigResponseModel.Config nextAdConfig = getNextConfig();
                if (nextAdConfig != null) {
                    createPlatformAdapter(context, nextAdConfig);
                } else {
                    BaseAdManager.isNotRequestBanner = true;
                    bannerCallback.onAdFailed(msg);
                }
            }

            @Override
            public void onAdReady(String msg) {
                int eCPM = bannerManager2.getEcpm();
                if (adConfig.getCb() == 0 && eCPM <= 0) {
                    eCPM = adConfig.getPrice();
                }
                applyPrice(eCPM);
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                bannerManager.adapter = MyAdAdapter.this;
                bannerCallback.onAdReady(msg);
                if (showState == 0) {
                    loadAdInto(bannerContainer);
                }
            }
        });
        bannerManager2.loadAd();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }

    private void loadInsert() {
        // Unlike the banner, native and video ads, this interstitial uses a config-less price: the
        // ready callback applies the SDK eCPM without any fallback to the configured price.
        insertManager2 = new MyInsertManager(context, adConfig.getAppKey(), adConfig.getAppId(), adConfig.getAdSpaceId(), adConfig.getUid(), new MyInsertListener() {

            @Override
            public void onAdClick(String msg) {
                adConfig.setAdSpaceId(adSpaceId);
                if (!clicked) {
                    clicked = true;
                    ClickReporter.verifyClick(adConfig.getTc(),aBoolean -> {
                        if (aBoolean) {
                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                        } else {
                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                        }
                    });

                }
                insertCallback.onAdClick("");
            }

            @Override
            public void onAdDismiss(String msg) {
                insertCallback.onAdDismiss("");
            }

            @Override
            public void onAdDisplay(String msg) {
                adConfig.setAdSpaceId(adSpaceId);
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", null);
                insertCallback.onAdDisplay("");
            }

            @Override
            public void onAdFailed(String msg) {
                adConfig.setAdSpaceId(adSpaceId);
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, null);
                ConfigResponseModel.Config nextAdConfig = getNextConfig();
                if (nextAdConfig != null) {
                    createPlatformAdapter(context, nextAdConfig);
                } else {
                    BaseAdManager.isNotRequestInsert = true;
                    insertCallback.onAdFailed(msg);
                }
            }

            @Override
            public void onAdReceived(String msg) {
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                applyPrice(insertManager2.getEcpm());
                insertManager.adapter = MyAdAdapter.this;
                insertCallback.onAdReceived("");
                insertCallback.onRenderSuccess();
            }

            @Override
            public void onRenderSuccess() {
            }

        });
        insertManager2.loadAd();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }
    private void loadNative() {
        // The width and height from the config are passed to the native manager along with the
        // usual identifiers.
        nativeManager2 = new MyNativeManger(context, this.adConfig.getAppKey(), this.adConfig.getAppId(), this.adConfig.getAdSpaceId(), this.adConfig.getUid(), this.adConfig.getWidth(), this.adConfig.getHeight(), new MyNativeListener() {
            @Override
            public void OnAdViewReceived(List list) {
                applyPrice(nativeManager2.getEcpm());
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                nativeManager.adapter = MyAdAdapter.this;
                nativeCallback.OnAdViewReceived(list);
            }

            @Override
            public void onADClosed(View view) {
                nativeCallback.onADClosed(view);
            }

            @Override
            public void onAdClick() {
                adConfig.setAdSpaceId(adSpaceId);
                ClickReporter.verifyClick(adConfig.getTc(),aBoolean -> {
                    if (aBoolean) {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                        if (!clicked) {
                            clicked = true;
                            nativeCallback.onAdClick();
                        }
                    } else {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                    }
                });
            }

            @Override
            public void onAdDisplay() {
                adConfig.setAdSpaceId(adSpaceId);
                // At display, both price fields are overwritten with getEcpm(), which returns
                // outPrice.
                adConfig.setPrice(getEcpm());
                adConfig.setCurrentPirce(getEcpm());
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", null);
                nativeCallback.onAdDisplay();
            }

            @Override
            public void onAdFailed(String msg) {
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, null);
                ConfigResponseModel.Config nextAdConfig = getNextConfig();
                if (nextAdConfig != null) {
                    createPlatformAdapter(context, nextAdConfig);
                } else {
                    nativeCallback.onAdFailed(msg);
                }
            }

            @Override
            public void onAdReceived(List list) {
                applyPrice(nativeManager2.getEcpm());
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                nativeManager.adapter = MyAdAdapter.this;
                nativeCallback.onAdReceived(list);
            }
        });
        nativeManager2.loadAd();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }
    private void loadSplash() {
        // The splash manager gets adContainer at creation, and loadAdOnly below fetches the ad
        // without showing it. The ad is shown either at once in onAdReceived (showState 0) or
        // later through showAd.
        splashManager = new MySplashManager(context, this.adConfig.getAppKey(), this.adConfig.getAppId(), this.adConfig.getAdSpaceId(), this.adConfig.getUid(), adContainer, new MySplashListener() {
            @Override
            public void onADTick(long millisUntilFinished) {
                spreadCallback.onADTick(millisUntilFinished);
            }

            @Override
            public void onAdClick() {
                if (!clicked) {
                    clicked = true;
                    ClickReporter.verifyClick(adConfig.getTc(),aBoolean -> {
                        if (aBoolean) {
                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                        } else {
                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                        }
                    });

                }
                spreadCallback.onAdClick();
            }

            @Override
            public void onAdClose(String msg) {
                spreadCallback.onAdClose(msg);
            }

            @Override
            public void onAdDisplay(String msg) {
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", adContainer);
                spreadCallback.onAdDisplay("");
            }

            @Override
            public void onAdFailed(String msg) {
                ConfigResponseModel.Config nextAdConfig = getNextConfig();
                if (nextAdConfig != null) {
                    createPlatformAdapter(context, nextAdConfig);
                } else {
                    spreadCallback.onAdFailed(msg);
                }
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, adContainer);
            }

            @Override
            public void onAdReceived(String msg) {
                spreadAd.adapter = MyAdAdapter.this;
                int eCPM = splashManager.getEcpm();
                if (adConfig.getCb() == 0 && eCPM <= 0) {
                    eCPM = adConfig.getPrice();
                }
                applyPrice(eCPM);
                spreadCallback.onAdReceived("");
                spreadCallback.onRenderSuccess();
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", adContainer);
                if (showState == 0) {
                    splashManager.showSplash(adContainer);
                }
            }
        });
        splashManager.loadAdOnly();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }

    private void loadVideo() {
        // Reward name, user id, video type and reward amount all come from the config and are
        // handed to the manager at creation.
        videoManager2 = new MyVideoManger(context, this.adConfig.getAppKey(), this.adConfig.getAppId(), this.adConfig.getAdSpaceId(), this.adConfig.getUid(),this.adConfig.getVideoRewardName(), this.adConfig.getVideoUserId(), this.adConfig.getVideoType(), this.adConfig.getVideoRewardAmount(), new MyVideoListener() {

            @Override
            public void onAdClick() {
                ClickReporter.verifyClick(adConfig.getTc(),aBoolean -> {
                    if (aBoolean) {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                        if (!clicked) {
                            clicked = true;
                            videoCallback.onAdClick();
                        }
                    } else {
                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                    }
                });
            }

            @Override
            public void onRewardVerify(final boolean arg0, final int reward, final String rewardName) {
                videoCallback.onRewardVerify(true, adConfig.getVideoRewardAmount(), adConfig.getVideoRewardName());
            }

            @Override
            public void onAdClose() {
                videoCallback.onAdClose();
            }

            @Override
            public void onAdFailed(String msg) {
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, null);
                ConfigResponseModel.Config nextAdConfig = getNextConfig();
                if (nextAdConfig != null) {
                    createPlatformAdapter(context, nextAdConfig);
                } else {
                    videoCallback.onAdFailed(msg);
                }
            }

            @Override
            public void onAdShow() {
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", null);
                videoCallback.onAdShow();
            }
            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onRewardVideoCached() {
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                applyPrice(videoManager2.getEcpm());
                videoManager.adapter = MyAdAdapter.this;
                videoCallback.onRewardVideoCached();
            }

            @Override
            public void onVideoComplete() {
                videoCallback.onVideoComplete();
            }

        });
        videoManager2.loadAd();
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void showInterstitial() {
        if (insertManager2 != null) {
            insertManager2.showAd();
        }
        if (videoManager2!=null){
            videoManager2.showAd();
        }
    }
}
