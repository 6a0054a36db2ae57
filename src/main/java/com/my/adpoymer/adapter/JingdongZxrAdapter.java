/*
 * Serves splash requests from JD SDK native ads and draws them with this library's own splash
 * views. The constructor initialises the SDK, computes the remaining time budget and, if the rate
 * gate allows, calls loadByType. There, bidding configs are routed by posid to the inherited
 * spread, insert or banner loaders; otherwise the jdopenzxr switch picks loadSplashNative or
 * loadNativeSplash. Both direct loaders store the built view in spreadBidding, which showAd
 * renders. Both also send load failures to handleLoadFailure, which tries the next platform before
 * notifying the callback for posid.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.baseinfo.JADLocation;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.jd.JdBlueSplashView;
import com.my.adpoymer.view.newviews.splash.jd.JdDwSplashView;
import com.my.adpoymer.view.newviews.splash.jd.JdSplashAdView;

import java.util.List;

/**
 * 京东 jingdongzxr 渠道适配器，以原生广告实现开屏
 */
public class JingdongZxrAdapter extends AdBaseAdapter{

    /**
     * Holds the native ad from the latest direct load; the splash view built on success wraps it.
     */
    private JADNative nativeAd;

    public JingdongZxrAdapter(Context context, String appId, double sdkRation, Object sdkExt,
                            String posid, Config custom, ViewGroup adContainer,
                            List list, InsertManager insertManager, VideoManager videoManager,
                              BannerManager bannerManager, SpreadAd spreadAd,
                              NativeManager nativeManager, ViewGroup nativeAdLayout,
                              int nativeCount, int showState,long time, int fetchDelay) {
        super(context,appId, posid, custom, sdkRation, time, fetchDelay, "jingdongzxr", sdkExt, list,
                adContainer, insertManager, videoManager, bannerManager, spreadAd, nativeManager, nativeAdLayout);
        // These constructor steps run without a try/catch, so an exception from initSdk or the
        // config steps reaches whoever creates the adapter; loadByType catches its own exceptions.
        initSdk();
        this.showState = showState;
        this.nativeCount = nativeCount;
        this.fetchDelay = fetchDelay;
        // Remaining budget in ms, e.g. fetchDelay 3000 with 500 ms already spent gives 2500; only
        // the bidding loaders use it.
        this.loadedCount = (int) (fetchDelay - (System.currentTimeMillis() - startTime));
        loadOpConfig(context, adConfig.getSpaceId());
        adConfig.setFetchDelay(fetchDelay);
        adConfig.setAdqingqiuTime(System.currentTimeMillis());
        // The rate gate reads rqps from the passed custom config; a refusal goes through
        // handleLoadFailure with 8303, so the next platform is tried first.
        if (RefUtil.isRequestAllowed(context, adSpaceId, posid, custom.getRqps())) {
            loadByType(posid, custom);
        } else {
            handleLoadFailure(posid, "8303");
        }
    }

    /**
     * 按广告位类型加载广告
     */
    private void loadByType(String posid, Config custom){
        try {
            // Bidding configs are routed by posid; for _natives or any other posid this branch
            // starts nothing.
            List<Config> adConfigs = getBiddingConfigs(custom);
            if (adConfigs.size() > 0) {
                if(posid.equals("_open")){
                    loadSpreadAd(adConfigs, loadedCount);
                }else if(posid.equals("_insert")){
                    loadInsertAd(adConfigs, loadedCount);
                }else if(posid.equals("_banner")){
                    loadBannerAd(adConfigs, loadedCount);
                }
            } else {
                // 根据 jdopenzxr 开关选择加载方式
                if (adConfig.isJdopenzxr()) {
                    // Both branches build a splash whatever posid is; posid only decides which
                    // callback hears of a failure.
                    loadSplashNative(posid, custom);
                } else {
                    loadNativeSplash(posid, custom);
                }
            }
        }catch (Exception e){
            // The exception is printed and swallowed, so no callback follows.
            e.printStackTrace();
        }

    }

    @Override
    public void showAd(ViewGroup container) {
        //开屏广告展示
        if (spreadBidding!=null) {
            // Draws only a view built by a successful load or by bidding; before that, showAd does
            // nothing.
            loadSplashView(spreadBidding, container);
        }
    }

    @Override
    public int getEcpm() {
        return outPrice;
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void loadAdInto(ViewGroup container) {

    }

    @Override
    public void showInterstitial() {

    }

    /**
     * Runs on every construction, before any load, with the application context, logging off and
     * multi-process support on.
     */
    private void initSdk() {

        JADYunSdkConfig jadYunSdkConfig = new JADYunSdkConfig.Builder()
                .setAppId(this.appId)
                .setEnableLog(false)
                .setPrivateController(createPrivateController())
                .setSupportMultiProcess(true)
                .build();
        JADYunSdk.init(context.getApplicationContext(), jadYunSdkConfig);
    }

    private JADPrivateController createPrivateController() {

        // Allows location and IP use but supplies an empty JADLocation and a blank IP; the OAID is
        // the value SpUtil holds under the key oaid.
        return new JADPrivateController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public JADLocation getLocation() {
                return new JADLocation();
            }

            @Override
            public boolean isCanUseIP() {
                return true;
            }

            @Override
            public String getIP() {
                return "";
            }

            @Override
            public String getOaid() {
                return SpUtil.getString(context,"oaid");
            }
        };
    }

    /**
     * Requests a screen-sized native ad with ad type 1 and skip time 5, and on success builds the
     * splash view into spreadBidding.
     */
    private void loadSplashNative(final String posid, final Config config) {

        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adSpaceId)
                .setImageSize(DensityUtil.px2dp(context,DensityUtil.getScreenWidth(context)),
                        DensityUtil.px2dp(context, DensityUtil.getScreenHeight(context)))
                .setSkipTime(5)
                .setAdType(1)
                .build();

        //创建原生广告类
        nativeAd = new JADNative(jadSlot);
        // 加载广告
        nativeAd.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                // ar is reported against the passed config, while request and fl use adConfig.
                reportStatistics(StatisticsType.ar,config,"0", null);
                if(nativeAd != null) {
                    int price = nativeAd.getJADExtra().getPrice();
                    // E.g. an SDK price of 0 with cb 0 and a configured price of 80 applies 80; a
                    // positive SDK price is always kept.
                    if (adConfig.getCb() == 0 && price <= 0)price = adConfig.getPrice();
                    applyPrice(price);
                }
                spreadCallback.onAdReceived("");
                spreadAd.adapter = JingdongZxrAdapter.this;
                // The jdopenzxr splash takes JdSplashAdView whatever the drawType, as the bidding
                // splash takes its open view.
                spreadBidding = new JdSplashAdView(context,config,adContainer, "jingdongzxr",
                        nativeAd,true,false, spreadListener);
                spreadCallback.onRenderSuccess();
                // With showState 0 the splash is drawn at once through showAd; otherwise it waits
                // for the caller's showAd.
                if(showState == 0) {
                    showAd(adContainer);
                }
            }

            @Override
            public void onLoadFailure(int code, String message) {
                handleLoadFailure(posid,code+"");
            }
        });
        reportStatistics(StatisticsType.request,adConfig,"0", null);
    }

    /**
     * Makes the same screen-sized request as loadSplashNative, but with ad type 2 and no skip
     * time; the view class is chosen by the config's drawType.
     */
    private void loadNativeSplash(String posid, Config config) {

        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adSpaceId)
                .setImageSize(DensityUtil.px2dp(context,DensityUtil.getScreenWidth(context)),
                        DensityUtil.px2dp(context, DensityUtil.getScreenHeight(context)))
                .setAdType(2)
                .build();

        //创建原生广告类
        nativeAd = new JADNative(jadSlot);
        // 加载广告
        nativeAd.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                reportStatistics(StatisticsType.ar,config,"0", null);
                if(nativeAd != null) {
                    int price = nativeAd.getJADExtra().getPrice();
                    if (adConfig.getCb() == 0 && price <= 0)price = adConfig.getPrice();
                    applyPrice(price);
                }
                spreadCallback.onAdReceived("");
                spreadAd.adapter = JingdongZxrAdapter.this;
                // drawType 14 gives JdBlueSplashView, 21 to 33 inclusive gives SplashChangeView
                // built with adConfig, and any other value, e.g. 20 or 34, gives JdDwSplashView.
                if (config.getDrawType() == 14) {
                    spreadBidding = new JdBlueSplashView(context,config,adContainer,"jingdongzxr",
                            nativeAd,true,false, spreadListener);
                } else if(config.getDrawType() >= 21 && config.getDrawType() <= 33){
                    spreadBidding = new SplashChangeView(config.getDrawType(),context,adConfig,adContainer,
                            "jingdongzxr",nativeAd,spreadListener);
                } else {
                    spreadBidding = new JdDwSplashView(context,config,adContainer,"jingdongzxr",
                            nativeAd,true,false, spreadListener);
                }
                spreadCallback.onRenderSuccess();
                if(showState == 0) {
                    showAd(adContainer);
                }
            }

            @Override
            public void onLoadFailure(int code, String message) {
                handleLoadFailure(posid,code+"");
            }
        });
        reportStatistics(StatisticsType.request,adConfig,"0", null);
    }

    /**
     * Tries the next configured platform first; only when none is left is the callback for posid
     * told, and any other posid gets no callback. fl with the code is reported in both cases.
     */
    private void handleLoadFailure(String posid, String code) {
        Config nextConfig = getNextConfig();
        if (nextConfig != null) {
            createPlatformAdapter(context, nextConfig);
        } else {
            if (posid.equals("_natives")) {
                nativeCallback.onAdFailed(code+"");
            } else if (posid.equals("_open")) {
                spreadCallback.onAdFailed(code+"");
            }  else if (posid.equals("_banner")) {
                bannerCallback.onAdFailed(code+"");
            } else if(posid.equals("_insert")) {
                insertCallback.onAdFailed(code+"");
            }
        }
        reportStatistics(StatisticsType.fl,adConfig,code+"", null);
    }

}
