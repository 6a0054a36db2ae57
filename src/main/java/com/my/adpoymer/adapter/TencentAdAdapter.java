/*
 * Adapter that loads ads for one ad space through the com.qq.e SDK and turns the first returned
 * item into a splash, banner, interstitial or floating view. The constructor waits for
 * ConfigLoader's init callback and a request-rate check, then dispatchLoad picks the bidding
 * loaders, an express request or a unified native request. The listeners build the view, store it
 * in shared fields (spreadBidding, insertBidding, bannerView, unifiedAdData) and either show it at
 * once when showState is 0 or leave it for showAd, loadAdInto or showInterstitial. Any failure
 * first moves on to the next config through getNextConfig and createPlatformAdapter, and reports
 * to the caller's callback only when no config is left.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.BiddingHelper;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.TaskExecutor;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdDialogView;
import com.my.adpoymer.view.AdDrawView;
import com.my.adpoymer.view.AdPopupView;
import com.my.adpoymer.view.FloatAdView;
import com.my.adpoymer.view.MyBannerChangeView;
import com.my.adpoymer.view.NativeInsertChangeView;
import com.my.adpoymer.view.newviews.InsertLandscapeBannerView;
import com.my.adpoymer.view.newviews.InsertLandscapeCardView;
import com.my.adpoymer.view.newviews.InsertLandscapeView;
import com.my.adpoymer.view.newviews.InsertPortraitView;
import com.my.adpoymer.view.newviews.splash.SplashAdView;
import com.my.adpoymer.view.newviews.splash.SplashCardView;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.SplashDynamicView;
import com.my.adpoymer.view.newviews.splash.SplashFullView;
import com.my.adpoymer.view.newviews.splash.SplashImageView;
import com.my.adpoymer.view.newviews.splash.SplashVideoView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TencentAdAdapter extends AdBaseAdapter {
    /**
     * Image shape flag read by showNativeView and showSplashView: 1 when the image is at least as
     * wide as it is tall, 2 when it is taller. loadImage sets it, and it stays 1 if no image is
     * measured.
     */
    private int orientation = 1;
    /**
     * First item of a unified load, set on the splash and interstitial paths only. showAd also
     * uses it to report the bidding result.
     */
    private NativeUnifiedADData unifiedAdData;
    private NativeUnifiedAD unifiedAd;
    private AdDrawView bannerView;
    private MyBannerChangeView bannerChangeView;
    private NativeExpressAD expressAd;
    /**
     * Set to im when an express ad is exposed, and passed to that exposure statistic.
     */
    private StatisticsType lastStatType = null;

    public TencentAdAdapter(Context context, final String appId, double price, Object listener, final String adTypeTag, ConfigResponseModel.Config config,
                            ViewGroup adContainer, List views, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                            SpreadAd spreadAd, NativeManager natives, ViewGroup bannerContainer, int count, int showState, long startTimer, int timer) {
        super(context, appId, adTypeTag, config, price, startTimer, timer, "zxr",
                listener, views, adContainer, insertManager, videoManager, bannerManager, spreadAd, natives, bannerContainer);
        try {

            LogUtil.log("ZXR____");
            this.showState = showState;
            nativeCount = count;
            this.timeoutMs = timer;
            // Remaining time budget in ms, handed to the bidding loaders: for example timer 5000
            // with 1200 ms already gone since startTime gives 3800.
            loadedCount = (int) (timer - (System.currentTimeMillis() - startTime));
            loadOpConfig(context, adConfig.getSpaceId());
            adConfig.setFetchDelay(this.timeoutMs);
            adConfig.setAdqingqiuTime(System.currentTimeMillis());
            // Nothing is requested until SDK init succeeds. Even then RefUtil.canRequest must
            // allow the request under the config's rqps. Both the refusal and an init failure
            // report 8303, which falls through to the next config.
            new ConfigLoader(context, this.appId, new ConfigLoader.GdtInitCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.log("ZXR____" + "onSuccess");
                    boolean isLoad = RefUtil.canRequest(context, adSpaceId, adTypeTag, config.getRqps());
                    if (isLoad) {
                        dispatchLoad(adTypeTag, config);
                    } else {
                        onLoadFailed(adTypeTag, "8303");
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    onLoadFailed(adTypeTag, "8303");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building the adapter takes the same 8303 fallback as a failed
            // init.
            onLoadFailed(adTypeTag, "8303");
        }
    }

    /**
     * 请求
     */
    private void dispatchLoad(String suffix, ConfigResponseModel.Config config) {
        try {
            // A non-empty bidding config list takes precedence and returns early. Only _open,
            // _banner and _insert have a bidding loader, so any other suffix with bidding configs
            // loads nothing.
            List biddingConfig = getBiddingConfigs(config);
            if (!biddingConfig.isEmpty()) {
                switch (suffix) {
                    case "_open":
                        loadSpreadAd(biddingConfig, loadedCount);
                        break;
                    case "_banner":
                        loadBannerAd(biddingConfig, loadedCount);
                        break;
                    case "_insert":
                        loadInsertAd(biddingConfig, loadedCount);
                        break;
                }
                return;
            }
            // Only a splash with drawType 20 uses the express request. Every other case, _float
            // included, goes through the unified native request.
            if (config.getDrawType() == 20 && suffix.equals("_open")) {
                loadExpressAd(config);
                return;
            } else {
                loadUnifiedAd(suffix, config);
            }
        } catch (Exception e) {
            // Exceptions here are only printed: no failure callback fires and no next config is
            // tried.
            e.printStackTrace();
        }
    }

    /**
     * Requests a single full-width, auto-height express ad for the splash slot. The listener
     * forwards render, exposure and click events to the SplashAdView built from the first result.
     */
    private void loadExpressAd(final ConfigResponseModel.Config config) {

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        expressAd = new NativeExpressAD(context, adSize, adSpaceId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // Reports fl with the SDK error code, then tries the next config. If none is left
                // it fails the splash callback directly, without onLoadFailed's per-suffix
                // dispatch or its second fl report.
                reportStatistics(StatisticsType.fl, config, adError.getErrorCode() + "", null);
                ConfigResponseModel.Config config1 = getNextConfig();
                if (config1 != null) {
                    createPlatformAdapter(context, config1);
                } else {
                    spreadCallback.onAdFailed(adError.getErrorCode() + "");
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (null != list && list.size() > 0) {
                    config.setSc(list.size());
                    // The price is replaced only when the SDK returns a positive ECPM, which goes
                    // to applyPrice. Otherwise the adapter keeps the price it was built with.
                    if (list.get(0).getECPM() > 0) {
                        int ecpm = list.get(0).getECPM();
                        if (config.getCb() == 0 && ecpm <= 0) {
                            ecpm = config.getPrice();
                        }
                        applyPrice(ecpm);
                    }
                    reportStatistics(StatisticsType.ar, config, "0", null);
                    // Only the first returned view is wrapped. The render, exposure and click
                    // callbacks below act on it only while spreadBidding is still a SplashAdView.
                    spreadBidding = new SplashAdView(context, config, adContainer, "zxr", list.get(0),
                            true, spreadListener);
                    spreadCallback.onAdReceived("");
                    spreadAd.adapter = TencentAdAdapter.this;
                    spreadCallback.onRenderSuccess();
                    // A showState of 0 means show as soon as the ad is ready; any other value
                    // leaves the display to a later showAd call from the caller.
                    if (showState == 0) {
                        showAd(adContainer);
                    }
                } else {
                    // An empty or null list counts as no fill, with code 20001, and goes through
                    // the normal fallback.
                    onLoadFailed(adTypeTag, "20001");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (spreadBidding instanceof SplashAdView) {
                    ((SplashAdView) spreadBidding).onRenderFail(nativeExpressADView);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (spreadBidding instanceof SplashAdView) {
                    ((SplashAdView) spreadBidding).onRenderSuccess(nativeExpressADView);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (spreadBidding instanceof SplashAdView) {
                    ((SplashAdView) spreadBidding).onExposure(nativeExpressADView);
                }
                // The exposure statistic uses the adapter's adConfig rather than the listener's
                // config argument.
                lastStatType = StatisticsType.im;
                reportStatistics(lastStatType, adConfig, "0", null);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (spreadBidding instanceof SplashAdView) {
                    ((SplashAdView) spreadBidding).onClicked(nativeExpressADView);
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });

        expressAd.loadAD(1);

        // The request statistic is reported once loadAD has been issued, before any listener
        // result.
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * 调用广点通原生广告
     */
    private void loadUnifiedAd(final String suffix, final ConfigResponseModel.Config config) {
        // Loads native items and builds the view that matches the suffix and drawType. _open,
        // _banner and _insert also register this adapter with their manager so the manager can
        // show it later.
        unifiedAd = new NativeUnifiedAD(context, adSpaceId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (null != list && list.size() > 0) {
                    config.setSc(list.size());
                    // Unlike the express path, ar is reported here before the ECPM is checked.
                    reportStatistics(StatisticsType.ar, config, "0", null);
                    if (list.get(0).getECPM() > 0) {
                        int ecpm = list.get(0).getECPM();
                        if (config.getCb() == 0 && ecpm <= 0) {
                            ecpm = config.getPrice();
                        }
                        applyPrice(ecpm);
                    }
                    LogUtil.log("GdtZxrAadpter suffix\uff1a" + suffix + ",DrawType:" + config.getDrawType());
                    if (suffix.equals("_open")) {
                        unifiedAdData = list.get(0);
                        config.setSc(list.size());
                        spreadCallback.onAdReceived("");
                        spreadAd.adapter = TencentAdAdapter.this;
                        // Splash view by drawType: 4 or 17 gives image, 1 or 16 dynamic, 14 or 18
                        // full, 21 to 33 SplashChangeView (which also receives the drawType), and
                        // anything else video. For example, drawType 25 builds a SplashChangeView.
                        if (config.getDrawType() == 4 || config.getDrawType() == 17) {
                            spreadBidding = new SplashImageView(context, adConfig, adContainer, "zxr",
                                    unifiedAdData, true, false, spreadCallback);
                        } else if (config.getDrawType() == 1 | config.getDrawType() == 16) {
                            spreadBidding = new SplashDynamicView(context, adConfig, adContainer, "zxr",
                                    unifiedAdData, true, false, spreadCallback);
                        } else if (config.getDrawType() == 14 | config.getDrawType() == 18) {
                            spreadBidding = new SplashFullView(context, adConfig, adContainer, "zxr",
                                    unifiedAdData, true, false, spreadCallback);
                        } else if (config.getDrawType() >= 21 && config.getDrawType() <= 33) {
                            spreadBidding = new SplashChangeView(config.getDrawType(), context, adConfig, adContainer,
                                    "zxr", unifiedAdData, spreadCallback);
                        } else {
                            spreadBidding = new SplashVideoView(context, adConfig, adContainer, "zxr",
                                    unifiedAdData, true, false, spreadCallback);
                        }
                        spreadCallback.onRenderSuccess();
                        if (showState == 0) {
                            showAd(adContainer);
                        }
                    } else if (suffix.equals("_banner")) {
                        // Banner view by drawType: 1 or 3 gives AdDrawView mode 1, 7 gives
                        // MyBannerChangeView, and any other value AdDrawView mode 2. The view is
                        // only attached by loadAdInto.
                        bannerManager.adapter = TencentAdAdapter.this;
                        //广告展示
                        if (config.getDrawType() == 1 || config.getDrawType() == 3) {
                            bannerView = new AdDrawView(context, config, "zxr", list.get(0),
                                    bannerCallback, 1);
                        } else if (config.getDrawType() == 7) {
                            bannerChangeView = new MyBannerChangeView(context, config, "zxr", list.get(0),
                                    bannerCallback, config.getDrawType());
                        } else {
                            bannerView = new AdDrawView(context, config, "zxr", list.get(0),
                                    bannerCallback, 2);
                        }
                        bannerCallback.onAdReady("1");
                        if (showState == 0) {
                            loadAdInto(bannerContainer);
                        }
                    } else if (suffix.equals("_insert")) {
                        unifiedAdData = list.get(0);
                        insertManager.adapter = TencentAdAdapter.this;
                        insertCallback.onAdReceived("");
                        //广告展示
                        if (config.getDrawType() == 3 || config.getDrawType() == 4 || config.getDrawType() == 8 || config.getDrawType() == 9) {
                            if (config.getDrawType() == 3 || config.getDrawType() == 8) {//插屏
                                insertBidding = new AdDialogView(context, config, "zxr", unifiedAdData, true, insertCallback);
                            } else if (config.getDrawType() == 4 || config.getDrawType() == 9) {//插屏
                                insertBidding = new AdPopupView(context, config, "zxr", list, 2, true, insertCallback);
                            }
                        } else if (config.getDrawType() >= 11 && config.getDrawType() <= 18) {
                            insertBidding = new NativeInsertChangeView(config.getDrawType(), context, config, "zxr", unifiedAdData,
                                    true, insertCallback);
                        } else {
                            loadImage(unifiedAdData.getImgUrl());
                            return;
                        }
                        insertCallback.onRenderSuccess();
                    } else if (suffix.equals("_float")) {
                        // The float ad is shown at once. This adapter is not registered with any
                        // manager and no render callback fires.
                        FloatAdView floatAdView = new FloatAdView(context, config, opEntry, "zxr", list, floatWinListener);
                        floatWinListener.onAdReceived();
                        floatAdView.show();
                    }
                } else {
                    onLoadFailed(suffix, "20001");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                onLoadFailed(suffix, adError.getErrorCode() + "");
            }
        });
        // Ad count for the request: a splash asks for 2 when drawType is 5 or 6, 3 when it is 2 or
        // 9, and 1 otherwise. Every other suffix asks for config.getRc() items.
        if (suffix.equals("_open")) {
            if (config.getDrawType() == 5 || config.getDrawType() == 6) {
                unifiedAd.loadData(2);
            } else {
                unifiedAd.loadData(config.getDrawType() == 9 || config.getDrawType() == 2 ? 3 : 1);
            }
        } else {
            unifiedAd.loadData(config.getRc());
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
    }

    /**
     * 加载失败处理
     */
    private void onLoadFailed(String suffix, String adError) {
        // Tries the next config first. Only when none is left does the matching callback fire and
        // fl get reported. _float has no callback branch, so it gets only the statistic.
        ConfigResponseModel.Config config = getNextConfig();
        if (config != null) {
            createPlatformAdapter(context, config);
        } else {
            if (suffix.equals("_natives")) {
                nativeCallback.onAdFailed(adError + "");
            } else if (suffix.equals("_open")) {
                spreadCallback.onAdFailed(adError + "");
            } else if (suffix.equals("_banner")) {
                bannerCallback.onAdFailed(adError + "");
            } else if (suffix.equals("_insert")) {
                insertCallback.onAdFailed(adError + "");
            }
            reportStatistics(StatisticsType.fl, adConfig, adError + "", null);
        }
    }

    @Override
    public void destroyAd() {
        try {
            // The interstitial dismisses its view and shuts down the shared TaskExecutor, which
            // loadImage also depends on. A splash only shuts down the executor.
            if (adTypeTag.equals("_insert")) {
                dismissView(insertBidding);
                TaskExecutor.getInstance().shutdown();
            }
            if (adTypeTag.equals("_open")) {
                TaskExecutor.getInstance().shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // The bidding result is sent only when a current price exists (-1 means none) and a
        // unified item was kept. An express splash leaves unifiedAdData null and skips the notify.
        if (adConfig.getCurrentPirce() != -1 && unifiedAdData != null) {
            BiddingHelper.setAdType(0);
            BiddingHelper.notifyBiddingResult(unifiedAdData, adConfig.getCurrentPirce(), 0.0);
        }
        if (spreadBidding != null) {
            loadSplashView(spreadBidding, viewGroup);
        }
    }

    @Override
    public void loadAdInto(ViewGroup viewGroup) {
        // The container is stored, and each banner variant that was built is attached. A plain
        // view is bound before it is added, and a change view is rendered first.
        bannerContainer = viewGroup;
        if (bannerView != null) {
            bannerView.bindData();
            bannerContainer.addView(bannerView);
        }
        if (bannerBidding != null) {
            bannerBidding.showBanner(viewGroup);
        }
        if (bannerChangeView != null) {
            bannerChangeView.render();
            bannerContainer.addView(bannerChangeView);
        }

    }

    /**
     * Runs on the TaskExecutor instance. With inJustDecodeBounds only the width and height are
     * read, so no bitmap is kept. A null or empty url skips the download and keeps the previous
     * orientation, 1 at first. An IOException is printed and the view is then built with the
     * current orientation, as for an empty url.
     */
    public void loadImage(final String url) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (url != null && !url.equals("")) {
                            URL imageUrl = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) imageUrl
                                    .openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream(); // 获得图片的数据流
                            BitmapFactory.Options o = new BitmapFactory.Options();
                            o.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(is, null, o);
                            // 只解码尺寸，宽高从 o 中读取
                            int w = o.outWidth;
                            int h = o.outHeight;
                            // Integer division decides the shape: 800x600 gives 1, so orientation
                            // 1; 600x800 gives 0, so orientation 2.
                            if (w / h >= 1) {
                                orientation = 1;
                            } else {
                                orientation = 2;
                            }
                            is.close();
                            // Once the orientation is known, the view is built for the adapter's
                            // own tag. Tags other than _open and _insert build nothing.
                            if (adTypeTag.equals("_open")) {
                                showSplashView();
                                return;
                            }
                            if (adTypeTag.equals("_insert")) {
                                showNativeView();
                                return;
                            }
                        } else {
                            if (adTypeTag.equals("_open")) {
                                showSplashView();
                                return;
                            }
                            if (adTypeTag.equals("_insert")) {
                                showNativeView();
                                return;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (adTypeTag.equals("_open")) {
                            showSplashView();
                            return;
                        }
                        if (adTypeTag.equals("_insert")) {
                            showNativeView();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNativeView() {
        // A portrait image always gives InsertPortraitView. A landscape image picks by drawType: 1
        // or 6 gives plain, 2 or 7 card, 5 or 10 banner. Other values fail with 21009 and skip
        // onRenderSuccess.
        if (orientation == 2) {
            insertBidding = new InsertPortraitView(context, adConfig, "zxr", unifiedAdData, true, insertCallback);
        } else {
            if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 6) {
                insertBidding = new InsertLandscapeView(context, adConfig, "zxr", unifiedAdData, true, insertCallback);
            } else if (adConfig.getDrawType() == 2 || adConfig.getDrawType() == 7) {
                insertBidding = new InsertLandscapeCardView(context, adConfig, "zxr", unifiedAdData, true, insertCallback);
            } else if (adConfig.getDrawType() == 5 || adConfig.getDrawType() == 10) {
                insertBidding = new InsertLandscapeBannerView(context, adConfig, "zxr", unifiedAdData, true, insertCallback);
            } else {
                insertCallback.onAdFailed("21009");
                return;
            }
        }
        insertCallback.onRenderSuccess();
    }

    private void showSplashView() {
        // Only drawTypes 14 and 15 are built here. Orientation 1 gives the full or video view, and
        // portrait gives a card. Any other drawType fails with 21009 and is not shown.
        if (adConfig.getDrawType() == 14) {
            if (orientation == 1) {
                spreadBidding = new SplashFullView(context, adConfig, adContainer, "zxr", unifiedAdData,
                        true, false, spreadCallback);
            } else {
                spreadBidding = new SplashCardView(context, adConfig, adContainer, "zxr",
                        unifiedAdData, spreadCallback);
            }
        } else if (adConfig.getDrawType() == 15) {
            if (orientation == 1) {
                spreadBidding = new SplashVideoView(context, adConfig, adContainer, "zxr", unifiedAdData,
                        true, false, spreadCallback);
            } else {
                spreadBidding = new SplashCardView(context, adConfig, adContainer, "zxr",
                        unifiedAdData, spreadCallback);
            }
        } else {
            spreadCallback.onAdFailed("21009");
            return;
        }
        spreadCallback.onRenderSuccess();
        if (showState == 0) {
            showAd(adContainer);
        }
    }

    @Override
    public int getEcpm() {
        // Returns outPrice from the base adapter unchanged.
        return outPrice;
    }

    @Override
    public void showInterstitial() {
        try {
            // Only the interstitial tag shows anything. insertBidding is set during the unified
            // load, or later on the executor when loadImage decides the layout.
            if (adTypeTag.equals("_insert")) {
                showView(insertBidding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
