/*
 * Loads native ads from KsAdSDK for one ad space and turns the first ad into a splash, insert,
 * banner or float view, chosen by the config's draw type. The constructor works out the remaining
 * time budget and starts the SDK, and the start callback then calls dispatchAds, guarded by
 * initDone. dispatchAds either hands bidding configs to the base-class loaders or calls
 * requestNativeAds. The native load callback prices the ad, records statistics, stores the ad and
 * the built view in fields that showAd, loadAdInto, showInterstitial and destroyAd later read, and
 * signals the callback for the tag. Load and init errors go through reportFailure, which tries the
 * next platform config before reporting a failure.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.BiddingReporter;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.TaskExecutor;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdDialogView;
import com.my.adpoymer.view.AdDrawView;
import com.my.adpoymer.view.AdPopupView;
import com.my.adpoymer.view.AdViewBase;
import com.my.adpoymer.view.FloatAdView;
import com.my.adpoymer.view.MyBannerChangeView;
import com.my.adpoymer.view.NativeInsertChangeView;
import com.my.adpoymer.view.newviews.NativeFullAdA;
import com.my.adpoymer.view.newviews.NativeFullAdB;
import com.my.adpoymer.view.newviews.NativeFullAdD;
import com.my.adpoymer.view.newviews.splash.SplashCardView;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.SplashDynamicView;
import com.my.adpoymer.view.newviews.splash.SplashFullView;
import com.my.adpoymer.view.newviews.splash.SplashImageView;
import com.my.adpoymer.view.newviews.splash.SplashVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class KuaishouZxrAdapter extends AdBaseAdapter {

    /**
     * Set by the banner path for every draw type except 7, and added to the container by
     * loadAdInto.
     */
    private AdDrawView bannerView;
    /**
     * Set only for banner draw type 7, in place of bannerView.
     */
    private MyBannerChangeView bannerChangeView;
    /**
     * First ad of the latest successful open or insert load; the splash and insert views and the
     * bid-win report all use it.
     */
    private KsNativeAd nativeAd;

    /**
     * Stops dispatchAds from running a second time if the SDK reports success more than once.
     */
    private boolean initDone = false;
    /**
     * 1 when the measured image is at least as wide as tall, 2 when it is taller; it stays 1 when
     * no measurement is made, so splash draw types 14 and 15 then use the full or video view.
     */
    private int imageOrientation = 1;

    public KuaishouZxrAdapter(Context context, String adSpaceId, double price, Object adContainer, String adTypeTag,
                              ConfigResponseModel.Config opConfig, ViewGroup brandArea, List opConfigs,
                              InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                              SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer,
                              int nativeAdCount, int showState, long startTime, int timeoutMs) {
        super(context, adSpaceId, adTypeTag, opConfig, price, startTime, timeoutMs, "kuaishouzxr",
                adContainer, opConfigs, brandArea, insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerContainer);

        this.showState = showState;
        this.nativeCount = nativeAdCount;
        this.timeoutMs = timeoutMs;
        // Remaining budget, counted from startTime as set by the base constructor: with timeoutMs
        // 3000 and 400 ms already spent this is 2600, stored in loadedCount and later passed to
        // the bidding loaders.
        int currentTimeout = (int) (timeoutMs - (System.currentTimeMillis() - this.startTime));
        loadedCount = currentTimeout;
        loadOpConfig(context, adConfig.getSpaceId());

        adConfig.setFetchDelay(timeoutMs);
        adConfig.setAdqingqiuTime(System.currentTimeMillis());
        initDone = false;

        // Nothing is requested from the constructor itself; loading starts only from the start
        // callback registered here.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .customController(KsControllerProvider.getInstance().withContext(context))
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        if (!initDone) {
                            initDone = true;
                            // When RefUtil refuses the request under the config's rqps value, code
                            // 8303 goes through reportFailure, so the next platform config can
                            // still be tried.
                            if (RefUtil.isRequestAllowed(context, KuaishouZxrAdapter.this.adSpaceId, adTypeTag, opConfig.getRqps())) {
                                dispatchAds();
                            } else {
                                reportFailure(adTypeTag, "8303");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The SDK error code is passed on as text, for example -1 becomes "-1".
                        reportFailure(adTypeTag, "" + code);
                    }
                })
                .build());
        KsAdSDK.start();

    }

    /**
     * Runs its work as a TaskExecutor task because it opens a network connection, then builds the
     * splash or insert view for adTypeTag on that task; other tags build nothing. A null or empty
     * URL skips the download and builds the view with the current imageOrientation.
     */
    public void checkImageOrientation(final String imgUrl){
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(imgUrl == null || imgUrl.equals("")){
                        if (adTypeTag.equals("_open")) {
                            createSplashView();
                        } else if (adTypeTag.equals("_insert")) {
                            createInsertView();
                        }
                        return;
                    }
                    URL myFileUrl = new URL(imgUrl);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // only the image bounds are decoded to find its orientation
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // Integer division: a 1920x1080 image gives 1, so orientation 1, while
                    // 1080x1920 gives 0, so orientation 2; a 1000x1000 square counts as 1.
                    if (width / height >= 1) {
                        imageOrientation = 1;
                    } else {
                        imageOrientation = 2;
                    }
                    is.close();
                    // The view is built only after the size check, because createSplashView reads
                    // imageOrientation.
                    if (adTypeTag.equals("_open")) {
                        createSplashView();
                    } else if (adTypeTag.equals("_insert")) {
                        createInsertView();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The size could not be read, so the view is built with the current orientation.
                    if (adTypeTag.equals("_open")) {
                        createSplashView();
                    } else if (adTypeTag.equals("_insert")) {
                        createInsertView();
                    }
                }
            }
        });
    }

    @Override
    public int getEcpm() {
        return outPrice;
    }

    @Override
    public void showAd(ViewGroup group) {
        // The win is reported at the config's current price only when an ad was loaded and that
        // price is above 0; otherwise the splash is shown with no report.
        if (nativeAd != null && adConfig.getCurrentPirce() > 0) {
            BiddingReporter.setBidType(10);
            BiddingReporter.reportBidWin(nativeAd, adConfig.getCurrentPirce(), 0);
        }
        showSpreadView(spreadBidding, group);
    }

    @Override
    public void destroyAd() {
        // Exceptions from dismissing the view or from the executor shutdown are caught and
        // printed, so destroyAd does not throw to its caller.
        try {
            // After the insert view is dismissed, the shared TaskExecutor is shut down, and the
            // same happens for splash.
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

    /**
     * Waterfall step: while another platform config remains, a new adapter is created for it and
     * no failure reaches the caller. Only when none is left is the failure sent to the callback
     * that matches the tag and recorded as an fl statistic; the "_float" tag gets only the
     * statistic.
     */
    private void reportFailure(String adSpace, String code) {
        ConfigResponseModel.Config nextConfig = getNextConfig();
        if (nextConfig != null) {
            createPlatformAdapter(context, nextConfig);
        } else {
            if (adSpace.equals("_natives")) {
                nativeListener.onAdFailed("" + code);
            } else if (adSpace.equals("_open")) {
                spreadCallback.onAdFailed("" + code);
            } else if (adSpace.equals("_banner")) {
                bannerCallback.onAdFailed("" + code);
            } else if (adSpace.equals("_insert")) {
                insertCallback.onAdFailed("" + code);
            }
            reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + code, null);
        }
    }

    @Override
    public void loadAdInto(ViewGroup container) {
        this.bannerContainer = container;
        if (bannerView != null) {
            bannerView.bindData();
            bannerContainer.addView(bannerView);
        }
        if (bannerBidding != null) {
            bannerBidding.showBanner(container);
        }
        if (bannerChangeView != null) {
            bannerChangeView.render();
            bannerContainer.addView(bannerChangeView);
        }
    }

    /**
     * Runs inside the TaskExecutor task started by checkImageOrientation, so its callbacks are
     * raised from that task. Draw types 1 and 6 give layout A, 2 and 7 give B, 5 and 10 give D;
     * any other type fails with 21009 and no render success.
     */
    private void createInsertView() {
        AdViewBase insertDialogView;
        if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 6) {
            insertDialogView = new NativeFullAdA(context, adConfig, "kuaishouzxr", nativeAd, true, insertCallback);
        } else if (adConfig.getDrawType() == 2 || adConfig.getDrawType() == 7) {
            insertDialogView = new NativeFullAdB(context, adConfig, "kuaishouzxr", nativeAd, true, insertCallback);
        } else if (adConfig.getDrawType() == 5 || adConfig.getDrawType() == 10) {
            insertDialogView = new NativeFullAdD(context, adConfig, "kuaishouzxr", nativeAd, true, insertCallback);
        } else {
            insertCallback.onAdFailed("21009");
            return;
        }
        insertBidding = insertDialogView;
        insertCallback.onRenderSuccess();
    }

    /**
     * Also runs from the checkImageOrientation task. Draw type 14 picks the full view for wide
     * images and the card view for tall ones, 15 picks the video view or the card view, and every
     * other type fails with 21009.
     */
    private void createSplashView() {
        AdViewBase spreadView;
        if (adConfig.getDrawType() == 14) {
            if (imageOrientation == 1) {
                spreadView = new SplashFullView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
            } else {
                spreadView = new SplashCardView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, spreadCallback);
            }
        } else if (adConfig.getDrawType() == 15) {
            if (imageOrientation == 1) {
                spreadView = new SplashVideoView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
            } else {
                spreadView = new SplashCardView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, spreadCallback);
            }
        } else {
            spreadCallback.onAdFailed("21009");
            return;
        }
        spreadBidding = spreadView;
        spreadCallback.onRenderSuccess();
        // showState 0 means the view is shown as soon as it is rendered; other values wait for an
        // outside showAd call.
        if(showState == 0){
            showAd(adContainer);
        }
    }

    /**
     * A non-empty bidding list sends open, insert and banner to the base-class loaders with the
     * remaining budget in loadedCount; other tags do nothing on that path. An empty list falls
     * back to a direct native request.
     */
    private void dispatchAds() {
        try {
            List configs = getBiddingConfigs(adConfig);
            if (configs.size() > 0) {
                if (adTypeTag.equals("_open")) {
                    loadSpreadAd(configs, loadedCount);
                } else if (adTypeTag.equals("_insert")) {
                    loadInsertAd(configs, loadedCount);
                } else if (adTypeTag.equals("_banner")) {
                    loadBannerAd(configs, loadedCount);
                }
            } else {
                requestNativeAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestNativeAds() {
        // Ad count per request: open asks for 2 for draw types 5 and 6, 3 for 9 and 2, else 1.
        // Insert keeps 2 only for draw type 4, whose popup view takes the whole list, else 1.
        // Every other tag uses rc from the config.
        int realCount = 2;
        if (adTypeTag.equals("_open")) {
            if (adConfig.getDrawType() == 5 || adConfig.getDrawType() == 6) {
                realCount = 2;
            } else if (adConfig.getDrawType() == 9 || adConfig.getDrawType() == 2) {
                realCount = 3;
            } else {
                realCount = 1;
            }
        } else if (adTypeTag.equals("_insert")) {
            if (adConfig.getDrawType() != 4) {
                realCount = 1;
            }
        } else {
            realCount = adConfig.getRc();
        }
        NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
        nativeAdExtraData.setEnableShake(true);
        // The ad space id must parse as a long; otherwise NumberFormatException leaves this method
        // and is caught in dispatchAds before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSpaceId)).setNativeAdExtraData(nativeAdExtraData).build();
        scene.setAdNum(realCount);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                reportFailure(adTypeTag, "" + code);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> nativeAdList) {
                // A null or empty result is treated as a load error with code 20001, so the
                // waterfall can move on.
                if (nativeAdList == null || nativeAdList.size() < 1) {
                    reportFailure(adTypeTag, "20001");
                    return;
                }
                // Price comes from the first ad; when cb is 0 and the ECPM is 0 or less, the
                // configured price is used, so ECPM 0 with price 50 becomes 50, while with cb 1 it
                // stays 0.
                int ecpmI = nativeAdList.get(0).getECPM();
                if (adConfig.getCb() == 0 && ecpmI <= 0) {
                    ecpmI = adConfig.getPrice();
                }
                applyPrice(ecpmI);

                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);

                if (adTypeTag.equals("_open")) {
                    KuaishouZxrAdapter.this.nativeAd = nativeAdList.get(0);
                    // sc records how many ads came back, for example 2 when two were requested and
                    // returned.
                    adConfig.setSc(nativeAdList.size());
                    spreadAd.adapter = KuaishouZxrAdapter.this;
                    spreadCallback.onAdReceived("");
                    LogUtil.debug("KSZxrAdapter: " + "DrawType:" + adConfig.getDrawType());
                    // Draw types 4, 1, 14 and 15 build image, dynamic, full and video views with
                    // the last flag false; 16 to 19 build the same four with it true; 21 to 33
                    // share SplashChangeView, which receives the type itself.
                    if (adConfig.getDrawType() == 4) {
                        spreadBidding = new SplashImageView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
                    } else if (adConfig.getDrawType() == 1) {
                        spreadBidding = new SplashDynamicView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
                    } else if (adConfig.getDrawType() == 14) {
                        spreadBidding = new SplashFullView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
                    } else if (adConfig.getDrawType() == 15) {
                        spreadBidding = new SplashVideoView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, false, spreadCallback);
                    } else if (adConfig.getDrawType() == 16) {
                        spreadBidding = new SplashImageView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, true, spreadCallback);
                    } else if (adConfig.getDrawType() == 17) {
                        spreadBidding = new SplashDynamicView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, true, spreadCallback);
                    } else if (adConfig.getDrawType() == 18) {
                        spreadBidding = new SplashFullView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, true, spreadCallback);
                    } else if (adConfig.getDrawType() == 19) {
                        spreadBidding = new SplashVideoView(context, adConfig, adContainer, "kuaishouzxr", nativeAd, true, true, spreadCallback);
                    } else if (adConfig.getDrawType() >= 21 && adConfig.getDrawType() <= 33) {
                        spreadBidding = new SplashChangeView(adConfig.getDrawType(), context, adConfig, adContainer, "kuaishouzxr", nativeAd, spreadCallback);
                    }
                    spreadCallback.onRenderSuccess();
                    if(showState == 0){
                        showAd(adContainer);
                    }
                } else if (adTypeTag.equals("_banner")) {
                    bannerManager.adapter = KuaishouZxrAdapter.this;
                    // Draw type 7 uses the change view; every other type, including 1 and 3, uses
                    // AdDrawView. onAdReady("1") fires in each case.
                    if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 3) {
                        bannerView = new AdDrawView(context, adConfig, "kuaishouzxr", nativeAdList.get(0), bannerCallback, adConfig.getDrawType());
                        bannerCallback.onAdReady("1");
                    }else if(adConfig.getDrawType() == 7){
                        bannerChangeView = new MyBannerChangeView(context, adConfig, "kuaishouzxr", nativeAdList.get(0), bannerCallback, adConfig.getDrawType());
                        bannerCallback.onAdReady("1");
                    }
                    else {
                        bannerView = new AdDrawView(context, adConfig, "kuaishouzxr", nativeAdList.get(0), bannerCallback, adConfig.getDrawType());
                        bannerCallback.onAdReady("1");
                    }
                    // With showState 0 the view goes at once into the container given to the
                    // constructor.
                    if(showState == 0){
                        loadAdInto(bannerContainer);
                    }
                } else if (adTypeTag.equals("_insert")) {
                    insertManager.adapter = KuaishouZxrAdapter.this;
                    adConfig.setSc(nativeAdList.size());
                    nativeAd = nativeAdList.get(0);
                    insertCallback.onAdReceived("");
                    // Draw types 3 and 8 build a dialog view from the first ad and 4 and 9 a popup
                    // view from the whole list, each followed by render success. Types 11 to 18
                    // use the change view, and this branch raises no render success. Every
                    // remaining type is built after the orientation check.
                    if (adConfig.getDrawType() == 3 || adConfig.getDrawType() == 4 || adConfig.getDrawType() == 8 || adConfig.getDrawType() == 9) {
                        if (adConfig.getDrawType() == 3 || adConfig.getDrawType() == 8) {
                            insertBidding = new AdDialogView(context, adConfig, "kuaishouzxr", nativeAd, true, insertCallback);
                        } else if (adConfig.getDrawType() == 4 || adConfig.getDrawType() == 9) {
                            insertBidding = new AdPopupView(context, adConfig, "kuaishouzxr", nativeAdList, 2, true, insertCallback);
                        }
                        insertCallback.onRenderSuccess();
                    } else if (adConfig.getDrawType() >= 11 && adConfig.getDrawType() <= 18) {
                        insertBidding = new NativeInsertChangeView(adConfig.getDrawType(), context, adConfig, "kuaishouzxr", nativeAd, true, insertCallback);
                    } else {
                        String url = "";
                        // The first image's URL is measured when the ad has images; otherwise the
                        // app icon URL is used.
                        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
                            url = nativeAd.getImageList().get(0).getImageUrl();
                        } else {
                            url = nativeAd.getAppIconUrl();
                        }
                        checkImageOrientation(url);
                    }
                } else if (adTypeTag.equals("_float")) {
                    // The float view gets the tag "kuaishou", unlike the other views, and is shown
                    // as soon as it is built.
                    FloatAdView floatAdView = new FloatAdView(context, adConfig, opEntry, "kuaishou", nativeAdList.get(0), floatWinListener);
                    floatWinListener.onAdReceived();
                    floatAdView.show();
                }
            }
        });

        // Recorded as soon as loadNativeAd has been called, whatever result the request later
        // gets.
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }

    @Override
    public void showInterstitial() {
        try {
            // Only the insert view is shown here.
            if (adTypeTag.equals("_insert")) {
                // insertBidding holds whatever view the insert path built last; for the measured
                // draw types it is set by createInsertView on the executor task.
                showInsertView(insertBidding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
