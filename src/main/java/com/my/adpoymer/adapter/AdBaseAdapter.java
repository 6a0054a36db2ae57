package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.InterstitialAd;
import com.my.adpoymer.adapter.bidding.BiddingBannerManager;
import com.my.adpoymer.adapter.bidding.BiddingInsertManager;
import com.my.adpoymer.adapter.bidding.NativeBiddingManager;
import com.my.adpoymer.adapter.bidding.RewardRequestManager;
import com.my.adpoymer.adapter.bidding.SplashBiddingManager;
import com.my.adpoymer.interfaces.AdEventListener;
import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdRequestListener;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadKeepListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the platform adapters. One adapter serves one platform entry (adConfig) of a space
 * for one ad type (adTypeTag: "_open", "_insert", "_banner", "_natives", "_video", "_float").
 * It keeps the entry list of the space for the waterfall: when its network fails, the next
 * entry by priority gets an adapter of its own platform (getNextConfig, createPlatformAdapter).
 * When the entry is a bidding entry (cb 1 or 2), the space's bidding entries are run by the
 * bidding manager of the ad type instead (load*Ad). The host's listener arrives as an Object
 * and is kept under the type's callback field.
 */
public abstract class AdBaseAdapter {
    protected Context context;
    /** Space id of the manager's request. */
    protected String spaceId;
    protected String adTypeTag;
    protected ConfigResponseModel.Config adConfig;
    /** The network's app id and slot id of this entry. */
    protected String appId;
    protected String adSpaceId;
    /** Network name of this adapter ("zxr", "kuaishouzxr" ...). */
    protected String platformType;
    /** The bid this adapter's ad won the load with (set with the price). */
    protected int pricedEcpm;
    protected int outPrice;
    protected long startTime;
    protected long startMs;
    protected long packageTime;
    protected int timeoutMs;
    protected int timeoutInterval;
    protected int fetchDelay;
    protected int loadedCount;
    protected int remainingTime;
    protected int nativeCount;
    protected int showState;
    protected int expressViewNum;
    protected Object listener;
    protected List adList;
    protected ViewGroup adContainer;
    protected ViewGroup bannerContainer;
    protected InsertManager insertManager;
    protected VideoManager videoManager;
    protected BannerManager bannerManager;
    protected SpreadAd spreadAd;
    protected NativeManager nativeManager;
    protected OpEntry opEntry;

    protected SpreadListener spreadCallback;
    protected SpreadListener spreadListener;
    protected InsertListener insertCallback;
    protected BannerListener bannerCallback;
    protected NativeListener nativeCallback;
    protected NativeListener nativeListener;
    protected VideoListener videoCallback;
    protected FloatWinListener floatWinListener;
    protected ContentVideoListener contentVideoListener;

    /** What is shown for each type once loaded: a template view or a bidding manager. */
    protected Object spreadBidding;
    protected Object insertBidding;
    protected BiddingBannerManager bannerBidding;
    protected Object videoBidding;

    private AdRequestListener requestListener;
    private int lastPrice = -1;

    protected AdBaseAdapter(Context context, String spaceId, String adTypeTag, ConfigResponseModel.Config config,
                            double price, long startTime, int timeoutMs, String platformType, Object listener,
                            List adList, ViewGroup adContainer, InsertManager insertManager, VideoManager videoManager,
                            BannerManager bannerManager, SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer) {
        this.context = context;
        this.spaceId = spaceId;
        this.adTypeTag = adTypeTag;
        this.adConfig = config;
        this.appId = config.getAppId();
        this.adSpaceId = config.getAdSpaceId();
        this.outPrice = (int) price;
        this.startTime = startTime;
        this.startMs = startTime;
        this.packageTime = startTime;
        this.timeoutMs = timeoutMs;
        this.timeoutInterval = timeoutMs;
        this.fetchDelay = timeoutMs;
        this.platformType = platformType;
        this.listener = listener;
        this.adList = adList;
        this.adContainer = adContainer;
        this.insertManager = insertManager;
        this.videoManager = videoManager;
        this.bannerManager = bannerManager;
        this.spreadAd = spreadAd;
        this.nativeManager = nativeManager;
        this.bannerContainer = bannerContainer;
        this.remainingTime = (int) (timeoutMs - (System.currentTimeMillis() - startTime));
        if (listener instanceof SpreadListener) {
            spreadCallback = (SpreadListener) listener;
            spreadListener = spreadCallback;
        } else if (listener instanceof InsertListener) {
            insertCallback = (InsertListener) listener;
        } else if (listener instanceof BannerListener) {
            bannerCallback = (BannerListener) listener;
        } else if (listener instanceof NativeListener) {
            nativeCallback = (NativeListener) listener;
            nativeListener = nativeCallback;
        } else if (listener instanceof VideoListener) {
            videoCallback = (VideoListener) listener;
        } else if (listener instanceof FloatWinListener) {
            floatWinListener = (FloatWinListener) listener;
        } else if (listener instanceof ContentVideoListener) {
            contentVideoListener = (ContentVideoListener) listener;
        }
        LogUtil.log("adapter " + platformType + " for " + adTypeTag + " space " + spaceId);
    }

    /** The bid (ecpm) of this adapter's ad, 0 before it has one. */
    public abstract int getEcpm();

    /** Releases the ad (the managers' destroy). */
    public void destroyAd() {
    }

    /** Shows a loaded interstitial or reward video (the managers' showAd). */
    public void showInterstitial() {
    }

    /** Shows a loaded splash in viewGroup. */
    public void showAd(ViewGroup viewGroup) {
    }

    /** Shows a loaded banner in viewGroup. */
    public void loadAdInto(ViewGroup viewGroup) {
    }

    public void loadAd(ViewGroup viewGroup) {
        loadAdInto(viewGroup);
    }

    public void showBanner(ViewGroup viewGroup) {
        loadAdInto(viewGroup);
    }

    public void showInsertAd() {
        showInterstitial();
    }

    public void setRequestListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /** Takes the network's bid as this entry's price and the adapter's out price (times cbrt). */
    protected void applyPrice(int price) {
        adConfig.setPrice(price);
        adConfig.setCurrentPirce(price);
        outPrice = (int) (price * adConfig.getCbrt());
        pricedEcpm = outPrice;
        adConfig.setOutPrice(outPrice);
    }

    /** A bidding round's winning price as the out price (times cbrt); the entries keep their bids. */
    private void applyWinPrice(int price) {
        outPrice = (int) (price * adConfig.getCbrt());
        pricedEcpm = outPrice;
    }

    /** The host tells the price it paid: the bid is won. */
    public void reportCurrentPrice(int price) {
        lastPrice = price;
        DensityUtil.notifyBidWin(adConfig.getObject(), adConfig.getPrice(), price, 0, 0, 0);
    }

    /** The host tells the bid is lost to winPrice. */
    public void reportBidResult(int lossReason, int winPrice, int secondPrice) {
        DensityUtil.notifyBidLoss(adConfig.getObject(), winPrice, adConfig.getPrice(), lossReason, secondPrice, 0);
    }

    /** Result of the host's own bidding: 1000 won, 2000 lost, with its prices in extra. */
    public void reportBidPrices(int resultType, Map extra) {
        int price = extra != null && extra.get("price") instanceof Integer ? (Integer) extra.get("price") : adConfig.getPrice();
        if (resultType == 1000) {
            reportCurrentPrice(price);
        } else {
            reportBidResult(1, price, price);
        }
    }

    /** Reports an event of adConfig's entry. */
    protected void reportStatistics(ClientParam.StatisticsType type, ConfigResponseModel.Config config, String msg, View view) {
        AdEventReporter.report(context, type, config, msg, view);
    }

    /** Reads the space's operation settings. */
    protected void loadOpConfig(Context context, String spaceId) {
        opEntry = DensityUtil.getOpEntry(context, spaceId);
    }

    /** The space's bidding entries when this entry is one of them, else an empty list. */
    protected List<ConfigResponseModel.Config> getBiddingConfigs(ConfigResponseModel.Config config) {
        List<ConfigResponseModel.Config> list = new ArrayList<>();
        if (config.getCb() == 0 || adList == null) {
            return list;
        }
        for (Object o : adList) {
            ConfigResponseModel.Config c = (ConfigResponseModel.Config) o;
            if (c.getCb() > 0) {
                c.setBidding(true);
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The next waterfall entry: the first one after this entry by priority that is no bidding
     * entry; null when none is left. Entries already tried are taken off the list.
     */
    protected ConfigResponseModel.Config getNextConfig() {
        if (adList == null) {
            return null;
        }
        adList.remove(adConfig);
        List<ConfigResponseModel.Config> rest = new ArrayList<>();
        for (Object o : adList) {
            ConfigResponseModel.Config c = (ConfigResponseModel.Config) o;
            if (c.getCb() == 0) {
                rest.add(c);
            }
        }
        if (rest.isEmpty()) {
            return null;
        }
        Collections.sort(rest, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        return rest.get(0);
    }

    /** Hands the request on to config's platform, with this adapter's listener and managers. */
    protected void createPlatformAdapter(Context context, ConfigResponseModel.Config config) {
        int remain = (int) (timeoutMs - (System.currentTimeMillis() - startTime));
        AdBaseAdapter next = create(context, spaceId, outPrice, listener, adTypeTag, config, adContainer, adList,
                insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerContainer,
                nativeCount, showState, System.currentTimeMillis(), Math.max(remain, 0));
        if (next == null) {
            failWith("8305");
        } else {
            next.setRequestListener(requestListener);
        }
    }

    /** The adapter of config's platform; null for an unknown platform. */
    public static AdBaseAdapter create(Context context, String spaceId, double price, Object listener, String adTypeTag,
                                       ConfigResponseModel.Config config, ViewGroup adContainer, List adList,
                                       InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                                       SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer,
                                       int count, int showState, long startTime, int timeout) {
        String platform = config.getPlatformId();
        switch (platform) {
            case "gdt":
            case "jd":
                return new GdtAdAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "zxr":
            case "jdzxr":
                return new TencentAdAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "kuaishou":
                return new KuaishouAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "kuaishouzxr":
                return new KuaishouZxrAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "toutiao":
                return new SplashFeedAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "toutiaozxr":
                return new ToutiaoZxrAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "my":
            case "myzxr":
                return new MyAdAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "beizi":
                return new SplashInterstitialNativeAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout, 1);
            case "telrono":
                return new TelronoAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "qumengzxr":
                return new TelronoZxrAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "jingdong":
                return new JingdongAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "jingdongzxr":
                return new JingdongZxrAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            case "ms":
                return new ZhangyuAdapter(context, spaceId, price, listener, adTypeTag, config, adContainer, adList, insertManager,
                        videoManager, bannerManager, spreadAd, nativeManager, bannerContainer, count, showState, startTime, timeout);
            default:
                return null;
        }
    }

    private void failWith(String code) {
        if (spreadCallback != null) {
            spreadCallback.onAdFailed(code);
        } else if (insertCallback != null) {
            insertCallback.onAdFailed(code);
        } else if (bannerCallback != null) {
            bannerCallback.onAdFailed(code);
        } else if (nativeCallback != null) {
            nativeCallback.onAdFailed(code);
        } else if (videoCallback != null) {
            videoCallback.onAdFailed(code);
        } else if (floatWinListener != null) {
            floatWinListener.onAdFailed(code);
        }
    }

    /** Whether chained splash ads may follow this one: the space's click frequency is not used up. */
    private int canChain() {
        return opEntry != null && RefUtil.isWithinFrequency(context, opEntry.getFre(), adConfig.getSpaceId()) ? 1 : 0;
    }

    /** Runs the splash bidding over configs; its winner is shown by {@link #showAd}. */
    protected void loadSpreadAd(List configs, int timeout) {
        final SplashBiddingManager manager = new SplashBiddingManager();
        spreadBidding = manager;
        manager.requestSplash(context, adConfig, timeout, canChain(), configs, new SpreadKeepListener() {
            @Override
            public void onAdReceived() {
                spreadCallback.onAdReceived("");
            }

            @Override
            public void onAdPresent(int price) {
                applyWinPrice(price);
                spreadAd.adapter = AdBaseAdapter.this;
                spreadCallback.onRenderSuccess();
                if (showState == 0) {
                    showAd(adContainer);
                }
            }

            @Override
            public void onAdDisplay(String statCode) {
                spreadCallback.onAdDisplay(statCode);
            }

            @Override
            public void onAdClick() {
                spreadCallback.onAdClick();
            }

            @Override
            public void onAdClose() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onAdFailed(String msg) {
                spreadCallback.onAdFailed(msg);
            }
        });
    }

    /** Runs the interstitial bidding over configs. */
    protected void loadInsertAd(List configs, int timeout) {
        final BiddingInsertManager manager = new BiddingInsertManager();
        insertBidding = manager;
        manager.loadAds(context, adConfig, timeout, canChain(), configs, new AdEventListener() {
            @Override
            public void onAdReceived() {
                insertCallback.onAdReceived("");
            }

            @Override
            public void onAdPresent(int price) {
                applyWinPrice(price);
                insertManager.adapter = AdBaseAdapter.this;
                insertCallback.onRenderSuccess();
            }

            @Override
            public void onAdDisplay() {
                insertCallback.onAdDisplay("");
            }

            @Override
            public void onAdClick() {
                insertCallback.onAdClick("");
            }

            @Override
            public void onAdDismiss() {
                insertCallback.onAdDismiss("");
            }

            @Override
            public void onAdFailed(String msg) {
                insertCallback.onAdFailed(msg);
            }
        });
    }

    /** Runs the banner bidding over configs. */
    protected void loadBannerAd(List configs, int timeout) {
        bannerBidding = new BiddingBannerManager();
        bannerBidding.requestBanner(context, adConfig, timeout, timeout, configs, new KeepListener() {
            @Override
            public void onAdReceived() {
            }

            @Override
            public void onAdPresent(int price) {
                applyWinPrice(price);
                bannerManager.adapter = AdBaseAdapter.this;
                bannerCallback.onAdReady("");
                if (showState == 0) {
                    loadAdInto(bannerContainer);
                }
            }

            @Override
            public void onAdDisplay(String statCode) {
                bannerCallback.onAdDisplay(statCode);
            }

            @Override
            public void onAdClick() {
                bannerCallback.onAdClick("");
            }

            @Override
            public void onAdClose() {
                bannerCallback.onAdClose("");
            }

            @Override
            public void onAdFailed(String msg) {
                bannerCallback.onAdFailed(msg);
            }
        });
    }

    /** Runs the native bidding over configs. */
    protected void loadNativeAd(List configs, int timeout) {
        new NativeBiddingManager().requestAds(context, adConfig, timeout, nativeCount, configs, new NativeKeepListener() {
            @Override
            public void onAdReceived() {
            }

            @Override
            public void onAdPresent(List views, int price) {
                applyWinPrice(price);
                nativeCallback.OnAdViewReceived(views);
            }

            @Override
            public void onUnifiedAdPresent(List ads) {
                nativeCallback.onAdReceived(ads);
            }

            @Override
            public void onAdDisplay(String statCode) {
                nativeCallback.onAdDisplay();
            }

            @Override
            public void onAdClick() {
                nativeCallback.onAdClick();
            }

            @Override
            public void onAdClose(View view) {
                nativeCallback.onADClosed(view);
            }

            @Override
            public void onAdFailed(String msg) {
                nativeCallback.onAdFailed(msg);
            }
        });
    }

    /** Runs the reward-video bidding over configs. */
    protected void loadVideoAd(List configs, int timeout) {
        final RewardRequestManager manager = new RewardRequestManager();
        videoBidding = manager;
        manager.loadAds(context, adConfig, timeout, configs, new AdEventListener3() {
            @Override
            public void onAdReceived() {
            }

            @Override
            public void onAdPresent(int price) {
                applyWinPrice(price);
                videoManager.adapter = AdBaseAdapter.this;
                videoCallback.onAdReceived();
            }

            @Override
            public void onRewardVideoCached() {
                videoCallback.onRewardVideoCached();
            }

            @Override
            public void onAdShow() {
                videoCallback.onAdShow();
            }

            @Override
            public void onAdClick() {
                videoCallback.onAdClick();
                videoCallback.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                videoCallback.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean verify, int amount, String name) {
                videoCallback.onRewardVerify(verify, amount, name);
            }

            @Override
            public void onAdClose() {
                videoCallback.onAdClose();
            }

            @Override
            public void onAdFailed(String msg) {
                videoCallback.onAdFailed(msg);
            }
        });
    }

    /** Shows a loaded splash (template view or bidding winner) in viewGroup. */
    protected void loadSplashView(Object view, ViewGroup viewGroup) {
        if (view instanceof SplashBiddingManager) {
            ((SplashBiddingManager) view).showSplash(viewGroup);
        } else if (view instanceof AdViewBase) {
            ((AdViewBase) view).loadBitmap(viewGroup);
        }
    }

    protected void showSpreadView(Object view, ViewGroup viewGroup) {
        loadSplashView(view, viewGroup);
    }

    /** Shows a loaded interstitial (template view, network interstitial or bidding winner). */
    protected void showView(Object view) {
        if (view instanceof AdViewBase) {
            ((AdViewBase) view).show();
        } else if (view instanceof BiddingInsertManager) {
            ((BiddingInsertManager) view).showAd(context);
        } else if (view instanceof InterstitialAd) {
            Activity activity = ActivityUtil.getActivity(context);
            if (activity != null) {
                ((InterstitialAd) view).showAd(activity);
            }
        }
    }

    protected void showInsertView(Object view) {
        showView(view);
    }

    protected void dismissView(Object view) {
        if (view instanceof AdViewBase) {
            ((AdViewBase) view).onDismiss();
        }
    }
}
