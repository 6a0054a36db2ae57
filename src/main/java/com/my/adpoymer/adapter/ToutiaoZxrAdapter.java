/*
 * Adapts one ad placement to the ByteDance open ad SDK, loading splash, interstitial or banner ads
 * and handing them to the matching manager and callback. The constructor initializes the SDK,
 * checks a request limit and calls loadByType, which picks a bidding load or one of three direct
 * loads: feed, draw feed or splash feed. Each load reports a request, then in its SDK callback
 * builds a view object into spreadBidding, insertBidding, bannerView or changeBannerView and sets
 * the price. The view is shown at once when showState is 0; otherwise it waits for showAd,
 * showInterstitial or loadAdInto. Failures go through handleLoadFailure, or similar inline code,
 * to the next config in the chain.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.TaskExecutor;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdDrawView;
import com.my.adpoymer.view.MyBannerChangeView;
import com.my.adpoymer.view.NativeInsertChangeView;
import com.my.adpoymer.view.newviews.DrawFeedAdView;
import com.my.adpoymer.view.newviews.NativeFullAdA;
import com.my.adpoymer.view.newviews.NativeFullAdB;
import com.my.adpoymer.view.newviews.NativeFullAdD;
import com.my.adpoymer.view.newviews.splash.SplashAdView;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.SplashFullView;
import com.my.adpoymer.view.newviews.splash.SplashVideoView;
import com.qq.e.ads.cfg.VideoOption;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ToutiaoZxrAdapter extends AdBaseAdapter {

    private TTAdNative adNative;
    private AdDrawView bannerView;
    private MyBannerChangeView changeBannerView;
    private TTDrawFeedAd drawFeedAd;
    /**
     * 1 for images at least as wide as they are tall, 2 for taller ones. It is written by
     * loadImage on a worker thread and read by renderInsert on the UI thread, and it starts at 1
     * when no size has been read.
     */
    private int orientation = 1;

    /**
     * Network and decoding run on the executor, never on the caller's thread. Only the "_insert"
     * tag goes on to render. A null or empty URL or an IOException renders with the current
     * orientation.
     */
    public void loadImage(final String str) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (str != null && !str.equals("")) {
                            URL url = new URL(str);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;

                            // only the image bounds are decoded to pick the layout orientation
                            BitmapFactory.decodeStream(is, null, opts);
                            // This is integer division: 1280x720 gives 1 and orientation 1,
                            // 720x1280 gives 0 and orientation 2, and a square image also gives 1.
                            if ((opts.outWidth/opts.outHeight) >= 1) {
                                orientation = 1;
                            } else {
                                orientation = 2;
                            }
                            is.close();
                            if (!adTypeTag.equals("_insert")) {
                                return;
                            }
                        } else if (!adTypeTag.equals("_insert")) {
                            return;
                        }
                        renderInsertOnUi();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The size could not be read, so the insert renders with the current
                        // orientation.
                        if (adTypeTag.equals("_insert")) {
                            renderInsertOnUi();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used after a splash-feed load. Unlike showAd, it skips the render when no splash view was
     * built.
     */
    private void showCachedView(ViewGroup viewGroup) {
        //渲染开屏
        if (spreadBidding != null) {
            loadSplashView(spreadBidding, viewGroup);
        }
    }


    @Override
    public int getEcpm() {
        return outPrice;
    }

    /**
     * Bidding configs from adConfig take priority and are routed by tag, with loadedCount passed
     * along. On that path, tags other than _open, _insert and _banner load nothing. With no
     * bidding configs, a splash with drawType 20 uses loadSplashFeed; otherwise isCsjdraw chooses
     * between the draw-feed load and the plain feed load. Exceptions are printed, and no failure
     * callback fires.
     */
    private void loadByType(String adTypeTag, ConfigResponseModel.Config config) {
        try {
            List integers = getBiddingConfigs(adConfig);
            if (!integers.isEmpty()) {
                if (adTypeTag.equals("_open")) {
                    loadSpreadAd(integers, loadedCount);
                } else if (adTypeTag.equals("_insert")) {
                    loadInsertAd(integers, loadedCount);
                } else if (adTypeTag.equals("_banner")) {
                    loadBannerAd(integers, loadedCount);
                }
            } else {
                if ((config.getDrawType() == 20) && adTypeTag.equals("_open")) {
                    loadSplashFeed();
                } else {
                    if (adConfig.isCsjdraw()) {
                        loadDrawAd();
                    } else {
                        loadFeedAd(adTypeTag, config);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders whatever spreadBidding holds into the given container. The load callbacks call this
     * directly when showState is 0; otherwise it is left to callers of this public method.
     */
    @Override
    public void showAd(ViewGroup viewGroup) {
        loadSplashView(spreadBidding, viewGroup);
    }

    /**
     * Moves down the config chain. If another config remains, a new platform adapter is created
     * for it and nothing is reported here. Only when the chain is exhausted does the tag's
     * callback get onAdFailed and an fl statistic go out with the error code, for example 20001
     * for an empty result or 8303 when the request check refuses the load.
     */
    private void handleLoadFailure(String adTypeTag, int rc, String errorCode) {
        ConfigResponseModel.Config config = getNextConfig();
        if (config != null) {
            createPlatformAdapter(context, config);
        } else {
            if (adTypeTag.equals("_open")) {
                spreadCallback.onAdFailed("" + errorCode);
            } else if (adTypeTag.equals("_banner")) {
                bannerCallback.onAdFailed("" + errorCode);
            } else if (adTypeTag.equals("_insert")) {
                insertCallback.onAdFailed("" + errorCode);
            }
            reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + errorCode,null);
        }
    }

    /**
     * Requests nativeCount feed ads at screen width. It passes adConfig and an empty TTPriceEntry
     * list as mediation extras, and that same entry is later given to DensityUtil.getEntryPrice as
     * the last price fallback. The request statistic is sent right after the load call returns,
     * which can be before the callback runs.
     */
    private void loadFeedAd(final String adTypeTag, final ConfigResponseModel.Config config) {

        final TTPriceEntry ttPriceEntry = new TTPriceEntry();
        ttPriceEntry.setTtPriceLis(new ArrayList<>());
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setExtraObject("config", adConfig)
                .setExtraObject("prices", ttPriceEntry)
                .setMuted(true)
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getAdSpaceId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(nativeCount)
                .setImageAcceptedSize(DensityUtil.getScreenWidth(context), 0)
                .setMediationAdSlot(mediationAdSlot)
                .build();

        adNative = TtSdkManager.getAdManager().createAdNative(context);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                handleLoadFailure(adTypeTag, config.getRc(), "" + code);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ttFeedAdList) {
                if (ttFeedAdList != null && !ttFeedAdList.isEmpty()) {
                    ActivityUtil.handleMediaExtra(context, ttFeedAdList.get(0).getMediaExtraInfo());
                    // sc is set on the per-load config, and for splashes on adConfig as well. The
                    // ar statistic is reported with the per-load config.
                    config.setSc(ttFeedAdList.size());
                    LogUtil.debug("DrawType：" + adConfig.getDrawType());
                    reportStatistics(ClientParam.StatisticsType.ar, config, "0",null);
                    // Only the splash tag builds a view from a feed load. For other tags the
                    // arrival is reported, and nothing further happens here.
                    if (adTypeTag.equals("_open")) {
                        final TTFeedAd ttFeedAd = ttFeedAdList.get(0);
                        adConfig.setSc(ttFeedAdList.size());
                        spreadAd.adapter = ToutiaoZxrAdapter.this;
                        spreadCallback.onAdReceived("");
                        // drawType picks the view: 14 and 18 give a full view, 15 and 19 a video
                        // view, and 21 to 33 a SplashChangeView. Within the 14/18 and 15/19 pairs,
                        // only the last boolean flag differs, being true for 18 and 19. Any other
                        // value leaves spreadBidding as it was.
                        if (adConfig.getDrawType() == 14) {
                            spreadBidding = new SplashFullView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, false, spreadCallback);
                        } else if (adConfig.getDrawType() == 15) {
                            spreadBidding = new SplashVideoView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, false, spreadCallback);
                        }else if (adConfig.getDrawType() == 18){
                            spreadBidding = new SplashFullView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, true, spreadCallback);
                        }else if (adConfig.getDrawType() == 19){
                            spreadBidding = new SplashVideoView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, true, spreadCallback);
                        }else if (adConfig.getDrawType() >= 21 && adConfig.getDrawType() <= 33){
                            spreadBidding = new SplashChangeView(adConfig.getDrawType(),context, adConfig, adContainer, "toutiaozxr", ttFeedAd, spreadCallback);
                        }
                        // The price falls back in three steps: the ad's own price if positive,
                        // else adConfig's price when cb is 0, else the mediation price entry. For
                        // example, an ad price of 0 with cb 0 and a config price of 120 applies
                        // 120. With cb 1, it skips to the entry.
                        int ysCb = DensityUtil.getAdPrice(ttFeedAdList.get(0));
                        if (ysCb <= 0) {
                            if (adConfig.getCb() == 0) {
                                ysCb = adConfig.getPrice();
                            }
                            if (ysCb <= 0) {
                                applyPrice(DensityUtil.getEntryPrice(ttPriceEntry));
                            } else {
                                applyPrice(ysCb);
                            }
                        } else {
                            applyPrice(ysCb);
                        }
                        spreadCallback.onRenderSuccess();
                        // showState 0 means show as soon as the view is rendered; any other value
                        // leaves showing to showAd.
                        if (showState == 0) {
                            showAd(adContainer);
                        }
                    }
                } else {
                    handleLoadFailure(adTypeTag, config.getRc(), "20001");
                }
            }
        });
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0",null);
    }

    @Override
    public void destroyAd() {

    }

    /**
     * Stores the container for later calls and attaches whichever banner objects exist. A draw
     * load sets either bannerView or changeBannerView, depending on drawType, while bannerBidding
     * is shown through its own showBanner.
     */
    @Override
    public void loadAdInto(ViewGroup viewGroup) {
        bannerContainer = viewGroup;
        if (bannerView != null) {
            bannerView.bindData();
            bannerContainer.addView(bannerView);
        }
        if (bannerBidding != null) {
            bannerBidding.showBanner(viewGroup);
        }
        if (changeBannerView != null) {
            changeBannerView.render();
            bannerContainer.addView(changeBannerView);
        }

    }

    /**
     * All loading starts synchronously here. loadedCount is the time left of the timeout, measured
     * from this.startMs: a 3000 ms timeout with 400 ms already elapsed gives 2600, and it goes
     * negative once more than timeoutMs has passed. The constructor then initializes the SDK and
     * blocks the calling thread for 200 ms. It loads only if RefUtil allows the request; otherwise
     * it moves to the next config with code 8303.
     */
    public ToutiaoZxrAdapter(Context context, String adSpaceId, double outPrice, Object spreadBidding, String adTypeTag, ConfigResponseModel.Config config, ViewGroup viewGroup, List adBiddingConfigs, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerViewGroup, int nativeCount, int showState, long startMs, int timeoutMs) {
        super(context, adSpaceId, adTypeTag, config, outPrice, startMs, timeoutMs, "toutiaozxr", spreadBidding, adBiddingConfigs, viewGroup, insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerViewGroup);
        this.showState = showState;
        this.timeoutMs = timeoutMs;
        this.nativeCount = nativeCount;
        long currentTime = System.currentTimeMillis();
        loadedCount = (int)(timeoutMs - (currentTime - this.startMs));
        loadOpConfig(context, adConfig.getSpaceId());
        adConfig.setAdqingqiuTime(System.currentTimeMillis());
        adConfig.setFetchDelay(timeoutMs);
        try {
            TtSdkManager.initialize(context, this.appId);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (RefUtil.isRequestAllowed(context, this.adSpaceId, adTypeTag, adConfig.getRqps())) {
                loadByType(adTypeTag, config);
            } else {
                handleLoadFailure(adTypeTag, config.getRc(), "8303");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Chooses the interstitial view from orientation and drawType. Orientation 2 always gets
     * DrawFeedAdView. Otherwise drawType 1 or 6 gives layout A, 2 or 7 gives B, 5 or 10 gives D,
     * and 11 to 18 gives NativeInsertChangeView. Any other drawType, such as 3, fails with 21009,
     * skips onRenderSuccess and leaves insertBidding unchanged.
     */
    private void renderInsert() {
        if (orientation ==2){
            insertBidding = new DrawFeedAdView(context, adConfig, "toutiaozxr", drawFeedAd, true, insertCallback);
        }else {
            if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 6) {
                insertBidding = new NativeFullAdA(context, adConfig, "toutiaozxr", drawFeedAd, true, insertCallback);
            } else if (adConfig.getDrawType() == 2 || adConfig.getDrawType() == 7) {
                insertBidding = new NativeFullAdB(context, adConfig, "toutiaozxr", drawFeedAd, true, insertCallback);
            } else if (adConfig.getDrawType() == 5 || adConfig.getDrawType() == 10) {
                insertBidding = new NativeFullAdD(context, adConfig, "toutiaozxr", drawFeedAd, true, insertCallback);
            }else if (adConfig.getDrawType() >= 11 && adConfig.getDrawType() <= 18){
                insertBidding = new NativeInsertChangeView(adConfig.getDrawType(),context, adConfig, "toutiaozxr", drawFeedAd, true, insertCallback);
            } else {
                insertCallback.onAdFailed("21009");
                return;
            }
        }
        insertCallback.onRenderSuccess();
    }
    /**
     * Moves rendering onto the UI thread, because loadImage calls this from the executor. The cast
     * requires context to be an Activity, and a null context drops the render without any
     * callback.
     */
    private void renderInsertOnUi() {
        if (context == null) {
            return;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderInsert();
            }
        });
    }

    /**
     * Requests a single draw-feed ad sized to the screen height in both dimensions, using
     * adSpaceId rather than adConfig's id. It sends the same config and price-entry extras as the
     * feed load, plus a video option. The callback serves all three tags: splashes follow the
     * feed-load path, banners build a banner view, and interstitials store the ad and leave
     * rendering to loadImage.
     */
    private void loadDrawAd() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        final TTPriceEntry ttPriceEntry = new TTPriceEntry();
        ttPriceEntry.setTtPriceLis(new ArrayList<>());
        MediationAdSlot mediationSlot = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setExtraObject("config", adConfig)
                .setExtraObject("prices", ttPriceEntry)
                .setMuted(true)
                .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1))
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSpaceId)
                .setImageAcceptedSize(DensityUtil.getScreenHeight(context), DensityUtil.getScreenHeight(context))
                .setAdCount(1)
                .setMediationAdSlot(mediationSlot)
                .build();

        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    ActivityUtil.handleMediaExtra(context, ads.get(0).getMediaExtraInfo());
                    adConfig.setSc(ads.size());
                    reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0",null);
                    // The TTDrawFeedAd is assigned where a TTFeedAd is expected, so the same
                    // splash views serve both loads.
                    if (adTypeTag.equals("_open")) {
                        final TTFeedAd ttFeedAd = ads.get(0);
                        adConfig.setSc(ads.size());
                        spreadAd.adapter = ToutiaoZxrAdapter.this;
                        spreadCallback.onAdReceived("");
                        if (adConfig.getDrawType() == 14) {
                            spreadBidding = new SplashFullView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, false, spreadCallback);
                        } else if (adConfig.getDrawType() == 15) {
                            spreadBidding = new SplashVideoView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, false, spreadCallback);
                        }else if (adConfig.getDrawType() == 18){
                            spreadBidding = new SplashFullView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, true, spreadCallback);
                        }else if (adConfig.getDrawType() == 19){
                            spreadBidding = new SplashVideoView(context, adConfig, adContainer, "toutiaozxr", ttFeedAd, true, true, spreadCallback);
                        } else if (adConfig.getDrawType() >= 21 && adConfig.getDrawType() <= 33){
                            spreadBidding = new SplashChangeView(adConfig.getDrawType(),context, adConfig, adContainer, "toutiaozxr", ttFeedAd, spreadCallback);
                        }
                        int ysCb = DensityUtil.getAdPrice(ads.get(0));
                        if (ysCb <= 0) {
                            if (adConfig.getCb() == 0) {
                                ysCb = adConfig.getPrice();
                            }
                            if (ysCb <= 0) {
                                applyPrice(DensityUtil.getEntryPrice(ttPriceEntry));
                            } else {
                                applyPrice(ysCb);
                            }
                        } else {
                            applyPrice(ysCb);
                        }
                        spreadCallback.onRenderSuccess();
                        if (showState == 0) {
                            showAd(adContainer);
                        }
                    } else if (adTypeTag.equals("_banner")) {
                        bannerManager.adapter = ToutiaoZxrAdapter.this;
                        // drawType 1 or 3 gives AdDrawView style 1, 7 gives MyBannerChangeView,
                        // and any other value gives AdDrawView style 2. onAdReady fires before the
                        // view is attached.
                        if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 3) {
                            bannerView = new AdDrawView(context, adConfig, "toutiaozxr", ads.get(0), bannerCallback,1);
                        }else if (adConfig.getDrawType() == 7) {
                            changeBannerView = new MyBannerChangeView(context, adConfig, "toutiaozxr", ads.get(0), bannerCallback, adConfig.getDrawType());
                        }  else {
                            bannerView = new AdDrawView(context, adConfig, "toutiaozxr", ads.get(0), bannerCallback,2);
                        }
                        bannerCallback.onAdReady("1");
                        if (showState == 0) {
                            loadAdInto(bannerContainer);
                        }
                    } else if (adTypeTag.equals("_insert")) {
                        // The ad is kept in drawFeedAd for renderInsert, and only its first image
                        // is measured. With an empty image list, neither a render nor a render
                        // callback follows.
                        drawFeedAd = ads.get(0);
                        insertManager.adapter = ToutiaoZxrAdapter.this;
                        insertCallback.onAdReceived("");
                        if (drawFeedAd != null && !drawFeedAd.getImageList().isEmpty()){
                            loadImage(drawFeedAd.getImageList().get(0).getImageUrl());
                        }
                    }
                } else {
                    handleLoadFailure(adTypeTag, adConfig.getRc(), "20001");
                }
            }

            @Override
            public void onError(int code, String message) {
                handleLoadFailure(adTypeTag, adConfig.getRc(), "" + code);
            }
        });
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0",null);
    }

    /**
     * Used for splash configs with drawType 20. It loads one feed ad with express and image sizes
     * at screen width and wraps it in a SplashAdView driven by spreadListener. Unlike
     * handleLoadFailure, it reports fl on every failure, including ones that move on to the next
     * config. It also sets BaseAdManager.isNotRequestInsert when the chain runs out.
     */
    private void loadSplashFeed() {
        adNative = TtSdkManager.getAdManager().createAdNative(context);

        final TTPriceEntry ttPriceEntry = new TTPriceEntry();
        ttPriceEntry.setTtPriceLis(new ArrayList<>());
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setExtraObject("config", adConfig)
                .setExtraObject("prices", ttPriceEntry)
                .setMuted(true)
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getAdSpaceId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context)), 0)
                .setImageAcceptedSize(DensityUtil.getScreenWidth(context), 0)
                .setMediationAdSlot(mediationAdSlot)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The fl report carries the SDK message, not the numeric code.
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + message,null);
                ConfigResponseModel.Config config = getNextConfig();
                if (config != null) {
                    createPlatformAdapter(context, config);
                } else {
                    BaseAdManager.isNotRequestInsert = true;
                    spreadCallback.onAdFailed(message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    spreadAd.adapter = ToutiaoZxrAdapter.this;
                    adConfig.setSc(ads.size());
                    // spreadBidding is built before the price is applied and before onAdReceived,
                    // so it is ready when showCachedView runs.
                    spreadBidding = new SplashAdView(context, adConfig, adContainer, "toutiaozxr",ads.get(0), true, spreadListener);
                    int ysCb = DensityUtil.getAdPrice(ads.get(0));
                    if (ysCb <= 0) {
                        if (adConfig.getCb() == 0) {
                            ysCb = adConfig.getPrice();
                        }
                        if (ysCb <= 0) {
                            applyPrice(DensityUtil.getEntryPrice(ttPriceEntry));
                        } else {
                            applyPrice(ysCb);
                        }
                    } else {
                        applyPrice(ysCb);
                    }
                    final TTFeedAd ttFeedAd = ads.get(0);
                    if (ttFeedAd != null) {
                        ActivityUtil.handleMediaExtra(context, ttFeedAd.getMediaExtraInfo());
                    }
                    spreadCallback.onAdReceived("");
                    spreadCallback.onRenderSuccess();
                    reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0",null);
                    if (showState == 0) {
                        showCachedView(adContainer);
                    }
                } else {
                    reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + "20001",null);
                    ConfigResponseModel.Config config = getNextConfig();
                    if (config != null) {
                        createPlatformAdapter(context, config);
                    } else {
                        BaseAdManager.isNotRequestInsert = true;
                        spreadCallback.onAdFailed("20001");
                    }
                }
            }
        });
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0",null);
    }


    /**
     * Only the _insert tag shows anything. If renderInsert has not built a view, insertBidding
     * keeps whatever it held before. Exceptions are printed.
     */
    @Override
    public void showInterstitial() {
        try {
            if (adTypeTag.equals("_insert")) {
                showView(insertBidding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
