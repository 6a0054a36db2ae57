/*
 * Runs a splash-ad auction over a list of platform configs and then shows the winning ad.
 * requestSplash copies the configs, posts one bid request per cb 1 config on the main handler,
 * gives the cb 2 configs to a BiddingQueue2, and arms a timeout message. Each bid result is either
 * buffered in reportBodyList through reportAdResult or the queue's result callback, or it triggers
 * dispatchBidding; dispatchBidding may close the queue or call finishBidding. finishBidding picks
 * the highest-priced loaded config, breaking ties by priority, sends win and loss notices, and
 * flushes the report batch. showSplash then branches on platform id, at value and ad object type
 * to render or launch the ad, and routes every platform callback through spreadListener
 * (insertListener forwards to it) to the caller's SpreadKeepListener. When dbOpen and candbo are
 * both 1, closing an unclicked ad picks the next loaded config and shows it, until openAdNumber
 * runs out.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.brasavik.sdk.core.ad.splash.ISplashAd;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jd.ad.sdk.nativead.JADNative;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.SpreadKeepListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.BinInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportBodyFactory;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdDialogView;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdPopupView;
import com.my.adpoymer.view.NativeInsertChangeView;
import com.my.adpoymer.view.newviews.DrawFeedAdView;
import com.my.adpoymer.view.newviews.NativeFullAdA;
import com.my.adpoymer.view.newviews.NativeFullAdB;
import com.my.adpoymer.view.newviews.NativeFullAdD;
import com.my.adpoymer.view.newviews.splash.SplashBigImageView;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.SplashLogoView;
import com.my.adpoymer.view.newviews.splash.SplashTemplateView;
import com.my.adpoymer.view.newviews.splash.SplashVideoView;
import com.my.adpoymer.view.newviews.splash.SplashWhiteView;
import com.my.adpoymer.view.newviews.splash.jd.JdOpenSplashView;
import com.my.adpoymer.view.newviews.splash.jd.JdSplashView;
import com.my.adpoymer.view.newviews.splash.jd.JdWhiteSplashView;
import com.my.adpoymer.view.telrono.TelronoLogoSplashView;
import com.my.adpoymer.view.telrono.TelronoSplashView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SplashBiddingManager {

    /**
     * Copied from the request config's getDbopen in requestSplash. Close chaining in
     * spreadListener.onAdClose happens only when both this and candbo equal 1.
     */
    private int dbOpen = 0;
    /**
     * Passed in by the caller of requestSplash and paired with dbOpen; any value other than 1
     * turns off showing further ads after a close.
     */
    private int candbo = 0;
    /**
     * Platform id of the config chosen in onPriceSelected. finishBidding turns it into a platform
     * code for the report bodies whose upper price matches the top price.
     */
    private String platformId;
    /**
     * Set to 0 in requestSplash. dispatchBidding compares it with cbOneCount to choose between
     * ending the whole auction and only closing the cb 2 queue.
     */
    int requestedCount = 0;
    /**
     * Set on the first pass through finishBidding so the auction is settled once, whether the
     * timeout message or dispatchBidding gets there first. Together with adPresented it also moves
     * reportAdResult from buffering to direct reporting.
     */
    private boolean biddingDone = false;
    /**
     * Becomes true when the first winner is chosen. Later onPriceSelected calls still change
     * currentConfig but skip onAdPresent, the openAdNumber decrement and the win notice.
     */
    private boolean adPresented = false;
    /**
     * Number of cb 1 configs, refreshed on each cb 1 config found in the requestSplash loop, so
     * after the loop it equals the size of the cb 1 list.
     */
    private int cbOneCount = 0;
    /**
     * The request config's cbrt. Prices are multiplied by it and cast to int to get out prices,
     * for example 500 × 0.8 = 400; the default of 1 leaves prices unchanged.
     */
    private double exchangeRate = 1;
    private String spaceId;
    private Context context;
    /**
     * Starts false and is passed as is to every renderer view and full-screen view that takes it.
     */
    private boolean extraFlag = false;
    /**
     * Set once a chained close takes openAdNumber to zero or below. After that the next close goes
     * straight to the caller instead of showing another config.
     */
    private boolean noMoreAds = false;
    /**
     * Budget of ads for one request, taken from the config. The winner uses one in onPriceSelected
     * and each chained close uses one more. Example: starting at 3, the winner leaves 2; the first
     * unclicked close leaves 1 and shows the next ad; the second leaves 0, sets noMoreAds and
     * still shows one; the third close reaches keepListener.onAdClose, so three ads were shown.
     */
    private int openAdNumber = 0;
    /**
     * Working copy of the candidate configs added by requestSplash. It is re-sorted by price, and
     * each config that is picked is removed from it, so what remains are the losers and the chain
     * candidates.
     */
    private List<ConfigResponseModel.Config> configList = new ArrayList<ConfigResponseModel.Config>();
    /**
     * Holds the view returned by KsSplashScreenAd.getView until it is added to the container.
     */
    private View splashView;
    /**
     * Config whose ad is being shown or is about to be shown. It starts as an empty Config, and
     * pickNextConfig sets it to null before searching, so null means there is nothing left to
     * show.
     */
    private ConfigResponseModel.Config currentConfig = new ConfigResponseModel.Config();
    /**
     * Batch built in requestSplash with one body per cb 1 config. It is sent at once when there
     * are no cb 2 configs; otherwise it goes to BiddingQueue2 and is sent when message 619
     * arrives.
     */
    private List reportBodies;
    /**
     * Set by any click. Once set, a close no longer chains to the next config; it is reported with
     * code 8512 and passed on to the caller.
     */
    private boolean clicked = false;
    private SpreadKeepListener keepListener;
    /**
     * Last ViewGroup given to showSplash. onAdClose empties it before chaining, the full-screen
     * path hides it, and display reports pass it along.
     */
    private ViewGroup container;
    /**
     * Template renderer for a NativeExpressADView winner. The queue's onRenderSuccess forwards the
     * rendered view here, so it must be assigned before that callback fires to have any effect.
     */
    SplashTemplateView splashRenderer = null;
    /**
     * Makes the first top-price result count as ar with report type 1; every later one counts as
     * twoar with report type 11. Both reportAdResult and the queue's result callback use it.
     */
    private boolean arFlagSent = false;
    /**
     * Shared by every click callback in this class, so ClickReporter.sendTc runs at most once per
     * manager no matter how many clicks or which platform delivers them.
     */
    private boolean tcReported = false;
    /**
     * Main-thread handler for bid request posts and the display check. The display check sets it
     * to null; after that showSplash schedules no more checks, and requestSplash creates a new
     * one.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Highest price among loaded cb 1 configs; written only by updateCbPrices, which resets it to
     * 0 first.
     */
    private int maxCbOnePrice = 0;
    /**
     * Highest price among cb 2 configs not yet requested; written only by updateCbPrices, which
     * resets it to 0 first.
     */
    private int maxCbTwoPrice = 0;
    /**
     * requestSplash sets this by casting the context, so that context must be an Activity.
     * addKsSplashView checks isFinishing on it before touching the view tree.
     */
    private Activity activity;
    /**
     * The cb 2 queue created in initBiddingLoader. dispatchBidding closes it once waiting can no
     * longer change the outcome.
     */
    private BiddingQueue2 biddingLoader;
    /**
     * Bid result bodies collected until the auction ends. finishBidding stamps every body with the
     * outcome, sends the list, and sets reported so later results skip this buffer.
     */
    private List reportBodyList = new ArrayList<MyReportBody>();
    /**
     * Last display statistic. The delayed display check in showSplash counts im and two as shown.
     */
    private ClientParam.StatisticsType lastStatistics = null;


    /**
     * Central listener for every display path. It records display statistics, computes out prices,
     * keeps frequency counters, cancels timers and chains to the next config before it forwards
     * events to keepListener.
     */
    final SpreadListener spreadListener = new SpreadListener() {
        @Override
        public void onAdReceived(String s) {
            // Only forwards the event; the platform message passed in is dropped because the
            // caller's method takes none.
            keepListener.onAdReceived();
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onAdFailed(String message) {
            keepListener.onAdFailed(message);
        }

        @Override
        public void onAdDisplay(String s) {
            // The out price is the current price times exchangeRate, cast to int; for example a
            // current price of 300 at rate 0.5 gives 150. It is recomputed on every display,
            // including repeat displays.
            if (currentConfig != null) {
                currentConfig.setOutPrice((int) (currentConfig.getCurrentPirce() * exchangeRate));
            }
            // Only the first display of this manager reaches the caller and is reported as event
            // 2; later ones, such as chained ads or repeat callbacks, are reported as event 20 and
            // counted instead.
            if (!displayed) {
                displayed = true;
                keepListener.onAdDisplay(s);
                lastStatistics = ClientParam.StatisticsType.im;
                // An empty display code is sent as "0" so the report always carries a code.
                AdEventReporter.report(context, currentConfig, 2, s.isEmpty() ? "0" : s, container);
            } else {
                // Maps each known first-display code to the code used for repeat displays; any
                // other value, including an empty one, is sent as "0".
                String codeType = "0";
                switch (s) {
                    case "8601":
                        codeType = "8605";
                        break;
                    case "8602":
                        codeType = "8606";
                        break;
                    case "8603":
                        codeType = "8607";
                        break;
                    case "8604":
                        codeType = "8608";
                        break;
                }
                lastStatistics = ClientParam.StatisticsType.two;
                AdEventReporter.report(context, currentConfig, 20, codeType, container);
                // Increments the count stored under "fre" plus the space id and stores the display
                // time under "dis" plus the space id, both in SpUtil.
                SpUtil.putInt(context, "fre" + currentConfig.getSpaceId(), SpUtil.getInt(context, "fre" + currentConfig.getSpaceId()) + 1);
                SpUtil.putInt(context, "dlsb", SpUtil.getInt(context, "dlsb" + currentConfig.getSpaceId()) + 1);
                SpUtil.putLong(context, "dis" + currentConfig.getSpaceId(), System.currentTimeMillis());
            }
        }


        @Override
        public void onAdClose(String s) {
            // Cancels the countdown that startCountDown registered for this config, so its
            // onFinish cannot send a second close through insertListener once the ad has closed.
            if (timerMap.get(currentConfig) instanceof CountDownTimer) {
                ((CountDownTimer) timerMap.get(currentConfig)).cancel();
            }
            // Chaining needs both switches set to 1; otherwise every close goes straight to the
            // caller.
            if (dbOpen == 1 && candbo == 1) {
                if (!clicked) {
                    // Shows another ad only while the budget lasts and candidates remain; with an
                    // empty configList the close falls through to the caller even if budget is
                    // left.
                    if (!noMoreAds && !configList.isEmpty()) {
                        openAdNumber--;
                        if (openAdNumber <= 0) {
                            noMoreAds = true;
                        }
                        if (container != null) {
                            // Clears the previous ad's views so the next renderer starts with an
                            // empty container.
                            container.removeAllViews();
                        }
                        // pickNextConfig may leave currentConfig null, in which case it has
                        // already sent the close to the caller, so showSplash runs only when a
                        // config was found.
                        pickNextConfig();
                        if (currentConfig != null) {
                            showSplash(container);
                        }
                        // Returns without notifying the caller because the slot now holds the next
                        // ad.
                        return;
                    }
                } else {
                    // After a click the close is reported as event 20 with code 8512, and no
                    // further ad is chained.
                    AdEventReporter.reportEvent(context, currentConfig, 20, "8512");
                }
            }
            keepListener.onAdClose();
        }

        @Override
        public void onAdClick() {
            // Recorded before forwarding so that a close arriving afterwards sees the click and
            // ends the chain.
            clicked = true;
            keepListener.onAdClick();
        }

        @Override
        public void isSupportSplashClickEye(boolean b) {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {

        }

        @Override
        public void onADTick(long l) {

        }
    };

    /**
     * Picks the next ad to chain: among loaded configs it takes the highest price, breaks ties by
     * the highest priority, and removes the pick from configList. Example: loaded entries (300,
     * priority 1), (300, priority 5) and (200, priority 9) yield the 300/priority 5 config. If
     * nothing is loaded, it zeroes openAdNumber, calls keepListener.onAdClose and leaves
     * currentConfig null.
     */
    private void pickNextConfig() {
        try {
            currentConfig = null;
            if (configList == null || configList.isEmpty()) {
                openAdNumber = 0;
                keepListener.onAdClose();
            } else {
                // Sorts by price in descending order. Collections.sort is stable, so configs with
                // the same price keep their relative order, and that order decides the priority
                // tie below.
                Collections.sort(configList, new Comparator<ConfigResponseModel.Config>() {
                    @Override
                    public int compare(ConfigResponseModel.Config o1, ConfigResponseModel.Config o2) {
                        return Integer.compare(o2.getPrice(), o1.getPrice());
                    }
                });
                List<Integer> priceList = new ArrayList<Integer>();
                for (int i = 0; i < configList.size(); i++) {
                    if (configList.get(i).isLoaded()) {
                        priceList.add((configList.get(i).getPrice()));
                    }
                }
                // Configs may remain while none of them is loaded; that ends the chain the same
                // way an empty list does.
                if (priceList.isEmpty()) {
                    openAdNumber = 0;
                    keepListener.onAdClose();
                } else {
                    // The ascending sort puts the highest loaded price last.
                    Collections.sort(priceList);
                    int highPrice = (priceList.get(priceList.size() - 1));
                    List<ConfigResponseModel.Config> configHeightList = new ArrayList<ConfigResponseModel.Config>();
                    for (int i = 0; i < configList.size(); i++) {
                        if (configList.get(i).isLoaded() && configList.get(i).getPrice() == highPrice) {
                            configHeightList.add((configList.get(i)));
                        }
                    }
                    // A single config at the top price is taken without looking at priority.
                    if (configHeightList.size() == 1) {
                        currentConfig = configHeightList.get(0);
                    } else {
                        List<Integer> priorityList = new ArrayList<Integer>();
                        for (ConfigResponseModel.Config config : configHeightList) {
                            priorityList.add(config.getPriority());
                        }
                        Collections.sort(priorityList);
                        int heightPriority = priorityList.get(priorityList.size() - 1);
                        // The loop keeps assigning, so when several configs share the top price
                        // and the top priority, the last one in list order wins.
                        for (int i = 0; i < configHeightList.size(); i++) {
                            if (configHeightList.get(i).getPriority() == heightPriority) {
                                currentConfig = (configHeightList.get(i));
                            }
                        }
                    }
                    try {
                        if (currentConfig != null) {
                            configList.remove(currentConfig);
                        }
                    } catch (Exception e) {
                        // If removal throws, the chain ends and the caller gets a close, although
                        // currentConfig keeps the pick and onAdClose will still try to show it.
                        openAdNumber = 0;
                        keepListener.onAdClose();
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure zeroes the budget but sends no close from here; currentConfig may
            // already be null, in which case onAdClose skips showSplash.
            openAdNumber = 0;
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the two reference prices that dispatchBidding compares: the best loaded cb 1 bid
     * and the best cb 2 bid still to be requested, each 0 when there are none. Example: loaded cb
     * 1 prices 400 and 250 with an unrequested cb 2 price of 350 give 400 and 350.
     */
    public void updateCbPrices() {
        maxCbOnePrice = 0;
        maxCbTwoPrice = 0;
        List<Integer> cbOne = new ArrayList<Integer>();
        List<Integer> cbTwo = new ArrayList<Integer>();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).isLoaded() && configList.get(i).getCb() == 1) {
                cbOne.add((configList.get(i).getPrice()));
            } else if (!configList.get(i).isIsrequested() && configList.get(i).getCb() == 2) {
                cbTwo.add((configList.get(i).getPrice()));
            }
        }
        if (!cbOne.isEmpty()) {
            Collections.sort(cbOne);
            maxCbOnePrice = (cbOne.get(cbOne.size() - 1));
        }
        if (!cbTwo.isEmpty()) {
            Collections.sort(cbTwo);
            maxCbTwoPrice = (cbTwo.get(cbTwo.size() - 1));
        }
    }


    /**
     * Main-thread handler for auction control messages. finishBidding removes every pending
     * message on it, so a late timeout cannot run after the auction has been settled.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //超时
                case 1:
                    // What 1 is the timeout requestSplash posts; when it fires, the auction ends
                    // with whatever has loaded so far.
                    finishBidding(2);
                    break;
                case 619:
                    // What 619 comes from the queue's BidFinishListener and sends the batch built
                    // in requestSplash.
                    ReportHttpClient.getInstance(context).report(context, reportBodies, spaceId);
                    break;
            }
        }

    };

    /**
     * Adapts InsertListener, which the full-screen views and interstitial callbacks use, onto
     * spreadListener so both ad styles share the display, close and chaining logic. Dismiss
     * becomes close, and the click message is dropped.
     */
    private final InsertListener insertListener = new InsertListener() {
        @Override
        public void onAdReceived(String s) {
            spreadListener.onAdReceived(s);
        }

        @Override
        public void onRenderSuccess() {
            spreadListener.onRenderSuccess();
        }

        @Override
        public void onAdFailed(String s) {
            spreadListener.onAdFailed(s);
        }

        @Override
        public void onAdDisplay(String s) {
            spreadListener.onAdDisplay(s);
        }

        @Override
        public void onAdDismiss(String s) {
            spreadListener.onAdClose(s);
        }

        @Override
        public void onAdClick(String s) {
            spreadListener.onAdClick();
        }
    };

    /**
     * Maps each config shown on the full-screen path to its CountDownTimer. onAdClose cancels the
     * current config's timer; destroyAds cancels them all and tears down the ad object stored on
     * each config.
     */
    private final Map<Object, Object> timerMap = new HashMap<Object, Object>();
    /**
     * Set before a show is dispatched and reset on every failure path; the countdown and display
     * check at the end of showSplash run only while it is true.
     */
    private boolean splashShown = false;

    /**
     * Builds the SDK splash view with an interaction listener that maps show start to display, a
     * click to a click plus a single tc report, and both the natural end and a skip to close. The
     * view is added full size to viewGroup only while the activity is not finishing; any exception
     * is printed and swallowed, so no failure reaches the caller from here.
     */
    private void addKsSplashView(final ConfigResponseModel.Config config, KsSplashScreenAd ksSplashScreenAd, ViewGroup viewGroup) {
        try {
            splashView = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdShowStart() {
                    spreadListener.onAdDisplay("");
                }

                @Override
                public void onAdShowError(int i, String s) {

                }

                @Override
                public void onAdClicked() {
                    spreadListener.onAdClick();
                    if (!tcReported) {
                        tcReported = true;
                        // The tc result is reported as event 3 with "300" on success and "0"
                        // otherwise.
                        ClickReporter.sendTc(currentConfig.getTc(), isSuccess -> {
                            AdEventReporter.reportEvent(context, currentConfig, 3, !isSuccess ? "0" : "300");
                        });
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onAdShowEnd() {
                    spreadListener.onAdClose("");
                }

                @Override
                public void onSkippedAd() {
                    spreadListener.onAdClose("");
                }
            });
            if (!activity.isFinishing()) {
                viewGroup.removeAllViews();
                // A value of -1 on both axes is ViewGroup.LayoutParams.MATCH_PARENT, so the splash
                // fills the container.
                splashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                viewGroup.addView(splashView);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * First-display flag read by spreadListener.onAdDisplay; it stays true for the rest of the
     * manager's life, so chained ads count as repeat displays.
     */
    private boolean displayed = false;
    /**
     * Set when finishBidding sends reportBodyList; after that, reportAdResult reports results
     * directly instead of adding to a buffer nobody will send.
     */
    private boolean reported = false;

    /**
     * For each registered timer, cancels it, then for configs with at 2 that hold an ad object,
     * closes that object in the way its platform id requires and clears it. A return inside any
     * branch leaves destroyAds itself, so entries the HashMap iterates over later are not visited
     * and that config keeps its ad object.
     */
    public void destroyAds() {
        for (Map.Entry<Object, Object> entry : timerMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof CountDownTimer) {
                ((CountDownTimer) value).cancel();
                try {
                    if (key instanceof ConfigResponseModel.Config) {
                        ConfigResponseModel.Config config = (ConfigResponseModel.Config) key;
                        if (config.getAt() == 2 && config.getAdObjectRequest() != null) {
                            // For ids "gdt" and "zxr", an interstitial is destroyed and its
                            // hosting activity, found through AdConfig2.gdtActivity, is finished;
                            // the locally drawn full-screen views are dismissed.
                            if ("gdt".equals(config.getPlatformId()) || "zxr".equals(config.getPlatformId())) {
                                //关闭第三方全屏广告
                                if (!ActivityUtil.isAvailable(AdConfig2.gdtPlatform)) {
                                    return;
                                }
                                if (config.getAdObjectRequest() instanceof UnifiedInterstitialAD) {
                                    ((UnifiedInterstitialAD) config.getAdObjectRequest()).destroy();
                                    Activity activity = ActivityUtil.findActivity(AdConfig2.gdtActivity);
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdA) {
                                    ((NativeFullAdA) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdB) {

                                    ((NativeFullAdB) config.getAdObjectRequest()).onDismiss();

                                } else if (config.getAdObjectRequest() instanceof AdDialogView) {

                                    ((AdDialogView) config.getAdObjectRequest()).onDismiss();

                                } else if (config.getAdObjectRequest() instanceof AdPopupView) {
                                    ((AdPopupView) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdD) {
                                    ((NativeFullAdD) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeInsertChangeView) {
                                    ((NativeInsertChangeView) config.getAdObjectRequest()).onDismiss();
                                } else {
                                    return;
                                }

                            } else if ("kuaishouzxr".equals(config.getPlatformId())) {
                                //关闭快手全屏广告
                                if (!ActivityUtil.isAvailable(AdConfig2.kuaishouPlatform)) {
                                    return;
                                }
                                // For "kuaishouzxr" only native-ad configs are handled here; a
                                // config holding any other ad object gets no platform call, but
                                // its stored object is still cleared below.
                                if (config.getObject() instanceof KsNativeAd) {
                                    if (config.getAdObjectRequest() instanceof NativeFullAdA) {
                                        ((NativeFullAdA) config.getAdObjectRequest()).onDismiss();
                                    } else if (config.getAdObjectRequest() instanceof NativeFullAdB) {
                                        ((NativeFullAdB) config.getAdObjectRequest()).onDismiss();
                                    } else if (config.getAdObjectRequest() instanceof AdDialogView) {
                                        ((AdDialogView) config.getAdObjectRequest()).onDismiss();
                                    } else if (config.getAdObjectRequest() instanceof AdPopupView) {
                                        ((AdPopupView) config.getAdObjectRequest()).onDismiss();
                                    } else if (config.getAdObjectRequest() instanceof NativeFullAdD) {
                                        ((NativeFullAdD) config.getAdObjectRequest()).onDismiss();
                                    } else if (config.getAdObjectRequest() instanceof NativeInsertChangeView) {
                                        ((NativeInsertChangeView) config.getAdObjectRequest()).onDismiss();
                                    } else {
                                        return;
                                    }
                                }

                            } else if ("toutiao".equals(config.getPlatformId()) || "toutiaozxr".equals(config.getPlatformId())) {
                                //关闭头条全屏广告
                                if (!ActivityUtil.isAvailable(AdConfig2.toutiaoPlatform)) {
                                    return;
                                }
                                // A full-screen video is destroyed through its mediation manager
                                // and its activity is finished; a draw-feed config closes the
                                // DrawFeedAdView that showSplash stored.
                                if (config.getObject() instanceof TTFullScreenVideoAd) {
                                    if (config.getAdObjectRequest() instanceof TTFullScreenVideoAd) {
                                        ((TTFullScreenVideoAd) config.getAdObjectRequest()).getMediationManager().destroy();
                                        Activity activity = ActivityUtil.findActivity(AdConfig2.toutiaoActivity);
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }

                                } else if (config.getObject() instanceof TTDrawFeedAd) {
                                    //插屏信息流
                                    if (config.getAdObjectRequest() instanceof DrawFeedAdView) {
                                        ((DrawFeedAdView) config.getAdObjectRequest()).close();
                                    }
                                }
                            } else if ("my".equals(config.getPlatformId()) || "myzxr".equals(config.getPlatformId())) {
                                // The "my" ids skip the availability check and only release the
                                // stored manager.
                                if (config.getAdObjectRequest() instanceof MyInsertManager) {
                                    ((MyInsertManager) config.getAdObjectRequest()).destoryAd();
                                } else if (config.getAdObjectRequest() instanceof MyVideoManger) {
                                    ((MyVideoManger) config.getAdObjectRequest()).onDestory();
                                }

                            } else if ("telrono".equals(config.getPlatformId()) || "qumengzxr".equals(config.getPlatformId())) {
                                //关闭趣盟全屏广告
                                if (!ActivityUtil.isAvailable(AdConfig2.telronoPlatform)) {
                                    return;
                                }
                                if (config.getAdObjectRequest() instanceof IMultiAdObject) {
                                    ((IMultiAdObject) config.getAdObjectRequest()).destroy();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdA) {
                                    ((NativeFullAdA) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdB) {
                                    ((NativeFullAdB) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof AdDialogView) {
                                    ((AdDialogView) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof AdPopupView) {
                                    ((AdPopupView) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdD) {
                                    ((NativeFullAdD) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeInsertChangeView) {
                                    ((NativeInsertChangeView) config.getAdObjectRequest()).onDismiss();
                                } else {
                                    return;
                                }
                            } else if ("ms".equals(config.getPlatformId())) {
                                //关闭mSDK全屏广告
                                if (!MsAdController.isSdkAvailable()) {
                                    return;
                                }
                                // For "ms", only an InterstitialAdLoader is destroyed, after which
                                // the activity named by AdConfig2.msActivity is finished.
                                if (config.getAdObjectRequest() instanceof InterstitialAdLoader) {
                                    ((InterstitialAdLoader) config.getAdObjectRequest()).destroy();
                                    Activity activity = ActivityUtil.findActivity(AdConfig2.msActivity);
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else {
                                    return;
                                }
                            } else if ("beizi".equals(config.getPlatformId())) {
                                //关闭贝兹全屏广告
                                if (!BeiziAdController.isSdkAvailable()) {
                                    return;
                                }
                                // For "beizi", the interstitial is destroyed and the activity
                                // named by AdConfig2.beiziActivity is finished.
                                if (config.getAdObjectRequest() instanceof InterstitialAd) {
                                    ((InterstitialAd) config.getAdObjectRequest()).destroy();
                                    Activity activity = ActivityUtil.findActivity(AdConfig2.beiziActivity);
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else {
                                    return;
                                }
                            } else if ("huaweizxr".equals(config.getPlatformId())) {
                                //关闭华为全屏广告
                                if (!ActivityUtil.isAvailable(AdConfig2.huaweiPlatform)) {
                                    return;
                                }
                                if (config.getAdObjectRequest() instanceof AdDialogView) {
                                    ((AdDialogView) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeFullAdD) {
                                    ((NativeFullAdD) config.getAdObjectRequest()).onDismiss();
                                } else if (config.getAdObjectRequest() instanceof NativeInsertChangeView) {
                                    ((NativeInsertChangeView) config.getAdObjectRequest()).onDismiss();
                                } else {
                                    return;
                                }
                            }
                            // Clearing the reference makes a later destroyAds skip this config,
                            // since the at 2 test also needs a non-null object.
                            config.setAdObjectRequest(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs after each cb 2 result to decide whether the auction can end early. It finds the top
     * loaded price, then the highest priority among configs at that price, and for each such
     * config either settles the auction, closes only the cb 2 queue, or keeps waiting. Example on
     * the cb 1 branch: a cb 1 leader, best loaded cb 1 at 400 and best unrequested cb 2 at 350
     * gives 400 >= 350, so bidding finishes; with cb 2 at 450 the queue keeps running.
     */
    final void dispatchBidding() {
        List<Integer> priceList = new ArrayList<Integer>();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).isLoaded()) {
                priceList.add(configList.get(i).getPrice());
            }
        }
        // With no loaded bids yet there is nothing to compare, so the queue keeps running until
        // more results or the timeout arrive.
        if (!priceList.isEmpty()) {
            Collections.sort(priceList);
            int highPrice = priceList.get(priceList.size() - 1);
            //相同价格的config集合
            List<ConfigResponseModel.Config> configHeightList = new ArrayList<ConfigResponseModel.Config>();
            for (int i = 0; i < configList.size(); i++) {
                if (configList.get(i).getPrice() == highPrice) {
                    configHeightList.add(configList.get(i));
                }
            }
            //相同价格相同优先级的集合
            List<Integer> priorityList = new ArrayList<Integer>();
            for (ConfigResponseModel.Config config : configHeightList) {
                priorityList.add(config.getPriority());
            }
            Collections.sort(priorityList);
            int heightPriority = priorityList.get(priorityList.size() - 1);
            for (int i = 0; i < configHeightList.size(); i++) {
                if (configHeightList.get(i).getPriority() == heightPriority) {
                    ConfigResponseModel.Config tempConfig = configHeightList.get(i);
                    //根据不同逻辑取消不同队列请求
                    //若当前请求数量=cb1数量
                    if (requestedCount == cbOneCount) {
                        if (tempConfig.getCb() == 2) {
                            //广告出价cb2取消cb1
                            finishBidding(1);
                            // finishBidding runs first so the winner is fixed before the queue is
                            // closed; a second pass through finishBidding returns at once because
                            // biddingDone is set.
                            if (biddingLoader != null) {
                                biddingLoader.close();
                            }
                        } else if (tempConfig.getCb() == 1) {
                            //广告出价是cb1，遍历cb2队列最高价
                            updateCbPrices();
                            //cb2队列最高价>cb1队列最高价时不取消队列（结果待定），否则取消cb2队列
                            if (maxCbOnePrice >= maxCbTwoPrice) {
                                finishBidding(1);
                                if (biddingLoader != null) {
                                    biddingLoader.close();
                                }
                            }
                        }
                    } else {//CB1一个也不请求或者都没出价
                        // On this branch the queue is closed when cb 2 cannot beat the best loaded
                        // cb 1 price, but finishBidding is not called, so the auction is settled
                        // by the timeout message.
                        updateCbPrices();
                        //cb2队列最高价>cb1队列最高价时不取消队列（结果待定），否则取消cb2队列
                        if (maxCbOnePrice >= maxCbTwoPrice) {
                            if (biddingLoader != null) {
                                biddingLoader.close();
                            }
                        }
                    }


                }
            }
        }
    }

    //竞价结束计算DA（最高价），和DB（次高价）
    private int secondPrice;
    /**
     * Top loaded price of the auction, set in finishBidding; it is the price sent in loss notices
     * and the price that marks the winning report bodies.
     */
    private int topPrice;
    /**
     * Markup from the winner's rpr: (int)(rpr × 100 − 100), for example rpr 1.5 gives 50. It is
     * sent with both win and loss notices.
     */
    private int ratePercent;
    /**
     * Random value from ratePercent/2 up to, but not including, ratePercent, using integer
     * halving. Example: ratePercent 50 gives 25 + scale × 25, so a scale of 0.4 gives 35.
     */
    private int randomOffset;
    /**
     * A random integer from 0 to 99 drawn once per finishBidding and sent with every win and loss
     * notice.
     */
    private int randomSeed;

    /**
     * Makes the chosen config current, computes the markup values, removes the config from
     * configList so it gets no loss notice, and records its platform id. Only the first call
     * announces the winner: it uses one unit of openAdNumber, calls onAdPresent with the top
     * price, and sends a win notice with secondPrice if the config bid.
     */
    private void onPriceSelected(ConfigResponseModel.Config chooseConfig, int highPrice) {
        currentConfig = chooseConfig;
        LogUtil.debug("ad Bidding price status: " + currentConfig.getPlatformId() + ",prices: " + currentConfig.getPrice());
        ratePercent = (int) (currentConfig.getRpr() * 100 - 100);
        double scale = new Random().nextDouble();
        randomOffset = (int) (scale * (ratePercent - ratePercent / 2) + ratePercent / 2);
        configList.remove(currentConfig);
        platformId = currentConfig.getPlatformId();
        if (!adPresented) {
            adPresented = true;
            openAdNumber--;
            keepListener.onAdPresent(highPrice);
            if (currentConfig.isBidding()) {
                DensityUtil.notifyWin(currentConfig.getObject(), currentConfig.getPrice(), secondPrice, ratePercent, randomOffset, randomSeed);
            }
        }
    }

    //CBTWO竞价最终操作
    private void finishBidding(int failCode) {
        // Settles the auction once: it computes the top and second loaded prices, selects the
        // winner by price and then priority, sends loss notices to every remaining bidding config,
        // then stamps and sends reportBodyList. Example: loaded prices 500, 300 and 300 give top
        // 500 and second 300; a single loaded 500 makes both 500.
        try {
            if (!biddingDone) {
                String fCode;
                biddingDone = true;
                List<Integer> priceList = new ArrayList<Integer>();
                Collections.sort(configList, new Comparator<ConfigResponseModel.Config>() {
                    @Override
                    public int compare(ConfigResponseModel.Config o1, ConfigResponseModel.Config o2) {
                        return Integer.compare(o2.getPrice(), o1.getPrice());
                    }
                });
                for (int i = 0; i < configList.size(); i++) {
                    if (configList.get(i).isLoaded()) {
                        priceList.add(configList.get(i).getPrice());
                    }
                }
                if (priceList.isEmpty()) {
                    // With no loaded bid, the failure message comes from the first unloaded config
                    // that has an ad fail message, or else defaults to "8515"; the bidding code
                    // suffix is appended either way.
                    String message = "8515";
                    for (ConfigResponseModel.Config config : configList) {
                        if (!config.isLoaded() && !TextUtils.isEmpty(config.getADFailMessage())) {
                            LogUtil.debug("Splash Reqiest config:" + config.getPlatformId());
                            message = config.getFailMessage();
                            break;
                        }
                    }
                    LogUtil.debug("Splash Reqiest biddingnopricess");
                    spreadListener.onAdFailed(message + "[ bidding code : 8515]");
                } else {
                    Collections.sort(priceList);
                    int highPrice = priceList.get(priceList.size() - 1);
                    // Kept in a field because onPriceSelected and the loss loop below read it
                    // after this block ends.
                    topPrice = highPrice;
                    //取次高价
                    if (priceList.size() > 1) {
                        secondPrice = priceList.get(priceList.size() - 2);
                    } else {
                        secondPrice = highPrice;
                    }
                    //相同价格的config集合
                    List<ConfigResponseModel.Config> configHeightList = new ArrayList<ConfigResponseModel.Config>();
                    for (int i = 0; i < configList.size(); i++) {
                        if (configList.get(i).getPrice() == highPrice) {
                            configHeightList.add(configList.get(i));
                        }
                    }
                    //相同价格相同优先级的集合
                    List<Integer> priorityList = new ArrayList<Integer>();
                    for (ConfigResponseModel.Config config : configHeightList) {
                        priorityList.add(config.getPriority());
                    }
                    Collections.sort(priorityList);
                    int heightPriority = priorityList.get(priorityList.size() - 1);
                    // Drawn before winner selection so the win notice and every loss notice carry
                    // the same seed.
                    randomSeed = new Random().nextInt(100);
                    //获取与优先级等价的config集合
                    for (int i = 0; i < configHeightList.size(); i++) {
                        ConfigResponseModel.Config chooseConfig = configHeightList.get(i);
                        // Only the first loaded config at the top price and priority passes
                        // through onPriceSelected; the others stay in configList and get a loss
                        // notice.
                        if (chooseConfig.isLoaded()) {
                            if (chooseConfig.getPriority() == heightPriority && !adPresented) {
                                onPriceSelected(chooseConfig, highPrice);
                            }
                        }
                    }
                    // Fallback when the priority pass presented nothing: the first loaded config
                    // at the top price wins whatever its priority; if no such config exists, the
                    // request fails with code 8515.
                    boolean adpresent = false;
                    if (!adPresented) {
                        for (int j = 0; j < configHeightList.size(); j++) {
                            ConfigResponseModel.Config chooseConfig = configHeightList.get(j);
                            if (chooseConfig.isLoaded()) {
                                adpresent = true;
                                onPriceSelected(chooseConfig, highPrice);
                                break;
                            }
                        }
                        if (!adpresent) {
                            fCode = "8515";
                            spreadListener.onAdFailed("[Fail code:" + fCode + ", message: highweigth no TaskDTD]");
                        }
                    }
                    // The winner was removed in onPriceSelected, so only the losing configs that
                    // bid get a loss notice here, each carrying the top price and its own price.
                    for (int k = 0; k < configList.size(); k++) {
                        if (configList.get(k).isBidding()) {
                            DensityUtil.notifyLoss(configList.get(k).getObject(), topPrice, configList.get(k).getPrice(), ratePercent, randomOffset, randomSeed);
                        }
                    }
                }
                // Drops the pending timeout and any queued 619 message, so neither can act after
                // the auction is settled.
                messageHandler.removeCallbacksAndMessages(null);
                for (MyReportBody body : (List<MyReportBody>) reportBodyList) {
                    BinInfo bidInfo = body.getBidInfo();
                    // A body whose upper price equals the top price gets the out price and the
                    // winning platform code; every other body gets reason 3 for both fields.
                    // Example: top 500 at rate 0.8 gives an out price of 400.
                    if (body.getBidInfo().getUpperPrice() == topPrice) {
                        bidInfo.setOutPrice((int) (topPrice * exchangeRate));
                        bidInfo.setBidSucPlatform(DensityUtil.platformCode(platformId));
                    } else {
                        bidInfo.setBidFailReason(3);
                        bidInfo.setUndisplayReason(3);
                    }
                    bidInfo.setUpperPrice(body.getBidInfo().getUpperPrice());
                    bidInfo.setCurrerntRate(exchangeRate);
                    bidInfo.setBidFailPrice(topPrice);
                    body.setBidInfo(bidInfo);
                }
                // Set before sending so results arriving during or after the send bypass the
                // buffer in reportAdResult.
                reported = true;
                ReportHttpClient.getInstance(context).report(context, reportBodyList, spaceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records one bid result. A top result (type 1 with message "0") stores the price as the
     * current price and is labelled ar the first time and twoar with type 11 after that; anything
     * else is fl. Before the auction ends, results are buffered for finishBidding's batch. Once a
     * winner is chosen and bidding is done, results from a platform that already has a body in the
     * batch are dropped, and the rest are reported at once.
     */
    final void reportAdResult(ConfigResponseModel.Config config, int highPrice, int reportType, String message) {
        if (context == null) {
            return;
        }

        boolean isTop = 1 == reportType && "0".equals(message);
        if (isTop) {
            config.setCurrentPirce(highPrice);
        }
        ClientParam.StatisticsType type;
        if (isTop) {
            if (!arFlagSent) {
                type = ClientParam.StatisticsType.ar;
                arFlagSent = true;
            } else {
                type = ClientParam.StatisticsType.twoar;
                reportType = 11;
            }
        } else {
            type = ClientParam.StatisticsType.fl;
        }
        String reportMessage = TextUtils.isEmpty(message) ? "0" : message;

        // If bidding ended with no winner, adPresented stays false and reported is true, so
        // neither branch returns and the result is reported directly below.
        if (adPresented && biddingDone) {
            if (reportBodyList != null) {
                boolean hasMatched = false;
                for (MyReportBody b : (List<MyReportBody>) reportBodyList) {
                    // A body matches when the platform name derived from its platform code equals
                    // this config's platform id; an empty derived name never matches.
                    if (b != null && !TextUtils.isEmpty(DensityUtil.platformName(b.getPlatformId())) && DensityUtil.platformName(b.getPlatformId()).equals(config.getPlatformId())) {
                        hasMatched = true;
                        break;
                    }
                }
                if (hasMatched) {
                    return;
                }
            }
        } else if (!reported) {
            // The buffered body keeps the possibly updated report type, so a later top result is
            // stored with type 11.
            reportBodyList.add(ReportBodyFactory.create(context, config, reportMessage, reportType, highPrice));
            return;
        }
        AdEventReporter.reportStatistics(context, type, config, reportMessage, null);
    }

    /**
     * Shows currentConfig inside viewGroup on the UI thread of the activity found from the
     * context; if no activity is found, nothing happens and no callback fires. It branches on
     * platform id, then on the at value and the ad object type. Paths with at 2 go through
     * insertListener and store the object for destroyAds; the other paths render into viewGroup
     * through spreadListener. Each unsupported case clears splashShown and fails with a code;
     * after a successful dispatch it starts the countdown when at is 2 and schedules the display
     * check.
     */
    public void showSplash(final ViewGroup viewGroup) {
        try {
            container = viewGroup;
            final Activity activity = ActivityUtil.getActivity(context);

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentConfig != null) {
                            Log.i("MySDK", "===== SplashRequest Manager show =====" + currentConfig.getPlatformId());
                            // Set before branching so that every failure branch only has to reset
                            // it; the timer and display check at the end read the final value.
                            splashShown = true;
                            if ("gdt".equals(currentConfig.getPlatformId())
                                    || "zxr".equals(currentConfig.getPlatformId())) {
                                //广点通SplashAd
                                if (!ActivityUtil.isAvailable(AdConfig2.gdtPlatform)) {
                                    splashShown = false;
                                    spreadListener.onAdFailed("-100199");
                                    return;
                                }
                                // For at values other than 2, the ad is drawn into viewGroup; a
                                // SplashAD shows itself, native data is drawn by a view chosen by
                                // drawType, and a NativeExpressADView goes through the template
                                // renderer.
                                if (currentConfig.getAt() != 2) {
                                    if (currentConfig.getObject() instanceof SplashAD) {
                                        ((SplashAD) currentConfig.getObject()).showAd(viewGroup);
                                    } else if (currentConfig.getObject() instanceof NativeUnifiedADData) {
                                        List<NativeUnifiedADData> list = currentConfig.getGdtNativeData();
                                        NativeUnifiedADData adData = (NativeUnifiedADData) currentConfig.getObject();
                                        // sc is set to the size of the native ad list before the
                                        // view is built, so the list must be present.
                                        currentConfig.setSc(list.size());
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());
                                        if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 16) {
                                            SplashBigImageView bigImageView = new SplashBigImageView(context, currentConfig, viewGroup, "zxr", adData, extraFlag, false, spreadListener);
                                            bigImageView.loadBitmap(viewGroup);//大图
                                        } else if (currentConfig.getDrawType() == 4 || currentConfig.getDrawType() == 17) {//展示icon图
                                            SplashLogoView logoView = new SplashLogoView(context, currentConfig, viewGroup, "zxr", adData, extraFlag, false, spreadListener);
                                            logoView.loadBitmap(viewGroup);
                                        } else if (currentConfig.getDrawType() == 14 || currentConfig.getDrawType() == 18) {
                                            SplashWhiteView whiteView = new SplashWhiteView(context, currentConfig, viewGroup, "zxr", adData, extraFlag, false, spreadListener);
                                            whiteView.loadBitmap(viewGroup);//白板
                                        } else if (currentConfig.getDrawType() >= 21 && currentConfig.getDrawType() <= 33) {//更换布局渲染
                                            SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "zxr", adData, spreadListener);
                                            changeView.loadBitmap(viewGroup);
                                        } else {
                                            SplashVideoView videoView = new SplashVideoView(context, currentConfig, viewGroup, "zxr", adData, extraFlag, false, spreadListener);
                                            videoView.loadBitmap(viewGroup);
                                        }
                                    } else if (currentConfig.getObject() instanceof NativeExpressADView) {//模板
                                        NativeExpressADView adView = (NativeExpressADView) currentConfig.getObject();
                                        // Kept in splashRenderer so the queue's onRenderSuccess
                                        // callback can reach this renderer.
                                        splashRenderer = new SplashTemplateView(context, currentConfig, viewGroup, "zxr", adView, extraFlag, spreadListener);
                                        splashRenderer.render(viewGroup);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                } else if (currentConfig.getObject() instanceof UnifiedInterstitialAD) {
                                    UnifiedInterstitialAD interstitialAD = (UnifiedInterstitialAD) currentConfig.getObject();
                                    // isGdtfull chooses between the full-screen and the regular
                                    // interstitial show. Both casts need the context to be an
                                    // Activity.
                                    if (currentConfig.isGdtfull()) {
                                        interstitialAD.showFullScreenAD((Activity) context);
                                    } else {
                                        interstitialAD.show((Activity) context);
                                    }
                                    currentConfig.setAdObjectRequest(interstitialAD);
                                } else if (currentConfig.getObject() instanceof NativeUnifiedADData) {
                                    List<NativeUnifiedADData> list = currentConfig.getGdtNativeData();
                                    currentConfig.setSc(list.size());
                                    // Every full-screen view here takes the first native ad, so
                                    // the list must be non-empty; drawType values outside the
                                    // listed groups fail with -100199.
                                    if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                        NativeFullAdA fullAdGdt = new NativeFullAdA(context, currentConfig, "zxr", list.get(0), extraFlag, insertListener);
                                        fullAdGdt.show();
                                        currentConfig.setAdObjectRequest(fullAdGdt);
                                    } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                        NativeFullAdB fullAdGdtB = new NativeFullAdB(context, currentConfig, "zxr", list.get(0), extraFlag, insertListener);
                                        fullAdGdtB.show();
                                        currentConfig.setAdObjectRequest(fullAdGdtB);
                                    } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 8) {
                                        AdDialogView adDialogView = new AdDialogView(context, currentConfig, "zxr", list.get(0), extraFlag, insertListener);
                                        adDialogView.show();
                                        currentConfig.setAdObjectRequest(adDialogView);
                                    } else if (currentConfig.getDrawType() == 4) {
                                        AdPopupView popGdt = new AdPopupView(context, currentConfig, "zxr", list, 2, extraFlag, insertListener);
                                        popGdt.showPopup();
                                        currentConfig.setAdObjectRequest(popGdt);
                                    } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                        NativeFullAdD fullAdD = new NativeFullAdD(context, currentConfig, "zxr", list.get(0), extraFlag, insertListener);
                                        fullAdD.show();
                                        currentConfig.setAdObjectRequest(fullAdD);
                                    } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                        NativeInsertChangeView nativeInsertChangeView = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, "zxr", list.get(0), extraFlag, insertListener);
                                        nativeInsertChangeView.show();
                                        currentConfig.setAdObjectRequest(nativeInsertChangeView);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("-100199");
                                        return;
                                    }
                                }
                            } else if ("kuaishou".equals(currentConfig.getPlatformId())
                                    || "kuaishouzxr".equals(currentConfig.getPlatformId())) {
                                //快手 Splashscreen、big-img
                                final String platformId = "kuaishouzxr";
                                if (ActivityUtil.isAvailable(AdConfig2.kuaishouPlatform)) {

                                    if (currentConfig.getObject() instanceof KsSplashScreenAd) {
                                        addKsSplashView(currentConfig, (KsSplashScreenAd) currentConfig.getObject(), viewGroup);
                                    } else if (currentConfig.getObject() instanceof KsNativeAd) {
                                        KsNativeAd adData = (KsNativeAd) currentConfig.getObject();
                                        List<KsNativeAd> list = currentConfig.getKsNativeData();
                                        currentConfig.setSc(list.size());
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());
                                        // With at 2, the native ad opens as a full-screen view
                                        // chosen by drawType; unmatched drawTypes fail with 8514.
                                        if (currentConfig.getAt() == 2) {
                                            if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                                NativeFullAdA fullAdKuaishou = new NativeFullAdA(context, currentConfig, platformId, list.get(0), extraFlag, insertListener);
                                                fullAdKuaishou.show();
                                            } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                                NativeFullAdB fullAdKuaishouB = new NativeFullAdB(context, currentConfig, platformId, list.get(0), extraFlag, insertListener);
                                                fullAdKuaishouB.show();
                                            } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 8) {
                                                AdDialogView adDialogView = new AdDialogView(context, currentConfig, platformId, list.get(0), extraFlag, insertListener);
                                                adDialogView.show();
                                            } else if (currentConfig.getDrawType() == 4) {
                                                AdPopupView popKuaishouStyleZ = new AdPopupView(context, currentConfig, platformId, list, 2, extraFlag, insertListener);
                                                popKuaishouStyleZ.showPopup();
                                            } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                                NativeFullAdD fullAdD = new NativeFullAdD(context, currentConfig, platformId, list.get(0), extraFlag, insertListener);
                                                fullAdD.show();
                                            } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                                NativeInsertChangeView nativeInsertChangeView = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, platformId, list.get(0), extraFlag, insertListener);
                                                nativeInsertChangeView.show();
                                            } else {
                                                splashShown = false;
                                                spreadListener.onAdFailed("8514");
                                                return;
                                            }
                                        } else {
                                            // drawTypes 16 to 19 pass true where the plain
                                            // variants pass false for the same view class; values
                                            // with no branch fall back to the video view.
                                            if (currentConfig.getDrawType() == 1) {
                                                SplashBigImageView bigImageView = new SplashBigImageView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, false, spreadListener);
                                                bigImageView.loadBitmap(viewGroup);//大图
                                            } else if (currentConfig.getDrawType() == 4) {
                                                SplashLogoView logoView = new SplashLogoView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, false, spreadListener);
                                                logoView.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 14) {
                                                SplashWhiteView whiteView = new SplashWhiteView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, false, spreadListener);
                                                whiteView.loadBitmap(viewGroup);//白板
                                            } else if (currentConfig.getDrawType() == 17) {
                                                SplashLogoView logoView = new SplashLogoView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, true, spreadListener);
                                                logoView.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 16) {
                                                SplashBigImageView bigImageView = new SplashBigImageView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, true, spreadListener);
                                                bigImageView.loadBitmap(viewGroup);//大图
                                            } else if (currentConfig.getDrawType() == 18) {
                                                SplashWhiteView whiteView = new SplashWhiteView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, true, spreadListener);
                                                whiteView.loadBitmap(viewGroup);//白板
                                            } else if (currentConfig.getDrawType() == 19) {
                                                SplashVideoView videoView = new SplashVideoView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, true, spreadListener);
                                                videoView.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() >= 21 && currentConfig.getDrawType() <= 33) {
                                                SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "kuaishouzxr", adData, spreadListener);
                                                changeView.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() >= 34 && currentConfig.getDrawType() <= 38) {
                                                SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "kuaishouzxr", adData, spreadListener);
                                                changeView.loadBitmap(viewGroup);
                                            } else {
                                                SplashVideoView videoView = new SplashVideoView(context, currentConfig, viewGroup, "kuaishouzxr", adData, extraFlag, false, spreadListener);
                                                videoView.loadBitmap(viewGroup);
                                            }
                                        }
                                    } else if (currentConfig.getObject() instanceof KsInterstitialAd && currentConfig.getAt() == 2) {

                                        final KsInterstitialAd ad = (KsInterstitialAd) currentConfig.getObject();
                                        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
                                        currentConfig.setAdObjectRequest(ad);
                                        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                            @Override
                                            public void onAdClicked() {
                                                if (!tcReported) {
                                                    tcReported = true;
                                                    ClickReporter.sendTc(currentConfig.getTc(), isSuccess -> {
                                                        AdEventReporter.reportEvent(context, currentConfig, 3, !isSuccess ? "0" : "300");
                                                    });
                                                }
                                                insertListener.onAdClick("");
                                            }

                                            @Override
                                            public void onAdShow() {
                                                insertListener.onAdDisplay("");
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                insertListener.onAdDismiss("");
                                            }

                                            @Override
                                            public void onPageDismiss() {
                                            }

                                            @Override
                                            public void onVideoPlayError(int i, int i2) {

                                            }

                                            @Override
                                            public void onVideoPlayEnd() {

                                            }

                                            @Override
                                            public void onVideoPlayStart() {

                                            }

                                            @Override
                                            public void onSkippedAd() {
                                            }
                                        });
                                        // If the platform id matches but the object is none of the
                                        // three handled types, nothing is shown, yet splashShown
                                        // stays true, so the countdown and display check still
                                        // run.
                                        ad.showInterstitialAd((Activity) context, playConfig);
                                    }
                                } else {
                                    splashShown = false;
                                    spreadListener.onAdFailed("-100199");
                                    return;
                                }
                            } else if ("toutiao".equals(currentConfig.getPlatformId())
                                    || "toutiaozxr".equals(currentConfig.getPlatformId())) {
                                if (!ActivityUtil.isAvailable(AdConfig2.toutiaoPlatform)) {
                                    splashShown = false;
                                    spreadListener.onAdFailed("-100199");
                                    return;
                                }
                                // With at 2, a full-screen video is launched directly and a
                                // draw-feed ad opens in a DrawFeedAdView; both are stored so
                                // destroyAds can close them.
                                if (currentConfig.getAt() == 2) {
                                    if (currentConfig.getObject() instanceof TTFullScreenVideoAd) {
                                        TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) currentConfig.getObject();
                                        currentConfig.setAdObjectRequest(ttFullScreenVideoAd);
                                        ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                                    } else if (currentConfig.getObject() instanceof TTDrawFeedAd) {
                                        TTDrawFeedAd requestAd = (TTDrawFeedAd) currentConfig.getObject();
                                        final DrawFeedAdView fullAdContentView = new DrawFeedAdView(context, currentConfig, "toutiaozxr", requestAd, extraFlag, insertListener);
                                        fullAdContentView.show();
                                        currentConfig.setAdObjectRequest(fullAdContentView);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                } else {
                                    // A reward video is shown only when at is 6; for other at
                                    // values the type checks below choose a splash or feed view.
                                    if (currentConfig.getAt() == 6 && currentConfig.getObject() instanceof TTRewardVideoAd) {
                                        TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) currentConfig.getObject();
                                        if (ttRewardVideoAd == null) {
                                            splashShown = false;
                                            spreadListener.onAdFailed("8514");
                                            return;
                                        }
                                        ttRewardVideoAd.showRewardVideoAd((Activity) context);

                                    } else if (currentConfig.getObject() instanceof CSJSplashAd) {

                                        Log.i("my_request_only", "Splash_ad_request_only Manager onSplashAdShow csj viewGroup?\uff1a" + viewGroup);

                                        // The splash is nested in two full-size FrameLayouts added
                                        // to viewGroup, and View.post defers showing and attaching
                                        // the listener until after the layout has been attached.
                                        final FrameLayout innerLayout = new FrameLayout(context);
                                        ViewGroup.LayoutParams innerLayoutlayoutParams = new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        viewGroup.addView(innerLayout, innerLayoutlayoutParams);
                                        final FrameLayout splashLayout = new FrameLayout(context);
                                        innerLayout.addView(splashLayout);
                                        innerLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((CSJSplashAd) currentConfig.getObject()).showSplashView(splashLayout);
                                                ((CSJSplashAd) currentConfig.getObject()).setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                                    @Override
                                                    public void onSplashAdShow(CSJSplashAd ad) {
                                                        try {
                                                            // Before the display is forwarded, the price and
                                                            // current price are replaced with the eCPM the SDK
                                                            // reports for this show, so the out price computed
                                                            // in onAdDisplay uses it; a parse failure keeps the
                                                            // bid price.
                                                            if (ad.getMediationManager().getShowEcpm().getEcpm() != null) {
                                                                int price = DensityUtil.parseEcpm(ad.getMediationManager().getShowEcpm().getEcpm());
                                                                currentConfig.setPrice(price);
                                                                currentConfig.setCurrentPirce(price);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        spreadListener.onAdDisplay("");
                                                    }

                                                    @Override
                                                    public void onSplashAdClick(CSJSplashAd ad) {
                                                        if (!tcReported) {
                                                            tcReported = true;
                                                            ClickReporter.sendTc(currentConfig.getTc(), isSuccess -> {
                                                                AdEventReporter.reportEvent(context, currentConfig, 3, !isSuccess ? "0" : "300");
                                                            });
                                                        }
                                                        spreadListener.onAdClick();
                                                    }

                                                    @Override
                                                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                                        spreadListener.onAdClose("");
                                                    }
                                                });
                                            }
                                        });
                                    } else if (currentConfig.getObject() instanceof TTFeedAd) {
                                        TTFeedAd requestAd = (TTFeedAd) currentConfig.getObject();
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());
                                        // drawType selects the feed renderer; 20 uses the template
                                        // view, and values with no branch fall back to the plain
                                        // white view.
                                        if (currentConfig.getDrawType() == 15) {
                                            SplashVideoView ttVideoView = new SplashVideoView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, false, spreadListener);
                                            ttVideoView.loadBitmap(viewGroup);
                                        } else if (currentConfig.getDrawType() == 18) {
                                            SplashWhiteView ttWhiteView = new SplashWhiteView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, true, spreadListener);
                                            ttWhiteView.loadBitmap(viewGroup);//白板
                                        } else if (currentConfig.getDrawType() == 19) {
                                            SplashVideoView ttVideoView = new SplashVideoView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, true, spreadListener);
                                            ttVideoView.loadBitmap(viewGroup);
                                        } else if (currentConfig.getDrawType() == 20) {
                                            SplashTemplateView ttTemplateView = new SplashTemplateView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, spreadListener);
                                            ttTemplateView.render(viewGroup);
                                        } else if (currentConfig.getDrawType() >= 21 && currentConfig.getDrawType() <= 33) {
                                            SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "toutiaozxr", requestAd, spreadListener);
                                            changeView.loadBitmap(viewGroup);
                                        } else {
                                            SplashWhiteView ttWhiteView = new SplashWhiteView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, false, spreadListener);
                                            ttWhiteView.loadBitmap(viewGroup);//白板
                                        }

                                    } else if (currentConfig.getObject() instanceof TTDrawFeedAd) {//头条模板
                                        TTDrawFeedAd requestAd = (TTDrawFeedAd) currentConfig.getObject();
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());
                                        // The draw-feed branch uses the same drawType table as the
                                        // feed branch, except it has no template case for 20.
                                        if (currentConfig.getDrawType() == 15) {
                                            SplashVideoView ttVideoView = new SplashVideoView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, false, spreadListener);
                                            ttVideoView.loadBitmap(viewGroup);
                                        } else if (currentConfig.getDrawType() == 18) {
                                            SplashWhiteView ttWhiteView = new SplashWhiteView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, true, spreadListener);
                                            ttWhiteView.loadBitmap(viewGroup);//白板
                                        } else if (currentConfig.getDrawType() == 19) {
                                            SplashVideoView ttVideoView = new SplashVideoView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, true, spreadListener);
                                            ttVideoView.loadBitmap(viewGroup);
                                        } else if (currentConfig.getDrawType() >= 21 && currentConfig.getDrawType() <= 33) {
                                            SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "toutiaozxr", requestAd, spreadListener);
                                            changeView.loadBitmap(viewGroup);
                                        } else {
                                            SplashWhiteView ttWhiteView = new SplashWhiteView(context, currentConfig, viewGroup, "toutiaozxr", requestAd, extraFlag, false, spreadListener);
                                            ttWhiteView.loadBitmap(viewGroup);//白板
                                        }
                                    }
                                }
                            } else if ("my".equals(currentConfig.getPlatformId())
                                    || "myzxr".equals(currentConfig.getPlatformId())) {
                                // With at 2, the "my" ids call showAd on their own manager object
                                // and store it for destroyAds; for other at values, only a
                                // MySplashManager is accepted.
                                if (currentConfig.getAt() == 2) {
                                    if (currentConfig.getObject() instanceof MyInsertManager) {
                                        MyInsertManager manager = (MyInsertManager) currentConfig.getObject();
                                        manager.showAd();
                                        currentConfig.setAdObjectRequest(manager);
                                    } else if (currentConfig.getObject() instanceof MyVideoManger) {
                                        MyVideoManger manager = (MyVideoManger) currentConfig.getObject();
                                        manager.showAd();
                                        currentConfig.setAdObjectRequest(manager);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                } else {
                                    if (currentConfig.getObject() instanceof MySplashManager) {
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());
                                        ((MySplashManager) currentConfig.getObject()).showSplash(viewGroup);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                }

                            } else if ("telrono".equals(currentConfig.getPlatformId())
                                    || "qumengzxr".equals(currentConfig.getPlatformId())) {
                                //趣盟
                                if (!ActivityUtil.isAvailable(AdConfig2.telronoPlatform)) {
                                    splashShown = false;
                                    spreadListener.onAdFailed("8514");
                                    return;
                                }
                                if (currentConfig.getAt() == 2) {
                                    if (currentConfig.getObject() instanceof IMultiAdObject) {
                                        IMultiAdObject object = (IMultiAdObject) currentConfig.getObject();
                                        // The "telrono" id uses the SDK's own interaction ad;
                                        // "qumengzxr" renders through local views.
                                        if (!currentConfig.getPlatformId().equals("telrono")) {
                                            // For "qumengzxr" with at 2, drawType picks the
                                            // full-screen view; drawTypes 3, 4, 8 and 9 all open
                                            // the dialog view.
                                            if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                                NativeFullAdA fullAdqumeng = new NativeFullAdA(context, currentConfig, "qumengzxr", object, extraFlag, insertListener);
                                                fullAdqumeng.show();
                                                currentConfig.setAdObjectRequest(fullAdqumeng);
                                            } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                                NativeFullAdB fullAdqumengB = new NativeFullAdB(context, currentConfig, "qumengzxr", object, extraFlag, insertListener);
                                                fullAdqumengB.show();
                                                currentConfig.setAdObjectRequest(fullAdqumengB);
                                            } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 4
                                                    || currentConfig.getDrawType() == 8 || currentConfig.getDrawType() == 9) {
                                                AdDialogView adDialogView = new AdDialogView(context, currentConfig, "qumengzxr", object, extraFlag, insertListener);
                                                adDialogView.show();
                                                currentConfig.setAdObjectRequest(adDialogView);
                                            } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                                NativeFullAdD fullAdD = new NativeFullAdD(context, currentConfig, "qumengzxr", object, extraFlag, insertListener);
                                                fullAdD.show();
                                                currentConfig.setAdObjectRequest(fullAdD);
                                            } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                                NativeInsertChangeView nativeInsertChangeView = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, "qumengzxr", object, extraFlag, insertListener);
                                                nativeInsertChangeView.show();
                                                currentConfig.setAdObjectRequest(nativeInsertChangeView);
                                            } else {
                                                splashShown = false;
                                                spreadListener.onAdFailed("8514");
                                                return;
                                            }
                                        } else {

                                            currentConfig.setAdObjectRequest(object);
                                            // The SDK's interaction-ad events are mapped onto
                                            // insertListener so that closing enters the shared
                                            // chaining logic.
                                            object.showInteractionAd((Activity) context, new AdRequestParam.ADInteractionListener() {
                                                @Override
                                                public void onAdFailed(String errReason) {
                                                    insertListener.onAdFailed(errReason);
                                                }

                                                @Override
                                                public void onADExposed() {
                                                    insertListener.onAdDisplay("");
                                                }

                                                @Override
                                                public void onAdClose(Bundle bundle) {
                                                    insertListener.onAdDismiss("");
                                                }

                                                @Override
                                                public void onAdClick() {
                                                    insertListener.onAdClick("");
                                                }
                                            });
                                        }
                                    }

                                } else if (currentConfig.getAt() == 6) {
                                    // With at 6, the object is cast without a type check;
                                    // reward-specific events are ignored and only show, close,
                                    // click and error are forwarded.
                                    IMultiAdObject object = (IMultiAdObject) currentConfig.getObject();
                                    currentConfig.setAdObjectRequest(object);

                                    object.showRewardVideo((Activity) context, new AdRequestParam.ADRewardVideoListener() {
                                        @Override
                                        public void onReward(Bundle bundle) {

                                        }

                                        @Override
                                        public void onSkippedVideo(Bundle bundle) {

                                        }

                                        @Override
                                        public void onVideoComplete(Bundle bundle) {

                                        }

                                        @Override
                                        public void onVideoError(Bundle bundle) {
                                            insertListener.onAdFailed("");
                                        }

                                        @Override
                                        public void onAdShow(Bundle bundle) {
                                            insertListener.onAdDisplay("");
                                        }

                                        @Override
                                        public void onAdClose(Bundle bundle) {
                                            insertListener.onAdDismiss("");
                                        }

                                        @Override
                                        public void onAdClick(Bundle bundle) {
                                            insertListener.onAdClick("");
                                        }
                                    });
                                } else if (currentConfig.getObject() instanceof IMultiAdObject) {
                                    try {
                                        IMultiAdObject object = (IMultiAdObject) currentConfig.getObject();
                                        currentConfig.setCurrentPirce(currentConfig.getPrice());

                                        // The "telrono" id lets the SDK draw its own splash;
                                        // "qumengzxr" picks a local view by drawType.
                                        if (currentConfig.getPlatformId().equals("telrono")) {
                                            // The SDK draws the splash itself; both the time
                                            // running out and a skip count as a close.
                                            object.showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {

                                                @Override
                                                public void onObShow() {
                                                    spreadListener.onAdDisplay("");
                                                }

                                                @Override
                                                public void onObClicked() {
                                                    if (!tcReported) {
                                                        tcReported = true;
                                                        ClickReporter.sendTc(currentConfig.getTc(), isSuccess -> {
                                                            AdEventReporter.reportEvent(context, currentConfig, 3, !isSuccess ? "0" : "300");
                                                        });
                                                    }
                                                    spreadListener.onAdClick();
                                                }

                                                @Override
                                                public void onObTimeOver() {
                                                    spreadListener.onAdClose("");
                                                }

                                                @Override
                                                public void onObSkip() {
                                                    spreadListener.onAdClose("");
                                                }


                                            });
                                        } else {
                                            // drawTypes 16 to 19 use the true-flag variants, 21 to
                                            // 33 use the change view, and values with no branch
                                            // fall back to the logo view with a false flag.
                                            if (currentConfig.getDrawType() == 1) {
                                                TelronoSplashView splashqumeng = new TelronoSplashView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, false, spreadListener);
                                                splashqumeng.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 14) {
                                                SplashWhiteView telronoSplashWite = new SplashWhiteView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, false, spreadListener);
                                                telronoSplashWite.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 15) {
                                                SplashVideoView telronoSplashVideo = new SplashVideoView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, false, spreadListener);
                                                telronoSplashVideo.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 16) {
                                                TelronoSplashView splashqumeng = new TelronoSplashView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, true, spreadListener);
                                                splashqumeng.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 17) {
                                                TelronoLogoSplashView telronoLogoSplash = new TelronoLogoSplashView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, true, spreadListener);
                                                telronoLogoSplash.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 18) {
                                                SplashWhiteView telronoSplashWite = new SplashWhiteView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, true, spreadListener);
                                                telronoSplashWite.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() == 19) {
                                                SplashVideoView telronoSplashVideo = new SplashVideoView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, true, spreadListener);
                                                telronoSplashVideo.loadBitmap(viewGroup);
                                            } else if (currentConfig.getDrawType() >= 21 && currentConfig.getDrawType() <= 33) {
                                                SplashChangeView changeView = new SplashChangeView(currentConfig.getDrawType(), context, currentConfig, viewGroup, "qumengzxr", object, spreadListener);
                                                changeView.loadBitmap(viewGroup);
                                            } else {
                                                TelronoLogoSplashView logoSplash = new TelronoLogoSplashView(context, currentConfig, viewGroup, "qumengzxr", object, extraFlag, false, spreadListener);
                                                logoSplash.loadBitmap(viewGroup);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An exception here is only logged; splashShown stays
                                        // true, so the display check later reports the missing
                                        // display.
                                        LogUtil.debug("SplashRequestManager Exception :" + e.getMessage());
                                    }
                                }
                            } else if ("jingdong".equals(currentConfig.getPlatformId())
                                    || "jingdongzxr".equals(currentConfig.getPlatformId())) {
                                // A ready-made View is added directly; for native data,
                                // isJdopenzxr takes precedence over drawType when choosing the
                                // view.
                                if (currentConfig.getObject() instanceof View) {
                                    viewGroup.addView((View) currentConfig.getObject());
                                } else if (currentConfig.getObject() instanceof JADNative) {
                                    if (currentConfig.isJdopenzxr()) {
                                        JdOpenSplashView jdOpenView = new JdOpenSplashView(context, currentConfig, viewGroup, "jingdongzxr", (JADNative) currentConfig.getObject(), extraFlag, false, spreadListener);
                                        jdOpenView.loadBitmap(viewGroup);
                                    } else if (currentConfig.getDrawType() == 14) {
                                        JdWhiteSplashView whiteJd = new JdWhiteSplashView(context, currentConfig, viewGroup, "jingdongzxr", (JADNative) currentConfig.getObject(), extraFlag, false, spreadListener);
                                        whiteJd.loadBitmap(viewGroup);
                                    } else {
                                        JdSplashView jdView = new JdSplashView(context, currentConfig, viewGroup, "jingdongzxr", (JADNative) currentConfig.getObject(), extraFlag, false, spreadListener);
                                        jdView.loadBitmap(viewGroup);
                                    }

                                }
                            } else if ("ms".equals(currentConfig.getPlatformId())) {
                                //mSDK
                                if (!MsAdController.isSdkAvailable()) {
                                    splashShown = false;
                                    spreadListener.onAdFailed("8514");
                                    return;
                                }
                                if (currentConfig.getAt() == 2) {//插屏
                                    // For "ms" with at 2, the interstitial shows itself without
                                    // being stored, so destroyAds finds no object for it.
                                    if (currentConfig.getObject() instanceof cn.brasavik.sdk.core.ad.interstitial.InterstitialAd) {
                                        ((cn.brasavik.sdk.core.ad.interstitial.InterstitialAd) currentConfig.getObject()).showAd((Activity) context);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                } else {
                                    if (currentConfig.getObject() instanceof ISplashAd) {
                                        ((ISplashAd) currentConfig.getObject()).showAd(viewGroup);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                }
                            } else if ("beizi".equals(currentConfig.getPlatformId())) {
                                //贝兹SDK
                                if (!BeiziAdController.isSdkAvailable()) {
                                    splashShown = false;
                                    spreadListener.onAdFailed("8514");
                                    return;
                                }
                                if (currentConfig.getAt() == 2) {//插屏
                                    if (currentConfig.getObject() instanceof InterstitialAd) {
                                        InterstitialAd ad = (InterstitialAd) currentConfig.getObject();
                                        // The beizi interstitial is stored after showAd so
                                        // destroyAds can destroy it and finish its activity.
                                        ad.showAd((Activity) context);
                                        currentConfig.setAdObjectRequest(ad);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                } else {
                                    if (currentConfig.getObject() instanceof SplashAd) {
                                        ((SplashAd) currentConfig.getObject()).show(viewGroup);
                                    } else {
                                        splashShown = false;
                                        spreadListener.onAdFailed("8514");
                                        return;
                                    }
                                }
                            } else {
                                // There is no return here; clearing splashShown keeps the
                                // countdown and display check below from running for an unknown
                                // platform id.
                                splashShown = false;
                                spreadListener.onAdFailed("8514");
                            }
                            //计时器
                            if (currentConfig.getAt() == 2 && splashShown) {
                                if (container != null) {
                                    container.setVisibility(View.INVISIBLE);
                                }
                                startCountDown(currentConfig);
                            }

                            // Checks AdConfig2.displayCheckDelay later: if no display has been
                            // recorded as im or two, it clears the handler's callbacks, sets the
                            // field to null and reports event 21 with "0". If a display was
                            // recorded, it does nothing and the handler stays in place.
                            if (splashShown && handler != null) {
                                final Handler finalHandler = handler;
                                handler.postDelayed(() -> {
                                    if (lastStatistics != ClientParam.StatisticsType.im && lastStatistics != ClientParam.StatisticsType.two){
                                        finalHandler.removeCallbacksAndMessages(null);
                                        handler = null;
                                        AdEventReporter.report(context, currentConfig, 21, "0", container);
                                    }
                                }, AdConfig2.displayCheckDelay);
                            }
                        } else {
                            // A null currentConfig, such as after an empty pickNextConfig, fails
                            // with 8514.
                            spreadListener.onAdFailed("8514");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Covers only failures before the runnable is posted; exceptions inside it reach
            // neither this catch nor the listener.
            spreadListener.onAdFailed("8514");
        }
    }

    /**
     * Starts a timer of AdConfig2.countDownDuration plus 500 ms that ticks once a second; for
     * example 5000 gives 5500 ms. Its onFinish sends a dismiss through insertListener, which ends
     * in spreadListener.onAdClose. The timer is stored under the config, replacing any earlier
     * timer for that config, so onAdClose and destroyAds can cancel it. The method is
     * synchronized, so two calls cannot interleave their timerMap updates.
     */
    private synchronized void startCountDown(final ConfigResponseModel.Config config) {
        CountDownTimer countDownTimer = new CountDownTimer(AdConfig2.countDownDuration + 500, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.debug("millisUntilFinished:" + l);
            }

            @Override
            public void onFinish() {
                LogUtil.debug("==== countDownTimer onFinish ====");
                insertListener.onAdDismiss("");
            }
        }.start();
        if (config.getAdObjectRequest() != null) {
            LogUtil.debug("===== countDownTimer AdObjectRequest =====");
        }
        timerMap.put(config, countDownTimer);
    }

    /**
     * Starts the auction: it stores the context (which must be an Activity), the listener and the
     * request config's flags, stamps each candidate with the shared rate, tc, request time, fetch
     * delay and a timeout of mTimeout − 200, splits them into cb 1 and cb 2 lists, arms the
     * timeout, and launches both kinds of bidding. Candidates are appended to configList, so
     * calling it again on the same manager adds to what is already there.
     */
    public void requestSplash(Context context, ConfigResponseModel.Config config, int mTimeout, int
            candbo, List configList, final SpreadKeepListener spreadKeepListener) {
        try {
            LogUtil.info("---Splash Request Manager--->" + mTimeout);
            this.context = context;
            this.keepListener = spreadKeepListener;
            this.activity = (Activity) context;

            this.dbOpen = config.getDbopen();
            this.candbo = candbo;
            this.openAdNumber = config.getOpenAdNumber();
            LogUtil.info("---Splash Request supportdb: " + dbOpen + ", mCandbo: " + this.candbo + ", openAdNumber: " + openAdNumber);

            spaceId = config.getSpaceId();
            exchangeRate = config.getCbrt();
            this.configList.addAll(configList);
            // requestedCount restarts at 0 on each call, but cbOneCount is recounted only when a
            // cb 1 config is found, so with no cb 1 configs it keeps its previous value.
            requestedCount = 0;//已请求数量
            //竞价的CBTwo广告对象
            List<ConfigResponseModel.Config> cbTwoConfigList = new ArrayList<ConfigResponseModel.Config>();
            //竞价的CBOne广告对象
            List<ConfigResponseModel.Config> cbOneConfigList = new ArrayList<ConfigResponseModel.Config>();

            reportBodies = new ArrayList<MyReportBody>();

            for (int i = 0; i < this.configList.size(); i++) {//当前请求队列
                this.configList.get(i).setCbrt(exchangeRate);
                this.configList.get(i).setTc(config.getTc());
                this.configList.get(i).setAdqingqiuTime(System.currentTimeMillis());
                this.configList.get(i).setFetchDelay(config.getFetchDelay());
                if (this.configList.get(i).getCb() == 1) {
                    cbOneConfigList.add(this.configList.get(i));
                    cbOneCount = cbOneConfigList.size();
                } else if (this.configList.get(i).getCb() == 2) {
                    cbTwoConfigList.add(this.configList.get(i));
                }
                this.configList.get(i).setRequestTimeout(mTimeout - 200);
            }
            // The auction timeout is mTimeout − 50 ms, raised to 3500 ms when that is 2500 or
            // less. Example: 3000 gives 2950; 2000 gives 1950, which becomes 3500.
            long time = mTimeout - 50;
            if (time <= 2500) {
                time = 3500;
            }
            messageHandler.sendEmptyMessageDelayed(1, time);

            for (int i = 0; i < cbOneConfigList.size(); i++) {//取一个配置去请求竞价
                final ConfigResponseModel.Config config1 = cbOneConfigList.get(i);
                // Each cb 1 config gets an initial report body with type 100 and price 0 in the
                // batch that is sent right away or by message 619.
                reportBodies.add(ReportBodyFactory.create(this.context, config1, "0", 100, 0.0));
                // The delayed display check may have set the handler to null, so it is recreated
                // before bid requests are posted.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Each post builds a BidRequest for one cb 1 config, with a
                // SplashBidReportListener bound to this manager and a SplashRequestCallback bound
                // to this manager and the caller's listener.
                handler.post(() ->
                        new BidRequest(this.context,
                                config1,
                                new SplashBidReportListener(this),
                                new SplashRequestCallback(this, spreadKeepListener)
                        ));
            }

            // With no cb 2 configs, nothing will post message 619, so the initial batch is sent at
            // once; otherwise it goes to the queue and is sent when the queue finishes.
            if (cbTwoConfigList.isEmpty()) {
                ReportHttpClient.getInstance(this.context).report(this.context,
                        reportBodies, spaceId);
            } else {
                initBiddingLoader(cbTwoConfigList, reportBodies, spreadKeepListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the cb 2 queue with three callbacks: bid results are buffered with the same ar or
     * twoar labelling as reportAdResult and then trigger dispatchBidding; ad events are forwarded
     * to spreadListener, keepListener or splashRenderer; and completion posts message 619 to send
     * the initial batch.
     */
    private void initBiddingLoader(List<ConfigResponseModel.Config> configList, final List reportBodies,
                                   final SpreadKeepListener keepListener) {
        biddingLoader = new BiddingQueue2(context,
                configList,
                reportBodies,
                new AdResultCallback() {
                    @Override
                    public void onResult(ConfigResponseModel.Config config,
                                         int price,
                                         int reportType,
                                         String sendMsg) {
                        // Results from the queue go into reportBodyList whatever the auction
                        // state, unlike reportAdResult, which reports directly once bidding is
                        // over.
                        if (1 == reportType && "0".equals(sendMsg)) {
                            config.setCurrentPirce(price);
                            if (!arFlagSent) {
                                reportBodyList.add(ReportBodyFactory.create(context, config, sendMsg, reportType, price));
                                arFlagSent = true;
                            } else {
                                reportBodyList.add(ReportBodyFactory.create(context, config, sendMsg, 11, price));
                            }
                        } else {
                            reportBodyList.add(ReportBodyFactory.create(context, config, sendMsg, reportType, price));
                        }
                        //需要去优先级筛选
                        dispatchBidding();
                    }
                },
                new AdEventCallback() {
                    @Override
                    public void onAdClick() {
                        spreadListener.onAdClick();
                    }

                    @Override
                    public void onAdReceived() {
                        keepListener.onAdReceived();
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // Only takes effect when showSplash has already created a template
                        // renderer for the winning NativeExpressADView.
                        if (splashRenderer != null) {
                            splashRenderer.onRenderSuccess(nativeExpressADView);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        spreadListener.onAdClose("");
                    }

                    @Override
                    public void onAdDisplay(String statCode) {
                        spreadListener.onAdDisplay(statCode);
                    }
                },
                new BidFinishListener() {
                    @Override
                    public void onFinish() {
                        // Sent through messageHandler so that the batch is sent on the main
                        // thread, and so that finishBidding can drop it by clearing pending
                        // messages.
                        messageHandler.sendEmptyMessage(619);
                    }
                });
    }
}
