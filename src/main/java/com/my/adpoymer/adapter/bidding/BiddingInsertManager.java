/*
 * Runs one interstitial ad space. It requests ads from several ad network configs, picks a winner
 * by price and then by priority, shows it through the matching SDK or one of this package's native
 * views, and reports bid and display events. loadAds starts the work: it splits configs by their
 * cb value, creates a BiddingAdapter for each cb 1 config and a CbAdManager for the cb 2 configs,
 * and posts timer messages 1 and 2 to messageHandler. Load results arrive through
 * reportInsertEvent and the CbAdManager callback, which fill reportList and run
 * dispatchCbRequests. The first of an early decision, a first success or a timer calls
 * finishBidding, which picks the winner once through selectBiddingWinner and sends the batched
 * report. showAd displays currentConfig, and insertListener receives every SDK and view callback;
 * after a dismiss it can chain further ads from the remaining configList through
 * pickNextCandidate.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAd;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.interfaces.AdEventListener;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.InsertListener;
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class BiddingInsertManager {

    private Context context;
    /**
     * Candidates still in play. selectBiddingWinner and pickNextCandidate remove each config they
     * choose, so the remainder is the pool for loss notices and for ads chained after a dismiss.
     */
    private List<ConfigResponseModel.Config> configList = new ArrayList<>();
    /**
     * The config that showAd displays. selectBiddingWinner or pickNextCandidate sets it, and
     * pickNextCandidate leaves it null when no loaded candidate is left.
     */
    private ConfigResponseModel.Config currentConfig = new ConfigResponseModel.Config();
    private AdEventListener adListener;
    /**
     * Report bodies held until finishBidding sends them in one upload. reportInsertEvent adds to
     * it before that upload, and the CbAdManager result callback adds to it as well.
     */
    private List reportList = new ArrayList<>();
    /**
     * Count of cb 1 configs, set in loadAds. dispatchCbRequests compares it with biddingMode to
     * decide whether a leading bid may end bidding at once.
     */
    private int cbCount = 0;
    private String spaceId;
    /**
     * One event 100 body per cb 1 config. It is uploaded straight from loadAds when there are no
     * cb 2 configs, and otherwise through message 620 once CbAdManager signals it is finished.
     */
    private List biddingReports;
    int biddingMode = 0;

    private CbAdManager cbManager;
    /**
     * Set by finishBidding in phases 0 and 1. Once it is true, finishBidding returns at once, so
     * the batched upload in finishBidding runs at most once.
     */
    private boolean finished = false;
    /**
     * Set by the first successful load result, from either reportInsertEvent or the CbAdManager
     * callback. Later successes are then tagged event 11.
     */
    private boolean firstShown = false;
    /**
     * Set when the chain budget in openAdNumber reaches zero. After that, a dismiss is passed to
     * the caller instead of showing another ad.
     */
    private boolean dismissed = false;

    /**
     * Values of the last auction. topPrice and secondPrice are the best and runner-up loaded
     * prices. rprPercent, randomRate and randomSeed are the extra values passed with the win and
     * loss notices.
     */
    private int rprPercent, randomRate, randomSeed, topPrice, secondPrice;
    private String winnerPlatformId;
    private boolean clicked = false;
    /**
     * When it is 1 (and cbMode is 1), a dismiss shows the next loaded candidate instead of ending
     * the session.
     */
    private int dbOpen = 0;
    private boolean sdkFlag = false;
    private boolean displayed = false;
    /**
     * Budget of ads to show in one chain, taken from the space config. selectBiddingWinner counts
     * the winner against it, and onAdDismiss counts each chained ad.
     */
    private int openAdNumber = 0;
    /**
     * Overwritten with 1 in loadAds whatever value was passed in.
     */
    private int cbMode = 0;
    /**
     * Multiplier from the space config applied to prices to get out prices. For example, a price
     * of 1000 at 0.9 gives 900.
     */
    private double cbrtRate = 1.0;
    private boolean clickReported = false;
    /**
     * Stays null until the first forwarded display sets it to im. The showAd watchdog reads it to
     * decide whether to report event 21.
     */
    private ClientParam.StatisticsType statisticsType = null;

    /**
     * Used only by the showAd watchdog. The watchdog sets it to null when it reports, and the null
     * check in showAd then stops any further scheduling.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean timerScheduled = false;


    /**
     * Single sink for callbacks from every SDK branch and view in showAd, and from CbAdManager
     * events. Chaining, display counting and forwarding therefore behave the same for each
     * network.
     */
    final InsertListener insertListener = new InsertListener() {
        @Override
        public void onAdClick(String pId) {
            // A click turns off chaining: the next dismiss goes to the caller instead of showing
            // another ad.
            clicked = true;
            adListener.onAdClick();
        }

        @Override
        public void onAdDismiss(String pId) {
            // Because loadAds forces cbMode to 1, this needs dbOpen 1, no click, budget not used
            // up and candidates left. Example: openAdNumber 3 becomes 2 when the winner is chosen.
            // The first dismiss lowers it to 1 and shows the next ad. The second lowers it to 0,
            // sets dismissed and still shows one more. The third dismiss is passed on, so three
            // ads are shown in total.
            if (1 == dbOpen && 1 == cbMode && !clicked && !dismissed && !configList.isEmpty()) {
                openAdNumber--;
                if (openAdNumber <= 0) {
                    dismissed = true;
                }
                // When no loaded candidate remains, pickNextCandidate passes onAdDismiss to the
                // caller itself and leaves currentConfig null, so the check below skips showAd.
                pickNextCandidate();
                if (currentConfig != null) {
                    showAd(context);
                }
            } else {
                adListener.onAdDismiss();
            }
        }

        @Override
        public void onAdDisplay(String pId) {
            // Only the first display is forwarded and reported as event 2. It also sets
            // statisticsType to im, which stops the showAd watchdog from reporting event 21.
            // Later displays, from chained ads, are reported as event 20 and counted per space.
            if (!displayed) {
                displayed = true;
                adListener.onAdDisplay();
                statisticsType = ClientParam.StatisticsType.im;
                AdEventReporter.reportEvent(context, currentConfig, 2, "0");
            } else {
                AdEventReporter.reportEvent(context, currentConfig, 20, "0");
                // 重复展示：累计次数并记录时间
                SpUtil.saveCount(context, "fre" + currentConfig.getSpaceId(), SpUtil.getCount(context, "fre" + currentConfig.getSpaceId()) + 1);
                SpUtil.saveCount(context, "dlsb", SpUtil.getCount(context, "dlsb" + currentConfig.getSpaceId()) + 1);
                SpUtil.saveTime(context, "dis" + currentConfig.getSpaceId(), System.currentTimeMillis());
            }
        }

        @Override
        public void onAdFailed(String pId) {
            // Passes the code on unchanged. finishBidding and showAd also report their own failure
            // codes through this path.
            adListener.onAdFailed(pId);
        }

        @Override
        public void onAdReceived(String pId) {
            adListener.onAdReceived();
        }

        @Override
        public void onRenderSuccess() {
            LogUtil.log("=== insert Request Manager onRenderSuccess ===");
        }
    };

    /**
     * Main-thread timer and report handler. Message 1 is the outTime deadline and always closes
     * bidding. Message 2 is the earlier wt point, where a winner can be picked without closing.
     * Message 620 uploads biddingReports when CbAdManager finishes. finishBidding clears every
     * pending message.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finishBidding(1);
                    break;
                case 2:
                    finishBidding(2);
                    break;
                case 620://上报
                    ReportHttpClient.getInstance(context).report(context, biddingReports, spaceId);
                    break;
            }
        }
    };
    /**
     * Set by the first successful selectBiddingWinner. It makes onAdPresent, the win notice and
     * the openAdNumber decrement happen once, and it makes finishBidding keep the existing winner.
     */
    private boolean winnerChosen = false;
    /**
     * Set once finishBidding has uploaded reportList. From then on, reportInsertEvent stops
     * batching and sends results one by one.
     */
    private boolean reported = false;
    /**
     * Filled by computeCbPrices. Each is 0 when there is no matching config.
     */
    private int cb1MaxPrice = 0;
    private int cb2MaxPrice = 0;

    /**
     * Picks the highest-priced config that is loaded and has an ad object, and breaks price ties
     * by the highest priority. It returns false without changing any field when no such config
     * exists. On success it stores the prices, removes the winner from configList and sends win
     * and loss notices.
     */
    private boolean selectBiddingWinner() {
        ArrayList list2 = new ArrayList();
        for (int i = 0; i < configList.size(); i++) {
            if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()
                    && ((ConfigResponseModel.Config) configList.get(i)).getObject() != null) {
                list2.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            }
        }
        if (!list2.isEmpty()) {
            // The sort is ascending, so the last element is the top price and the one before it is
            // the second price. Example: prices 300, 800 and 500 give top 800 and second 500. Two
            // bids of 800 give 800 for both. A single bid makes both equal.
            Collections.sort(list2);
            int topprice = (int) list2.get(list2.size() - 1);
            if (list2.size() > 1) {
                secondPrice = (int) list2.get(list2.size() - 2);
            } else {
                secondPrice = topprice;
            }
            topPrice = topprice;
            // Only loaded configs that have an object and carry the top price compete on priority.
            List listPriCandidates = new ArrayList();
            for (int i = 0; i < configList.size(); i++) {
                if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()
                        && ((ConfigResponseModel.Config) configList.get(i)).getPrice() == topprice
                        && ((ConfigResponseModel.Config) configList.get(i)).getObject() != null) {
                    listPriCandidates.add(((ConfigResponseModel.Config) configList.get(i)));
                }
            }
            ArrayList listPri = new ArrayList();
            for (ConfigResponseModel.Config config : ((List<ConfigResponseModel.Config>) listPriCandidates)) {
                listPri.add(config.getPriority());
            }
            Collections.sort(listPri);
            int toppri = (int) listPri.get(listPri.size() - 1);
            // Drawn once per auction as a value from 0 to 99. The same value goes to the win
            // notice and to every loss notice.
            randomSeed = new Random().nextInt(100);
            for (int i = 0; i < listPriCandidates.size(); i++) {
                if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getPriority() == toppri) {
                    currentConfig = ((ConfigResponseModel.Config) listPriCandidates.get(i));
                    double x = new Random().nextDouble();
                    // Turns rpr into a percentage above 100, then draws randomRate from the upper
                    // half of it. Example: rpr 1.5 gives rprPercent 50 and a half of 25 (integer
                    // division), so randomRate is (int)(x * 25 + 25), which lies between 25 and
                    // 49.
                    rprPercent = (int) (currentConfig.getRpr() * 100 - 100);
                    randomRate = (int) (x * (rprPercent - (rprPercent / 2)) + (rprPercent / 2));
                    // Removing the winner keeps it out of the loss notices below and out of later
                    // pickNextCandidate choices.
                    configList.remove(currentConfig);
                    winnerPlatformId = currentConfig.getPlatformId();
                    if (!winnerChosen) {
                        winnerChosen = true;
                        // Counts the winner as the first ad of the openAdNumber chain budget.
                        openAdNumber--;
                        adListener.onAdPresent(topprice);
                        if (currentConfig.isBidding()) {
                            // Only configs marked as bidding get a win notice. It carries their
                            // own price and the runner-up price.
                            DensityUtil.sendWinNotice(currentConfig.getObject(), currentConfig.getPrice(), secondPrice, rprPercent, randomRate, randomSeed);
                        }
                    }
                }

            }
            // Every remaining bidding config gets a loss notice with the winning price, whether it
            // loaded or not.
            for (int k = 0; k < configList.size(); k++) {
                if (((ConfigResponseModel.Config) configList.get(k)).isBidding()) {
                    // 通知其余竞价平台竞败
                    DensityUtil.sendLossNotice(((ConfigResponseModel.Config) configList.get(k)).getObject(), topPrice, ((ConfigResponseModel.Config) configList.get(k)).getPrice(), rprPercent, randomRate, randomSeed);
                }
            }

            return true;
        } else {
            return false;
        }

    }


    /**
     * Chooses the next ad to chain after a dismiss: the highest loaded price first, then the
     * highest priority. It removes the chosen config from configList. Unlike selectBiddingWinner,
     * it does not require an ad object and sends no notices. When no loaded config is left, it
     * sets openAdNumber to 0 and passes onAdDismiss to the caller.
     */
    private void pickNextCandidate() {
        if (configList == null || configList.isEmpty()) {
            openAdNumber = 0;
            adListener.onAdDismiss();
            return;
        }
        // Cleared first so that the caller's null check sees no candidate when nothing loaded is
        // left.
        currentConfig = null;
        //集合按照eCPM降序排列
        Collections.sort(configList, new Comparator<ConfigResponseModel.Config>() {
            @Override
            public int compare(ConfigResponseModel.Config a, ConfigResponseModel.Config b) {
                return Integer.compare(b.getPrice(), a.getPrice());
            }
        });
        ArrayList list2 = new ArrayList();
        for (int i = 0; i < configList.size(); i++) {
            if ((configList.get(i)).isLoaded()) {
                list2.add((configList.get(i)).getPrice());
            }
        }
        if (!list2.isEmpty()) {
            Collections.sort(list2);
            int topprice = (int) list2.get(list2.size() - 1);
            List listPriCandidates = new ArrayList();
            for (int i = 0; i < configList.size(); i++) {
                if ((configList.get(i)).isLoaded()
                        && (configList.get(i)).getPrice() == topprice) {
                    listPriCandidates.add((configList.get(i)));
                }
            }
            // A single top-priced candidate is taken as it is. Otherwise the highest priority
            // wins, and among equal priorities the last one in list order is kept.
            if (listPriCandidates.size() == 1) {
                currentConfig = ((ConfigResponseModel.Config) listPriCandidates.get(0));
            } else {
                ArrayList listPri = new ArrayList();
                for (ConfigResponseModel.Config config : ((List<ConfigResponseModel.Config>) listPriCandidates)) {
                    listPri.add(config.getPriority());
                }
                Collections.sort(listPri);
                int toppri = (int) listPri.get(listPri.size() - 1);
                for (int i = 0; i < listPriCandidates.size(); i++) {
                    if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getPriority() == toppri) {
                        currentConfig = ((ConfigResponseModel.Config) listPriCandidates.get(i));
                    }
                }
            }
            // If the remove throws, the exception is swallowed and control falls through to the
            // dismiss below, as if nothing were left.
            try {
                if (currentConfig != null) {
                    configList.remove(currentConfig);
                }
                return;
            } catch (Exception e) {

            }

        }
        openAdNumber = 0;
        adListener.onAdDismiss();

    }


    /**
     * Stores the best price among loaded cb 1 configs and the best price among cb 2 configs not
     * yet requested. Example: loaded cb 1 prices 400 and 700 with unrequested cb 2 prices 500 and
     * 900 give 700 and 900. Unloaded cb 1 configs and requested cb 2 configs are ignored, and each
     * maximum stays 0 when its list is empty.
     */
    public void computeCbPrices() {
        cb1MaxPrice = 0;
        cb2MaxPrice = 0;
        ArrayList listCB1 = new ArrayList();
        ArrayList listCB2 = new ArrayList();

        for (int i = 0; i < configList.size(); i++) {
            if (((ConfigResponseModel.Config) configList.get(i)).isLoaded() && ((ConfigResponseModel.Config) configList.get(i)).getCb() == 1) {
                listCB1.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            } else if (!(((ConfigResponseModel.Config) configList.get(i)).isIsrequested()) && ((ConfigResponseModel.Config) configList.get(i)).getCb() == 2) {
                listCB2.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            }
        }
        if (!listCB1.isEmpty()) {
            Collections.sort(listCB1);
            cb1MaxPrice = (int) listCB1.get(listCB1.size() - 1);
        }
        if (!listCB2.isEmpty()) {
            Collections.sort(listCB2);
            cb2MaxPrice = (int) listCB2.get(listCB2.size() - 1);
        }

    }

    /**
     * Runs after each CbAdManager result to decide whether bidding can end early or CbAdManager
     * can stop. It finds the top loaded price, but the candidate list below takes every config at
     * that price, loaded or not.
     */
    final void dispatchCbRequests() {
        ArrayList list2 = new ArrayList();
        for (int i = 0; i < configList.size(); i++) {
            if (((ConfigResponseModel.Config) configList.get(i)).isLoaded()) {
                list2.add(((ConfigResponseModel.Config) configList.get(i)).getPrice());
            }
        }
        if (!list2.isEmpty()) {
            Collections.sort(list2);
            int topprice = (int) list2.get(list2.size() - 1);
            List listPriCandidates = new ArrayList();
            for (int i = 0; i < configList.size(); i++) {
                if (((ConfigResponseModel.Config) configList.get(i)).getPrice() == topprice) {
                    listPriCandidates.add(((ConfigResponseModel.Config) configList.get(i)));
                }
            }
            ArrayList listPri = new ArrayList();
            for (ConfigResponseModel.Config config : ((List<ConfigResponseModel.Config>) listPriCandidates)) {
                listPri.add(config.getPriority());
            }
            Collections.sort(listPri);
            int toppri = (int) listPri.get(listPri.size() - 1);
            for (int i = 0; i < listPriCandidates.size(); i++) {
                // With biddingMode as loadAds leaves it (0), this branch is taken when no cb 1
                // configs were given, so cbCount is also 0.
                if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getPriority() == toppri && biddingMode == cbCount) {
                    // A cb 2 config leading the bidding ends it at once.
                    if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getCb() == 2) {
                        finishBidding(0);
                        if (cbManager != null) {
                            cbManager.stop();
                        }
                    } else if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getCb() == 1) {
                        computeCbPrices();
                        // A cb 1 leader ends bidding only if no unrequested cb 2 config offers
                        // more. Example: a leader at 700 against a pending cb 2 maximum of 900
                        // keeps waiting. Against 600, bidding is finished and CbAdManager stops.
                        if (cb1MaxPrice >= cb2MaxPrice) {
                            finishBidding(0);
                            if (cbManager != null) {
                                cbManager.stop();
                            }
                        }
                    }
                } else if (((ConfigResponseModel.Config) listPriCandidates.get(i)).getPriority() == toppri) {
                    computeCbPrices();
                    if (cb1MaxPrice >= cb2MaxPrice) {
                        if (cbManager != null) {
                            cbManager.stop();
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the auction. requestPhase 0 comes from an early decision (dispatchCbRequests or a
     * first success), 1 from the outTime message and 2 from the wt message. Phase 2 may pick a
     * winner but returns before setting finished, so a later phase 0 or 1 call still sends the
     * report.
     */
    private void finishBidding(int requestPhase) {
        try {
            if (finished) {
                return;
            }
            // selectBiddingWinner removes the chosen config from configList. Once a winner has been
            // chosen, including by phase 2, later calls keep it instead of choosing again.
            boolean bl = winnerChosen || selectBiddingWinner();
            if (requestPhase == 2) {
                if (!bl) {
                    finished = false;
                }
                return;
            }

            finished = true;

            // With no winner, the error code starts as 8515. It is replaced by the fail message of
            // the first unloaded config that has an AD fail message, and then sent through
            // insertListener with the bidding suffix.
            if (!bl) {
                String errorCode = "8515";
                for (ConfigResponseModel.Config config : ((List<ConfigResponseModel.Config>) configList)) {
                    if (!config.isLoaded() && !TextUtils.isEmpty(config.getADFailMessage())) {
                        errorCode = config.getFailMessage();
                        break;
                    }
                }
                LogUtil.log("insert Reqiest biddingnopricess");
                insertListener.onAdFailed(errorCode + "[ bidding code : 8515]");

            }

            // Removes pending messages 1 and 2 and any queued 620, so no timer or queued upload
            // runs after the auction closes.
            messageHandler.removeCallbacksAndMessages(null);

            // Every batched body whose upper price equals the winning price is marked as won, with
            // out price topPrice times cbrtRate (1000 times 0.9 gives 900). Every other body gets
            // fail and undisplay reason 3. All bodies get the rate and the winning price as fail
            // price.
            for (MyReportBody body : ((List<MyReportBody>) reportList)) {
                BinInfo bidInfo = body.getBidInfo();
                if (body.getBidInfo().getUpperPrice() == topPrice) {
                    bidInfo.setOutPrice((int) (topPrice * cbrtRate));
                    bidInfo.setBidSucPlatform(DensityUtil.getBidPlatform(winnerPlatformId));
                } else {
                    bidInfo.setBidFailReason(3);
                    bidInfo.setUndisplayReason(3);
                }
                bidInfo.setUpperPrice(body.getBidInfo().getUpperPrice());
                bidInfo.setCurrerntRate(cbrtRate);
                bidInfo.setBidFailPrice(topPrice);
                body.setBidInfo(bidInfo);
            }
            // From here on, reportInsertEvent sends each result by itself instead of batching it.
            reported = true;
            ReportHttpClient.getInstance(context).report(context, reportList, spaceId);
        } catch (Exception e) {

        }
    }

    /**
     * Handles one load result. It batches the result into reportList until finishBidding uploads
     * it. After a winner is chosen and bidding is finished, it drops results whose platform is
     * already in the batch and sends the others as single statistics. A first success with
     * showIndex 0 closes bidding at once.
     */
    final void reportInsertEvent(ConfigResponseModel.Config config, int price, int eventType, String errorCode, int showIndex) {
        if (context == null) return;
        // 是否为成功回调
        boolean firstImp = eventType == 1 && "0".equals(errorCode);
        if (firstImp) config.setCurrentPirce(price);
        // The type is read before firstShown changes below, so the first success reports ar and
        // later ones twoar. Failures report fl.
        ClientParam.StatisticsType type = firstImp ? (firstShown ?
                ClientParam.StatisticsType.twoar : ClientParam.StatisticsType.ar) : ClientParam.StatisticsType.fl;
        if (!firstShown && firstImp) {
            firstShown = true;
            // finishBidding runs before the branch below, so this same result is judged with the
            // auction already closed.
            if (showIndex == 0) finishBidding(0);
        } else if (firstShown && firstImp) {
            // Successes after the first are reported as event 11.
            eventType = 11;
        }
        errorCode = TextUtils.isEmpty(errorCode) ? "0" : errorCode;
        // If bidding finished without a winner, reported is already true, so the result skips both
        // branches and goes to reportStatistics.
        if (winnerChosen && finished) {
            boolean exist = false;
            if (reportList != null) {
                for (MyReportBody body : ((List<MyReportBody>) reportList)) {
                    // Compares the body's platform id, mapped through getPlatformName, with the
                    // config's platform id.
                    if (body != null
                            && !TextUtils.isEmpty(DensityUtil.getPlatformName(body.getPlatformId()))
                            && DensityUtil.getPlatformName(body.getPlatformId()).equals(config.getPlatformId())) {
                        exist = true;
                        break;
                    }
                }
            }

            if (exist) return;
        } else if (!reported) {
            reportList.add(ReportBodyFactory.createReportBody(context, config, errorCode, eventType, price));
            return;
        }

        AdEventReporter.reportStatistics(context, type, config, errorCode, null);

    }

    /**
     * Gives the cb 2 configs and biddingReports to a CbAdManager and wires three callbacks. Load
     * results go into reportList and then to dispatchCbRequests. Ad events go to insertListener.
     * The finish signal becomes message 620.
     */
    private void setupCbManager(List listCB, List list, AdEventListener listener) {
        cbManager = new CbAdManager(context, listCB, list, listener, new AdResultCallback() {
            @Override
            public void onResult(ConfigResponseModel.Config config, int price, int eventType, String errorCode) {
                // 是否为成功回调
                if (eventType == 1 && "0".equals(errorCode)) {
                    config.setCurrentPirce(price);
                    if (!firstShown) {
                        reportList.add(ReportBodyFactory.createReportBody(context, config, errorCode, eventType, price));
                        firstShown = true;
                    } else {
                        reportList.add(ReportBodyFactory.createReportBody(context, config, errorCode, 11, price));
                    }
                } else {
                    reportList.add(ReportBodyFactory.createReportBody(context, config, errorCode, eventType, price));

                }
                // Re-checks after every result so that a leading bid can close bidding or stop
                // CbAdManager early.
                dispatchCbRequests();
            }
        }, new AdEventListener2() {
            @Override
            public void onAdClick() {
                insertListener.onAdClick("");
            }

            @Override
            public void onAdDismiss() {
                insertListener.onAdDismiss("");
            }

            @Override
            public void onAdDisplay() {
                insertListener.onAdDisplay("");
            }

            @Override
            public void onAdReceived() {
                // Received events go straight to the caller's listener rather than through
                // insertListener.
                listener.onAdReceived();
            }

        }, new BidFinishListener() {
            @Override
            public void onFinish() {
                // Sent through messageHandler so that the biddingReports upload runs on the main
                // thread. If finishBidding clears the handler first, the queued upload is dropped.
                messageHandler.sendEmptyMessage(620);
            }
        });
    }

    /**
     * Shows currentConfig through the branch that matches its platform id and ad object type, and
     * does nothing when it is null. Failure paths call insertListener.onAdFailed with 8514, or
     * with -100199 when the gdt or kuaishou SDK class is missing. The SDK show calls cast context
     * to Activity.
     */
    public void showAd(Context context) {
        try {
            if (currentConfig != null) {
                // Out price is the current price times cbrtRate. For example, 500 at 0.8 gives
                // 400.
                currentConfig.setOutPrice((int) (currentConfig.getCurrentPirce() * cbrtRate));
                boolean success = true;
                if ("gdt".equals(currentConfig.getPlatformId()) || "zxr".equals(currentConfig.getPlatformId())) {
                    if (ActivityUtil.isClassAvailable(AdConfig2.gdtSdkClassName)) {
                        if (currentConfig.getObject() instanceof UnifiedInterstitialAD) {
                            if (currentConfig.isGdtfull()) {
                                ((UnifiedInterstitialAD) currentConfig.getObject()).showFullScreenAD((Activity) context);
                            } else {
                                ((UnifiedInterstitialAD) currentConfig.getObject()).show((Activity) context);
                            }
                        } else if (currentConfig.getObject() instanceof NativeUnifiedADData) {
                            // The ad list size is stored as sc. drawType picks the layout: 1 or 6
                            // uses A, 2 or 7 uses B, 3 or 8 a dialog, 4 a popup built from the
                            // whole list, 5 or 10 uses D, and 11 to 18 the change view. Any other
                            // value fails with 8514.
                            List<NativeUnifiedADData> adList = currentConfig.getGdtNativeData();
                            currentConfig.setSc(adList.size());

                            if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                NativeFullAdA nativeFullAdA = new NativeFullAdA(context, currentConfig, "zxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdA.show();
                            } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                NativeFullAdB nativeFullAdB = new NativeFullAdB(context, currentConfig, "zxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdB.show();
                            } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 8) {
                                AdDialogView dialog = new AdDialogView(context, currentConfig, "zxr", adList.get(0), sdkFlag, insertListener);
                                dialog.show();
                            } else if (currentConfig.getDrawType() == 4) {
                                AdPopupView adPopView = new AdPopupView(context, currentConfig, "zxr", adList, 2, sdkFlag, insertListener);
                                adPopView.showPopup();
                            } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                NativeFullAdD nativeFullAdD = new NativeFullAdD(context, currentConfig, "zxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdD.show();
                            } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                NativeInsertChangeView nativeFullAdChange = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, "zxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdChange.show();
                            } else {
                                success = false;
                                insertListener.onAdFailed(" [ gdt, status: 8514, platFormId: " + currentConfig.getPlatformId() + " ]");
                            }

                        } else if (currentConfig.getAt() == 6 && currentConfig.getObject() instanceof RewardVideoAD) {
                            RewardVideoAD rewardVideoAd = (RewardVideoAD) currentConfig.getObject();
                            if (rewardVideoAd == null) {
                                success = false;
                                insertListener.onAdFailed(" [ gdt, status: 8514, platFormId: " + currentConfig.getPlatformId() + " ]");
                            } else if (rewardVideoAd.hasShown()) {
                                success = false;
                                insertListener.onAdFailed(" [ gdt, status: 8514, platFormId: " + currentConfig.getPlatformId() + " ]");
                            } else {
                                rewardVideoAd.showAD((Activity) context);
                            }

                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("-100199");
                    }
                } else if ("kuaishou".equals(currentConfig.getPlatformId()) || "kuaishouzxr".equals(currentConfig.getPlatformId())) {
                    if (ActivityUtil.isClassAvailable(AdConfig2.ksSdkClassName)) {
                        if (currentConfig.getAt() == 6 && currentConfig.getObject() instanceof KsRewardVideoAd) {
                            ((KsRewardVideoAd) currentConfig.getObject()).showRewardVideoAd((Activity) context, null);
                        } else if (currentConfig.getObject() instanceof KsInterstitialAd) {
                            // The interstitial video starts with sound off.
                            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
                            ((KsInterstitialAd) currentConfig.getObject()).setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    insertListener.onAdClick("");
                                    // On the first click only, the click is also sent through
                                    // ClickReporter with tc. The outcome is reported as event 3,
                                    // with code 300 on success and 0 otherwise.
                                    if (!clickReported) {//补发一次动作
                                        clickReported = true;
                                        ClickReporter.reportClick(currentConfig.getTc(), succeeded -> {
                                            if (succeeded) {//上报成功
                                                AdEventReporter.reportEvent(BiddingInsertManager.this.context, currentConfig, 3, "300");
                                            } else {
                                                AdEventReporter.reportEvent(BiddingInsertManager.this.context, currentConfig, 3, "0");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    insertListener.onAdDismiss("");
                                }

                                @Override
                                public void onAdShow() {
                                    insertListener.onAdDisplay("");
                                }

                                @Override
                                public void onPageDismiss() {
                                }

                                @Override
                                public void onSkippedAd() {
                                }

                                @Override
                                public void onVideoPlayEnd() {

                                }

                                @Override
                                public void onVideoPlayError(int i, int i1) {

                                }

                                @Override
                                public void onVideoPlayStart() {

                                }
                            });
                            ((KsInterstitialAd) currentConfig.getObject()).showInterstitialAd((Activity) context, videoPlayConfig);
                        } else if (currentConfig.getObject() instanceof KsNativeAd) {
                            List<KsNativeAd> adList = currentConfig.getKsNativeData();
                            currentConfig.setSc(adList.size());
                            if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                NativeFullAdA nativeFullAdA = new NativeFullAdA(context, currentConfig, "kuaishouzxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdA.show();
                            } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                NativeFullAdB nativeFullAdB = new NativeFullAdB(context, currentConfig, "kuaishouzxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdB.show();
                            } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 8) {
                                AdDialogView dialog = new AdDialogView(context, currentConfig, "kuaishouzxr", adList.get(0), sdkFlag, insertListener);
                                dialog.show();
                            } else if (currentConfig.getDrawType() == 4) {
                                AdPopupView adPopView = new AdPopupView(context, currentConfig, "kuaishouzxr", adList, 2, sdkFlag, insertListener);
                                adPopView.showPopup();
                            } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                NativeFullAdD nativeFullAdD = new NativeFullAdD(context, currentConfig, "kuaishouzxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdD.show();
                            } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                NativeInsertChangeView nativeFullAdChange = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, "kuaishouzxr", adList.get(0), sdkFlag, insertListener);
                                nativeFullAdChange.show();
                            } else {
                                success = false;
                                insertListener.onAdFailed("8514");
                            }
                        } else {
                            success = false;
                            insertListener.onAdFailed("8514");
                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("-100199");
                    }
                } else if ("toutiao".equals(currentConfig.getPlatformId()) || "toutiaozxr".equals(currentConfig.getPlatformId())) {
                    if (ActivityUtil.isClassAvailable(AdConfig2.csjSdkClassName)) {
                        if (currentConfig.getObject() instanceof TTFullScreenVideoAd) {
                            ((TTFullScreenVideoAd) currentConfig.getObject()).showFullScreenVideoAd((Activity) context);
                        } else if (currentConfig.getObject() instanceof TTDrawFeedAd) {
                            TTDrawFeedAd ttDrawFeedAd = (TTDrawFeedAd) currentConfig.getObject();
                            DrawFeedAdView drawFeedAdView = new DrawFeedAdView(context, currentConfig, "toutiaozxr", ttDrawFeedAd, sdkFlag, insertListener);
                            drawFeedAdView.show();
                        } else if (currentConfig.getAt() == 6 && currentConfig.getObject() instanceof TTRewardVideoAd) {
                            TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) currentConfig.getObject();
                            if (ttRewardVideoAd == null) {
                                success = false;
                                insertListener.onAdFailed("8514");
                            } else {
                                ttRewardVideoAd.showRewardVideoAd((Activity) context);
                            }
                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("8514");
                    }
                } else if ("telrono".equals(currentConfig.getPlatformId()) || "qumengzxr".equals(currentConfig.getPlatformId())) {
                    if (ActivityUtil.isClassAvailable(AdConfig2.telronoSdkClassName)) {
                        if (currentConfig.getObject() instanceof IMultiAdObject) {
                            IMultiAdObject iMultiAdObject = (IMultiAdObject) currentConfig.getObject();
                            // The plain telrono id uses the SDK's own reward or interaction
                            // display. The zxr id renders through this package's views.
                            if (currentConfig.getPlatformId().equals("telrono")) {
                                if (currentConfig.getAt() == 6) {
                                    ((IMultiAdObject) currentConfig.getObject()).showRewardVideo((Activity) context, new AdRequestParam.ADRewardVideoListener() {
                                        @Override
                                        public void onReward(Bundle bundle) {
                                        }

                                        @Override
                                        public void onVideoComplete(Bundle bundle) {
                                        }

                                        @Override
                                        public void onVideoError(Bundle bundle) {
                                            insertListener.onAdFailed("");
                                        }

                                        @Override
                                        public void onAdClose(Bundle bundle) {
                                            insertListener.onAdDismiss("");
                                        }

                                        @Override
                                        public void onAdShow(Bundle bundle) {
                                            insertListener.onAdDisplay("");
                                        }

                                        @Override
                                        public void onAdClick(Bundle bundle) {
                                            insertListener.onAdClick("");
                                        }

                                        @Override
                                        public void onSkippedVideo(Bundle bundle) {
                                        }
                                    });
                                } else {
                                    ((IMultiAdObject) currentConfig.getObject()).showInteractionAd((Activity) context, new AdRequestParam.ADInteractionListener() {
                                        @Override
                                        public void onADExposed() {
                                            insertListener.onAdDisplay("");
                                        }

                                        @Override
                                        public void onAdClose(Bundle bundle) {
                                            insertListener.onAdDismiss("");
                                        }

                                        @Override
                                        public void onAdFailed(String errorMsg) {
                                            insertListener.onAdFailed(errorMsg);
                                        }

                                        @Override
                                        public void onAdClick() {
                                            insertListener.onAdClick("");
                                        }
                                    });
                                }
                            } else {
                                // The zxr layout mapping here differs from gdt and kuaishou:
                                // drawType 4 and 9 also use the dialog, and there is no popup.
                                if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 6) {
                                    NativeFullAdA nativeFullAdA = new NativeFullAdA(context, currentConfig, "qumengzxr", iMultiAdObject, sdkFlag, insertListener);
                                    nativeFullAdA.show();
                                } else if (currentConfig.getDrawType() == 2 || currentConfig.getDrawType() == 7) {
                                    NativeFullAdB nativeFullAdB = new NativeFullAdB(context, currentConfig, "qumengzxr", iMultiAdObject, sdkFlag, insertListener);
                                    nativeFullAdB.show();
                                } else if (currentConfig.getDrawType() == 3 || currentConfig.getDrawType() == 4 || currentConfig.getDrawType() == 8 || currentConfig.getDrawType() == 9) {
                                    AdDialogView dialog = new AdDialogView(context, currentConfig, "qumengzxr", iMultiAdObject, sdkFlag, insertListener);
                                    dialog.show();
                                } else if (currentConfig.getDrawType() == 5 || currentConfig.getDrawType() == 10) {
                                    NativeFullAdD nativeFullAdD = new NativeFullAdD(context, currentConfig, "qumengzxr", iMultiAdObject, sdkFlag, insertListener);
                                    nativeFullAdD.show();
                                } else if (currentConfig.getDrawType() >= 11 && currentConfig.getDrawType() <= 18) {
                                    NativeInsertChangeView nativeFullAdChange = new NativeInsertChangeView(currentConfig.getDrawType(), context, currentConfig, "qumengzxr", iMultiAdObject, sdkFlag, insertListener);
                                    nativeFullAdChange.show();
                                } else {
                                    success = false;
                                    insertListener.onAdFailed("8514");
                                }
                            }
                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("8514");
                    }

                } else if ("ms".equals(currentConfig.getPlatformId())) {
                    if (MsAdController.isSdkAvailable()) {
                        if (currentConfig.getObject() instanceof InterstitialAd) {
                            ((InterstitialAd) currentConfig.getObject()).showAd((Activity) context);
                        } else {
                            success = false;
                            insertListener.onAdFailed("8514");
                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("8514");
                    }
                } else if ("beizi".equals(currentConfig.getPlatformId())) {
                    if (BeiziAdController.isSdkAvailable()) {
                        if (currentConfig.getObject() instanceof com.beizi.fusion.InterstitialAd) {
                            ((com.beizi.fusion.InterstitialAd) currentConfig.getObject()).showAd((Activity) context);
                        } else {
                            success = false;
                            insertListener.onAdFailed("8514");
                        }
                    } else {
                        success = false;
                        insertListener.onAdFailed("8514");
                    }
                } else if ("my".equals(currentConfig.getPlatformId()) || "myzxr".equals(currentConfig.getPlatformId())) {
                    if (currentConfig.getObject() instanceof MyInsertManager) {
                        ((MyInsertManager) currentConfig.getObject()).showAd();
                    } else if (currentConfig.getObject() instanceof MyVideoManger) {
                        ((MyVideoManger) currentConfig.getObject()).showAd();
                    } else {
                        success = false;
                        insertListener.onAdFailed("8514");
                    }

                } else if (currentConfig.getObject() instanceof AdDialogView) {
                    AdDialogView dialog = (AdDialogView) currentConfig.getObject();
                    dialog.show();
                } else if (currentConfig.getObject() instanceof NativeFullAdD) {
                    NativeFullAdD nativeFullAdD = (NativeFullAdD) currentConfig.getObject();
                    nativeFullAdD.show();
                } else if (currentConfig.getObject() instanceof NativeInsertChangeView) {
                    NativeInsertChangeView nativeFullAdChange = (NativeInsertChangeView) currentConfig.getObject();
                    nativeFullAdChange.show();
                } else {
                    success = false;
                    insertListener.onAdFailed("8514");
                }

                // Scheduled at most once per manager, and only when the dispatch above took no
                // failure path. After intervalMs, if statisticsType is still not im, twoar or two,
                // it reports event 21 and drops mainHandler.
                if (!timerScheduled && success && mainHandler != null) {
                    timerScheduled = true;
                    mainHandler.postDelayed(() -> {
                        if (statisticsType != ClientParam.StatisticsType.im && statisticsType != ClientParam.StatisticsType.twoar && statisticsType != ClientParam.StatisticsType.two) {
                            mainHandler.removeCallbacksAndMessages(null);
                            mainHandler = null;
                            AdEventReporter.reportEventWithExtra(this.context, currentConfig, 21, "0", null);
                        }
                    }, AdConfig2.intervalMs);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and no failure callback is sent. This includes a
            // ClassCastException when context is not an Activity.
            e.printStackTrace();
        }
    }


    /**
     * Entry point of the space. It stores the space settings, prepares and partitions the
     * candidate configs, posts the bidding timers, creates an adapter for each cb 1 config and
     * either uploads the request reports or hands the cb 2 configs to CbAdManager.
     */
    public void loadAds(final Context context, ConfigResponseModel.Config config, final int outTime, int candbo, List configs, final AdEventListener listener) {
        try {
            LogUtil.log("--Insert Request Manager time--" + outTime);
            this.context = context;
            this.adListener = listener;
            this.dbOpen = config.getDbopen();
            this.cbMode = candbo;
            // Chain budget for showing ads after a dismiss. selectBiddingWinner takes one unit for
            // the winner.
            this.openAdNumber = config.getOpenAdNumber();
            LogUtil.log("---Insert Request Manager: ,supportdb：" + dbOpen + ",mCandbo:" + cbMode + ",openAdNumber:" + openAdNumber + "---");
            // Forces chaining to depend only on dbOpen, clicks and the remaining budget.
            cbMode = 1;
            cbrtRate = config.getCbrt();
            this.spaceId = config.getSpaceId();
            // addAll appends, so a second call on the same manager adds to the existing pool.
            this.configList.addAll(configs);
            this.biddingMode = 0;
            List listCB1 = new ArrayList();
            List listCB2 = new ArrayList();
            biddingReports = new ArrayList();
            for (int j = 0; j < this.configList.size(); j++) {
                // 设置cb rate
                this.configList.get(j).setCbrt(cbrtRate);
                // Each candidate takes tc, the request time and the fetch delay from the space
                // config.
                this.configList.get(j).setTc(config.getTc());
                this.configList.get(j).setAdqingqiuTime(System.currentTimeMillis());
                this.configList.get(j).setFetchDelay(config.getFetchDelay());
                if (this.configList.get(j).getCb() == 1) {
                    listCB1.add(this.configList.get(j));
                    // Ends as the number of cb 1 configs. Configs with any other cb value stay in
                    // configList for winner selection but are not requested here.
                    cbCount = listCB1.size();
                } else if (this.configList.get(j).getCb() == 2) {
                    listCB2.add(this.configList.get(j));
                }
                // Set 200 below the outer deadline. For example, outTime 3000 gives 2800, so a
                // config's own request times out before message 1 fires.
                this.configList.get(j).setRequestTimeout(outTime - 200);
            }

            LogUtil.log("insert outtime:" + outTime);
            int wt = config.getWT();
            // Message 1 at outTime always closes bidding. Message 2 at wt is posted only when wt
            // is positive.
            messageHandler.sendEmptyMessageDelayed(1, outTime);
            if (wt > 0) {
                messageHandler.sendEmptyMessageDelayed(2, wt);
            }
            Handler sdkHandler = new Handler(Looper.getMainLooper());

            for (int k = 0; k < listCB1.size(); k++) {
                final ConfigResponseModel.Config rc = (ConfigResponseModel.Config) listCB1.get(k);
                // A request report with event 100 is recorded for each cb 1 config before its
                // adapter is created.
                biddingReports.add(ReportBodyFactory.createReportBody(this.context, rc, "0", 100, 0.0));
                // Adapters are created on the main thread and no reference to them is kept here.
                // Results reach this manager through TimeoutCallback and ResultCallback, which
                // receive this manager and wt.
                sdkHandler.post(() -> {
                    BiddingAdapter biddingAdapter = new BiddingAdapter(this.context, rc, listener, new TimeoutCallback(this, wt), new ResultCallback(this, listener));
                });
            }

            // Without cb 2 configs the request reports are uploaded now. Otherwise CbAdManager
            // triggers the upload through message 620.
            if (listCB2.isEmpty()) {
                ReportHttpClient.getInstance(this.context).report(this.context, biddingReports, spaceId);
            } else {
                setupCbManager(listCB2, biddingReports, listener);
            }
        } catch (Exception e) {
            // Setup exceptions are printed and not passed to the listener. Any timers posted
            // before the exception still fire.
            e.printStackTrace();
        }
    }

}
