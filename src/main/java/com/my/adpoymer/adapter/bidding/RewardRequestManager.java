/*
 * Coordinates one reward-video auction and then shows its winner. loadAds stamps every config,
 * schedules a deadline message, creates an adapter for each cb-1 config and hands the cb-2 configs
 * to startBidding. Each result comes back through ResultForwarder or the BiddingManager callback
 * and runs tryShowCandidates, which may end the auction early. finishBidding runs only once,
 * guarded by dispatched: it picks the winner, sends win and loss notices, fills bid info into the
 * buffered reports and sends them. showAd has to come after that, because it reads winnerConfig
 * and routes the chosen SDK's callbacks through adListener.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.model.BinInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportBodyFactory;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.http.ReportHttpClient;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Runs one reward-video auction. Configs with cb 1 load through RewardVideoBiddingAdapter and
 * configs with cb 2 go to BiddingManager. The highest loaded price wins, with ties going to the
 * highest priority. showAd shows the winner, and the collected report bodies are sent once when
 * the auction finishes.
 */
public class RewardRequestManager {

    /**
     * Highest loaded price, set by finishBidding, and 0 when nothing loaded. Every buffered report
     * whose upperPrice equals it is marked as the winning report.
     */
    private int bestPrice;
    /**
     * Second-highest loaded price. It equals bestPrice when only one config loaded or when the top
     * two tie. It is passed to notifyBidWin.
     */
    private int secondPrice;
    /**
     * Every config from loadAds, kept in a raw list and cast to Config at each use. loadAds
     * appends with addAll, so a second call on the same instance adds to the earlier configs.
     * finishBidding removes the winner so that the loss loop leaves it out.
     */
    private List configList = new ArrayList<>();
    /**
     * This starts as an empty Config rather than null, so showAd relies on its getObject() null
     * check to refuse showing before an auction has a winner.
     */
    private ConfigResponseModel.Config winnerConfig = new ConfigResponseModel.Config();
    /**
     * Report bodies from cb-2 results, and from cb-1 results that arrive before the reports are
     * sent. finishBidding writes the bid outcome into each one and sends them all in a single
     * call.
     */
    private  List reports = new ArrayList();
    private AdEventListener3 listener;
    /**
     * Main-looper handler that posts the creation of each cb-1 adapter and the delayed show check.
     * The show check can set it to null, and loadAds creates it again.
     */
    private Handler timeoutHandler;
    /**
     * Limits the ClickReporter call to the first click on this instance, whichever SDK shows the
     * ad.
     */
    private boolean clicked;
    /**
     * Written as im by adListener.onAdShow and read by the delayed check in showAd.
     */
    private ClientParam.StatisticsType lastStatType ;
    /**
     * The Context from loadAds, used for every report and HTTP call. recordReport does nothing
     * while this is null.
     */
    private Context bestConfigFieldsPlaceholder;
    /**
     * Number of cb-1 configs. It is compared with failCount to tell when every cb-1 load has
     * reported back.
     */
    private int loadedCount = 0;
    /**
     * Package-private so that ResultForwarder can increment it. It counts each cb-1 result,
     * whether the load succeeded or failed, and loadAds resets it.
     */
    int failCount = 0;
    /**
     * The cbrt of the request config. It scales outPrice in the reports and in showAd, and starts
     * at 1 so prices stay unchanged before loadAds.
     */
    private double rate;
    /**
     * Stays null when there are no cb-2 configs, which is why every stop() call is null-checked.
     */
    private BiddingManager biddingManager;
    /**
     * Limits onAdPresent and notifyBidWin to the first winner assignment.
     */
    private boolean winnerShown;
    /**
     * Shared by the cb-1 and cb-2 paths. Only the first successful result is recorded with its own
     * code; each later success uses code 11.
     */
    private boolean arSent;
    /**
     * Main-looper handler. Message 1 is the auction deadline and message 623 means BiddingManager
     * has finished.
     */
    Handler handler;
    /**
     * Used to fill bidSucPlatform in the winning reports.
     */
    private String winnerPlatformId;
    private String spaceId;
    /**
     * rpr times 100 minus 100; for example, rpr 1.3 gives 30.
     */
    private int priceRatio;
    /**
     * A random value between half of priceRatio and priceRatio.
     */
    private int randomRatio;
    /**
     * One code-100 body per cb-1 config. It is sent at once when there are no cb-2 configs, and
     * otherwise when message 623 arrives.
     */
    private List initReports;
    /**
     * Drawn once per auction in 0 to 99 and passed to every win and loss notice.
     */
    private int randomPercent;


    public RewardRequestManager() {
        rate = 1;
        clicked = false;
        lastStatType = null;
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Built on the main looper, so the deadline and the 623 send both run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                int code = message.what;
                if (code == 1) {
                    // The deadline that loadAds posts after delay ms. finishBidding returns at
                    // once if the auction has already ended.
                    finishBidding(2);
                } else if (code == 623) {
                    // Sent when BiddingManager reports that it has finished. initReports must
                    // already have been built by loadAds.
                    ReportHttpClient.getInstance(bestConfigFieldsPlaceholder).sendReports(bestConfigFieldsPlaceholder,initReports,spaceId);
                }
            }
        };
    }


    /**
     * Forwards to the caller's listener, which stays null until loadAds runs. onAdShow also
     * records im so the delayed check in showAd skips its report.
     */
    private final AdEventListener3 adListener = new AdEventListener3() {
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        public void onAdFailed(String reason) {
            if (listener != null) {
                listener.onAdFailed(reason);
            }
        }

        public void onAdPresent(int temp) {
            if (listener != null) {
                listener.onAdPresent(temp);
            }
        }

        public void onAdReceived() {
            if (listener != null) {
                listener.onAdReceived();
            }
        }

        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
            lastStatType = ClientParam.StatisticsType.im;
        }

        public void onRewardVerify(boolean result, int amount, String recordId) {
            if (listener != null) {
                listener.onRewardVerify(result, amount, recordId);
            }
        }

        public void onRewardVideoCached() {
            if (listener != null) {
                listener.onRewardVideoCached();
            }
        }

        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    };

    /**
     * Makes finishBidding act once. A later deadline or result cannot pick a second winner or send
     * the reports again.
     */
    private boolean dispatched = false;


    /**
     * Runs after every result. It takes the highest loaded price, keeps each config at that price
     * and at the highest priority among them, and then decides whether to end the auction.
     * Example: a cb-1 config has loaded at 300 and an unrequested cb-2 config offers 500. Then
     * maxLoadedPrice 300 is below maxPendingPrice 500, so nothing ends, and the auction waits for
     * cb-2 or the deadline.
     */
    final void tryShowCandidates() {
        int i;
        List candidates = new ArrayList();
        int i2 = 0;
        for (i = 0; i < configList.size(); i++) {
            if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()) {
                candidates.add(Integer.valueOf(((ConfigResponseModel.Config) configList.get(i)).getPrice()));
            }
        }
        // With no config loaded, no decision is made and the auction waits for more results or
        // message 1.
        if (candidates.size() > 0) {
            Collections.sort(candidates);
            List<ConfigResponseModel.Config> configs = new ArrayList<>();
            // The list is sorted ascending, so the last entry is the highest; for example, [120,
            // 80, 200] gives 200.
            int maxPrice = ((Integer) candidates.get(candidates.size() - 1)).intValue();
            // Matches on price alone, so any config whose price equals the top loaded price is
            // kept.
            for (i = 0; i < configList.size(); i++) {
                if (((ConfigResponseModel.Config) configList.get(i)).getPrice() == maxPrice) {
                    configs.add((ConfigResponseModel.Config) configList.get(i));
                }
            }
            List temPriority = new ArrayList();
            for (ConfigResponseModel.Config config1 : configs) {
                temPriority.add(Integer.valueOf(config1.getPriority()));
            }
            Collections.sort(temPriority);
            int maxPriority = ((Integer) temPriority.get(temPriority.size() - 1)).intValue();
            // Walks configs by index i2. Each config with the top priority gets the check, so ties
            // can call finishBidding more than once, and it returns after the first time.
            while (true) {
                int i3 = i2;
                if (i3 < configs.size()) {
                    if (((ConfigResponseModel.Config) configs.get(i3)).getPriority() == maxPriority) {
                        ConfigResponseModel.Config c = (ConfigResponseModel.Config) configs.get(i3);
                        // True when every cb-1 load has reported. With no cb-1 configs both
                        // counters stay 0, so the first cb-2 result already takes this branch.
                        if (loadedCount == failCount) {
                            // A cb-2 config at the top price ends the auction at once and stops
                            // the remaining bidding.
                            if (c.getCb() == 2) {
                                finishBidding(1);
                                if (biddingManager != null) {
                                    biddingManager.stop();
                                }
                            } else if (c.getCb() == 1) {
                                updateMaxPrices();
                                // A cb-1 leader ends the auction only if no unrequested cb-2
                                // config offers more; a tie at equal price counts as a win for
                                // cb-1.
                                if (maxLoadedPrice >= maxPendingPrice) {
                                    finishBidding(1);
                                    if (biddingManager != null) {
                                        biddingManager.stop();
                                    }
                                }
                            }
                        } else {
                            // cb-1 loads are still outstanding, so the auction does not end.
                            // Bidding is stopped early only when cb-1 already matches or beats
                            // every unrequested cb-2 price.
                            updateMaxPrices();
                            if (maxLoadedPrice >= maxPendingPrice && biddingManager != null) {
                                biddingManager.stop();
                            }
                        }
                    }
                    i2 = i3 + 1;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Both fields are recomputed by updateMaxPrices and are 0 when there is no matching config.
     */
    private int maxLoadedPrice = 0;
    private int maxPendingPrice = 0;
    /**
     * Compares the prices of loaded cb-1 configs with the prices of cb-2 configs that are not yet
     * requested. Both maxima reset to 0 first, so with no pending cb-2 config any loaded cb-1
     * price satisfies the check in tryShowCandidates.
     */
    public void updateMaxPrices() {
        maxLoadedPrice = 0;
        maxPendingPrice = 0;
        List loadedPrices = new ArrayList<>();
        List pendingBiddingPrices = new ArrayList<>();

        for (int i = 0; i < configList.size(); i++) {
            if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()&&((ConfigResponseModel.Config) configList.get(i)).getCb()==1) {
                loadedPrices.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            } else if (((ConfigResponseModel.Config) configList.get(i)).isIsrequested()==false&&((ConfigResponseModel.Config) configList.get(i)).getCb()==2) {
                pendingBiddingPrices.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            }
        }
        if (!loadedPrices.isEmpty()) {
            Collections.sort(loadedPrices);
            maxLoadedPrice = (int) loadedPrices.get(loadedPrices.size() - 1);
        }
        if (!pendingBiddingPrices.isEmpty()) {
            Collections.sort(pendingBiddingPrices);
            maxPendingPrice = (int) pendingBiddingPrices.get(pendingBiddingPrices.size() - 1);
        }

    }

    /**
     * Ends the auction. It ranks the loaded configs, picks the winner, sends win and loss notices,
     * and fills the bid outcome into every buffered report before sending them. Any exception is
     * printed, and dispatched is already true by then, so the auction is not retried.
     */
    private void finishBidding(int reason) {
        try {
            if (dispatched) {
                return;
            }
            // Set before any work, so a second call made while this one runs returns at once.
            dispatched = true;
            List<Integer> prices = new ArrayList<>();
            for (int i = 0; i < configList.size(); i++) {
                if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()) {
                    LogUtil.debug("====广告成功 isLoaded PlatformId: " + ((ConfigResponseModel.Config) configList.get(i)).getPlatformId() + "========");
                    prices.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
                }
            }

            // When nothing loaded, onAdFailed("8515") goes to the caller, and the reports are
            // still sent with bestPrice 0.
            if (!prices.isEmpty()) {
                Collections.sort(prices);
                //最高价、次高价
                int temPrice = prices.get(prices.size() - 1);
                bestPrice = temPrice;
                // Loaded prices [150, 300, 300] give best 300 and second 300, and [200] gives 200
                // for both.
                if (prices.size() > 1) {
                    secondPrice = prices.get(prices.size() - 2);
                }else {
                    secondPrice = bestPrice;
                }

                List<ConfigResponseModel.Config> bestConfigs = new ArrayList<>();
                for (int i = 0; i < configList.size(); i++) {
                    // Unlike tryShowCandidates, only loaded configs can be picked here.
                    if (((ConfigResponseModel.Config) configList.get(i)).isLoaded() && ((ConfigResponseModel.Config) configList.get(i)).getPrice() == temPrice) {
                        bestConfigs.add((ConfigResponseModel.Config) configList.get(i));
                    }
                }
                List temPriority = new ArrayList();
                for (ConfigResponseModel.Config config1 : bestConfigs) {
                    temPriority.add(Integer.valueOf(config1.getPriority()));
                }
                Collections.sort(temPriority);
                //最高优先级
                int maxPriority = ((Integer) temPriority.get(temPriority.size() - 1)).intValue();
                Random random = new Random();
                randomPercent = random.nextInt(100);

                // Each tied top-priority config is assigned to winnerConfig in turn and removed
                // from configList, so the last one in list order is what showAd uses. winnerShown
                // lets only the first of them trigger onAdPresent and notifyBidWin.
                for (int j = 0; j < bestConfigs.size(); j++) {

                    if (((ConfigResponseModel.Config) bestConfigs.get(j)).getPriority() == maxPriority) {
                        winnerConfig = ((ConfigResponseModel.Config) bestConfigs.get(j));
                        priceRatio = (int) (winnerConfig.getRpr() * 100 - 100);
                        double rndRatio = (new Random().nextDouble());
                        // With priceRatio 30, half is 15 (integer division), so the result is
                        // rndRatio × 15 + 15, which falls in [15, 30).
                        randomRatio = (int) (rndRatio * (priceRatio - priceRatio / 2) + priceRatio / 2);
                        // The winner leaves configList so the loss loop below does not notify it.
                        configList.remove(winnerConfig);
                        winnerPlatformId = winnerConfig.getPlatformId();
                        if (!winnerShown) {
                            winnerShown = true;
                            adListener.onAdPresent(temPrice);
                            if (winnerConfig.isBidding()) {
                                DensityUtil.notifyBidWin(winnerConfig.getObject(), winnerConfig.getPrice(), secondPrice, priceRatio, randomRatio,randomPercent);
                            }
                        }
                    }
                }
                // 通知其他竞价平台竞价失败
                for (int i20 = 0; i20 < configList.size(); i20++) {
                    // Each remaining bidding config, loaded or not, gets a loss notice that
                    // carries bestPrice as the winning price.
                    if (((ConfigResponseModel.Config) configList.get(i20)).isBidding()) {
                        DensityUtil.notifyBidLoss(((ConfigResponseModel.Config) configList.get(i20)).getObject(), bestPrice, ((ConfigResponseModel.Config) configList.get(i20)).getPrice(), priceRatio, randomRatio,randomPercent);
                    }
                }
            } else {
                adListener.onAdFailed("8515");
            }
            // Removes the pending deadline message, and also any 623 message not yet handled.
            handler.removeCallbacksAndMessages(null);
                // A report whose upperPrice equals bestPrice is marked as won, with outPrice
                // bestPrice × rate; for example, 300 at rate 0.9 gives 270. Every other report
                // gets fail and undisplay reason 3. Reports from tied platforms are all marked as
                // won.
                for (MyReportBody myReportBody : (List<MyReportBody>) reports) {
                    BinInfo be = myReportBody.getBidInfo();
                    if (myReportBody.getBidInfo().getUpperPrice() == bestPrice) {
                        be.setOutPrice((int) (bestPrice * rate));
                        be.setBidSucPlatform(DensityUtil.platformCode(winnerPlatformId));
                    } else {
                        be.setBidFailReason(3);
                        be.setUndisplayReason(3);
                    }
                    be.setUpperPrice(myReportBody.getBidInfo().getUpperPrice());
                    be.setCurrerntRate(rate);
                    be.setBidFailPrice(bestPrice);
                    myReportBody.setBidInfo(be);
                }
            // From now on recordReport stops buffering and reports directly.
            reported = true;
            ReportHttpClient.getInstance(bestConfigFieldsPlaceholder).sendReports(bestConfigFieldsPlaceholder,reports,spaceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean reported = false;

    /**
     * Called through ResultForwarder for cb-1 results. A success stores adPrice as the current
     * price. The first success overall is recorded as ar with its own code, later successes as
     * twoar with code 11, and failures as fl. Until the reports are sent, each result is buffered
     * into reports. After a winner is shown, a result is dropped when its platform already has a
     * buffered report, and otherwise it is sent directly through reportStatistics.
     */
    final void recordReport(ConfigResponseModel.Config config, int adPrice, int errorCode, String errorInfo) {
        if (bestConfigFieldsPlaceholder == null) {
            return;
        }
        // Success needs both code 1 and info "0"; for example, (1, "") counts as a failure.
        boolean isSuccess = errorCode == 1 && "0".equals(errorInfo);
                    if (isSuccess) {
                        config.setCurrentPirce(adPrice);
                    }

                    ClientParam.StatisticsType statisticsType;
                    int finalReason;
                    if (isSuccess) {
                        if (!arSent) {
                            statisticsType = ClientParam.StatisticsType.ar;
                            finalReason = errorCode;
                             arSent = true;
                        } else {
                            statisticsType = ClientParam.StatisticsType.twoar;
                            finalReason = 11;
                        }
                    } else {
                        statisticsType = ClientParam.StatisticsType.fl;
                        finalReason = errorCode;
                    }
                    // This runs after the success test, so an empty info is sent as "0" but still
                    // counts as a failure.
                    if (TextUtils.isEmpty(errorInfo)) {
                        errorInfo = "0";
                    }
                    // If the auction ended without a winner, or the reports are already sent,
                    // control falls through to the direct report.
                    if (!winnerShown || !dispatched) {
                        // 竞价结果未上报前先缓存，之后直接上报
                        if (!reported) {
                            this.reports.add(ReportBodyFactory.create(bestConfigFieldsPlaceholder, config, errorInfo, finalReason, adPrice));
                            return;
                        }
                    } else if (this.reports != null) {
                        Iterator it = this.reports.iterator();
                        boolean contains = false;
                        while (it.hasNext()) {
                            MyReportBody reportBody = (MyReportBody) it.next();
                            // A buffered body matches when mapPlatformId of its platformId equals
                            // the config's platformId. Null bodies and ids that map to empty are
                            // skipped.
                            if (!(reportBody == null || TextUtils.isEmpty(DensityUtil.mapPlatformId(reportBody.getPlatformId())) || !DensityUtil.mapPlatformId(reportBody.getPlatformId()).equals(config.getPlatformId()))) {
                                contains = true;
                                break;
                            }
                        }
                        if (contains) {
                            return;
                        }
                    }
                    AdEventReporter.reportStatistics(bestConfigFieldsPlaceholder, statisticsType, config, errorInfo, null);

    }

    /**
     * The result callback buffers every cb-2 result into reports, using the same ar and code-11
     * rule and without checking reported, and then runs tryShowCandidates. The finish listener
     * posts 623 so that initReports is sent on the main looper.
     */
    private void startBidding(List cb2Configs, List initReports, AdEventListener3 adEventListener3) {
        this.biddingManager = new BiddingManager(this.bestConfigFieldsPlaceholder, cb2Configs,initReports, adEventListener3, new AdResultCallback() {
            @Override
            public void onResult(ConfigResponseModel.Config config, int adPrice, int errorCode, String errorInfo) {
                if (errorCode == 1 && "0".equals(errorInfo)) {
                    config.setCurrentPirce(adPrice);
                    if (!arSent) {
                        reports.add(ReportBodyFactory.create(bestConfigFieldsPlaceholder, config, errorInfo, errorCode, adPrice));
                        arSent = true;
                    } else {
                        reports.add(ReportBodyFactory.create(bestConfigFieldsPlaceholder, config, errorInfo, 11, adPrice));
                    }
                } else {
                    reports.add(ReportBodyFactory.create(bestConfigFieldsPlaceholder, config, errorInfo, errorCode, adPrice));
                }
                tryShowCandidates();
            }
        }, new BidFinishListener() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(623);
            }
        });
    }

    /**
     * Shows winnerConfig through the SDK that matches its object. Each branch checks
     * ActivityUtil.hasClass for that SDK's class before testing instanceof, and most branches cast
     * context to Activity. Exceptions are printed, not thrown.
     */
    public void showAd(Context context) {
        try {
            ConfigResponseModel.Config config = this.winnerConfig;
            if (config == null || config.getObject() == null) {
                LogUtil.debug("=====showMyAd  showAd Object null======");
            } else {
                LogUtil.debug("=====showMyAd getObject======");
                // The outPrice is the current price scaled by rate; for example, 500 at rate 0.8
                // gives 400.
                this.winnerConfig.setOutPrice((int) (((double) this.winnerConfig.getCurrentPirce()) * this.rate));
                if (ActivityUtil.hasClass("com.qq.e.ads.rewardvideo.RewardVideoAD") && (this.winnerConfig.getObject() instanceof RewardVideoAD)) {
                    ((RewardVideoAD) this.winnerConfig.getObject()).showAD((Activity) context);
                } else if (ActivityUtil.hasClass("com.kwad.sdk.api.KsRewardVideoAd") && (this.winnerConfig.getObject() instanceof KsRewardVideoAd)) {
                    ((KsRewardVideoAd) this.winnerConfig.getObject()).setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        public void onAdClicked() {
                            if (!clicked) {
                                clicked = true;
                                // Reports action 3 with info "0" when the status is false, and
                                // with "300" when it is true.
                                ClickReporter.reportClick(winnerConfig.getTc(), statu -> {
                                    if (!statu) {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "0");
                                    } else {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "300");
                                    }
                                });
                            }
                            adListener.onAdClick();
                        }

                        public void onExtraRewardVerify(int rewardType) {
                        }

                        public void onPageDismiss() {
                            adListener.onAdClose();
                        }

                        public void onRewardVerify() {
                            adListener.onRewardVerify(true, winnerConfig.getVideoRewardAmount(), winnerConfig.getVideoRewardName());
                        }

                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                        }

                        public void onRewardVerify(Map map) {
                            adListener.onRewardVerify(true, winnerConfig.getVideoRewardAmount(), winnerConfig.getVideoRewardName());
                        }

                        public void onVideoPlayEnd() {
                            adListener.onVideoComplete();
                        }

                        public void onVideoPlayError(int what, int extra) {
                        }

                        public void onVideoPlayStart() {
                            adListener.onAdShow();
                            // The current price is reset to the config price when the video
                            // starts, before action 2 is reported.
                            winnerConfig.setCurrentPirce(winnerConfig.getPrice());
                            AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 2, "0");
                        }

                        public void onVideoSkipToEnd(long time) {
                            adListener.onAdClose();
                        }
                    });
                    ((KsRewardVideoAd) this.winnerConfig.getObject()).showRewardVideoAd((Activity) context, null);
                } else if (ActivityUtil.hasClass("com.bytedance.sdk.openadsdk.TTRewardVideoAd") && (this.winnerConfig.getObject() instanceof TTRewardVideoAd)) {
                    ((TTRewardVideoAd) this.winnerConfig.getObject()).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClose() {
                            adListener.onAdClose();
                        }

                        @Override
                        public void onAdShow() {
                            adListener.onAdShow();
                            winnerConfig.setCurrentPirce(winnerConfig.getPrice());
                            try {
                                // For this SDK the show-time ecpm, when present, replaces the
                                // price. If reading it throws, the error is printed and action 2
                                // is still reported.
                                if (((TTRewardVideoAd) winnerConfig.getObject()).getMediationManager().getShowEcpm().getEcpm() != null) {
                                    winnerConfig.setCurrentPirce(DensityUtil.parseEcpm(((TTRewardVideoAd) winnerConfig.getObject()).getMediationManager().getShowEcpm().getEcpm()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 2, "0");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            adListener.onAdClick();
                            // Here the listener is called before the click guard, while the
                            // Kuaishou branch calls it after reporting.
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.reportClick(winnerConfig.getTc(), statu -> {
                                    if (!statu) {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "0");
                                    } else {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "300");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // The caller receives the platform's verify result with the configured
                            // amount and name.
                            adListener.onRewardVerify(rewardVerify, winnerConfig.getVideoRewardAmount(), winnerConfig.getVideoRewardName());
                        }

                        @Override
                        public void onSkippedVideo() {
                            adListener.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            adListener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                        }
                    });
                    ((TTRewardVideoAd) this.winnerConfig.getObject()).showRewardVideoAd((Activity) context);
                } else if (this.winnerConfig.getObject() instanceof MyVideoManger) {
                    ((MyVideoManger) this.winnerConfig.getObject()).showAd();
                } else if (ActivityUtil.hasClass("com.telrono.advlib.core.IMultiAdObject") && (this.winnerConfig.getObject() instanceof IMultiAdObject)) {
                    ((IMultiAdObject) this.winnerConfig.getObject()).showRewardVideo((Activity) context, new AdRequestParam.ADRewardVideoListener() {
                        public void onAdClick(Bundle bundle) {
                            adListener.onAdClick();
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.reportClick(winnerConfig.getTc(), statu -> {
                                    if (!statu) {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "0");
                                    } else {
                                        AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 3, "300");
                                    }
                                });
                            }
                        }

                        public void onAdClose(Bundle bundle) {
                            adListener.onAdClose();
                        }

                        public void onAdShow(Bundle bundle) {
                            adListener.onAdShow();

                            winnerConfig.setCurrentPirce(winnerConfig.getPrice());
                            AdEventReporter.reportAction(bestConfigFieldsPlaceholder, winnerConfig, 2, "0");
                        }

                        public void onReward(Bundle bundle) {
                            adListener.onRewardVerify(true, winnerConfig.getVideoRewardAmount(), winnerConfig.getVideoRewardName());
                        }

                        public void onSkippedVideo(Bundle bundle) {
                            adListener.onAdClose();
                        }

                        public void onVideoComplete(Bundle bundle) {
                            adListener.onVideoComplete();
                        }

                        public void onVideoError(Bundle bundle) {
                        }
                    });
                }
                if (this.timeoutHandler != null) {
                    // After AdConfig2.intervalMs, if neither im nor two has been recorded, event
                    // 21 is reported. timeoutHandler is then nulled, so later showAd calls
                    // schedule no check until loadAds recreates it.
                    this.timeoutHandler.postDelayed(() -> {
                            ClientParam.StatisticsType statisticsType = lastStatType;
                        if (!(statisticsType == ClientParam.StatisticsType.im || statisticsType == ClientParam.StatisticsType.two)) {
                            // The handler is cleared first so the nulling below leaves no queued
                            // work behind.
                            timeoutHandler.removeCallbacksAndMessages(null);
                            timeoutHandler = null;
                            AdEventReporter.reportEvent(bestConfigFieldsPlaceholder, winnerConfig, 21, "0", null);
                        }
                    }, AdConfig2.intervalMs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the auction. The request config supplies rate, spaceId, tc and fetch delay, which are
     * stamped onto every config in list, and message 1 is scheduled to fire after delay ms as the
     * deadline. cb-1 configs each get a code-100 initReport and an adapter. cb-2 configs go to
     * startBidding. Configs with any other cb value are stamped and stay in configList, but no
     * load is started for them.
     */
    public void loadAds(Context context, ConfigResponseModel.Config config, int delay, List list, AdEventListener3 adlist) {
        List cb1Configs;
        try {
            LogUtil.debug("---Reward Request Manager time---"  + delay);
            bestConfigFieldsPlaceholder = context;
            listener = adlist;
            rate = config.getCbrt();
            spaceId = config.getSpaceId();
            configList.addAll(list);
            // Only failCount is reset here. loadedCount is overwritten below only when at least
            // one cb-1 config exists.
            failCount = 0;

            List cb2Configs = new ArrayList<>();
            cb1Configs = new ArrayList<>();

            initReports = new ArrayList<>();
            handler.sendEmptyMessageDelayed(1, delay);
            for (int i = 0; i < configList.size(); i++) {
                ((ConfigResponseModel.Config) configList.get(i)).setCbrt(rate);
                ((ConfigResponseModel.Config) configList.get(i)).setTc(config.getTc());
                ((ConfigResponseModel.Config) configList.get(i)).setAdqingqiuTime(System.currentTimeMillis());
                ((ConfigResponseModel.Config) configList.get(i)).setFetchDelay(config.getFetchDelay());
                if (((ConfigResponseModel.Config) configList.get(i)).getCb() == 1) {
                    cb1Configs.add((ConfigResponseModel.Config) configList.get(i));
                    // Ends up as the number of cb-1 configs.
                    loadedCount = cb1Configs.size();
                } else if (((ConfigResponseModel.Config) configList.get(i)).getCb() == 2) {
                    cb2Configs.add((ConfigResponseModel.Config) configList.get(i));
                }
            }

            for (int k = 0; k < cb1Configs.size(); k++) {
                final ConfigResponseModel.Config curConfig = (ConfigResponseModel.Config) cb1Configs.get(k);
                initReports.add(ReportBodyFactory.create(bestConfigFieldsPlaceholder, curConfig, "0", 100, 0.0));
                // Recreates the handler in case the show check in showAd set it to null.
                if (this.timeoutHandler == null) {
                    this.timeoutHandler = new Handler(Looper.getMainLooper());
                }
                // The adapter is built inside a post, so it is constructed on the main looper with
                // a ResultForwarder bound to this manager.
                this.timeoutHandler.post(() -> new RewardVideoBiddingAdapter(this.bestConfigFieldsPlaceholder, curConfig, adlist, new ResultForwarder(this)));

            }

            // With no cb-2 configs the initial reports go out now, because no 623 message will
            // ever arrive.
            if (cb2Configs.isEmpty()) {
                //发起load-end
                ReportHttpClient.getInstance(bestConfigFieldsPlaceholder).sendReports(bestConfigFieldsPlaceholder,initReports,spaceId);
            } else {
                startBidding(cb2Configs,initReports, adlist);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
