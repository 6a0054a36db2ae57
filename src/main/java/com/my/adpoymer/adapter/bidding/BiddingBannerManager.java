/*
 * Runs one banner ad auction across a set of ad SDK configs and then shows the winning ad.
 * requestBanner tags each config and starts a total timer and an optional stage timer on
 * timeoutHandler. It then launches the configs with cb 1 in parallel through BannerBiddingAdapter
 * and gives the configs with cb 2 to a BiddingQueue, whose results go through trySendNext.
 * Settlement runs once, in reportBidResult: it calls chooseBiddingWinner, which sets currentConfig
 * and fires onAdPresent, and then sends bidReports. showBanner later renders currentConfig into
 * the caller's container, choosing the view by platform id and SDK object type. configs,
 * currentConfig, the report lists and the once-only flags are plain fields that all of these steps
 * share, with no locking.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.model.BinInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportBodyFactory;
import com.my.adpoymer.view.AdDrawView;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.MyBannerChangeView;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BiddingBannerManager {
    private Context context;
    /**
     * Every config of the auction, filled by requestBanner. chooseBiddingWinner removes the winner
     * from this list, so later scans only see the losing and unloaded configs.
     */
    private List<ConfigResponseModel.Config> configs = new ArrayList<>();
    /**
     * Starts as an empty Config rather than null, so the null check in showBanner passes even
     * before any winner has been chosen. chooseBiddingWinner replaces it with the winning config.
     */
    private ConfigResponseModel.Config currentConfig = new ConfigResponseModel.Config();
    /**
     * Filled by the waterfall callback and by reportStatistics before settlement. reportBidResult
     * stamps the price and outcome into each entry and sends the list once.
     */
    private List<MyReportBody> bidReports = new ArrayList<>();// 上报队列
    /**
     * requestBanner sets this to the number of configs with cb 1. trySendNext compares it with
     * pendingCount to decide whether settling is allowed yet.
     */
    private int loadedCount = 0;// 参竞条数
    /**
     * maxPrice and secondPrice are the highest and second-highest loaded prices from the last
     * chooseBiddingWinner run. reportBidResult uses maxPrice to tell the winning report entries
     * from the losing ones.
     */
    private int maxPrice;
    private int secondPrice;
    /**
     * randomSeed, rateOffset and randomRate are drawn or derived in chooseBiddingWinner and passed
     * unchanged to both notifyBidWin and notifyBidLoss.
     */
    private int randomSeed;
    private int rateOffset;
    private int randomRate;
    /**
     * Besides gating onAdPresent, this flag together with biddingStarted decides whether
     * reportStatistics sends right away or queues into bidReports.
     */
    private boolean hasPresented = false;// 调用给上层开始展示
    private boolean firstArSent = false;// 保证仅发送一次 ar
    private boolean biddingStarted = false;// 保证 reportBidResult 只执行一次
    /**
     * Stays 1 until requestBanner loads the rate from taskDTO. Prices are multiplied by it for
     * outPrice.
     */
    private double currencyRate = 1;// 货币
    /**
     * Null until startWaterfall runs, which is why trySendNext checks it before calling stop.
     */
    private BiddingQueue waterfallRequest;
    private KeepListener listener;
    private String spaceId;
    private boolean clickReported = false;// 保证点击只上报一次
    private String winnerPlatformId;
    /**
     * Stays null until wrapperListener.onAdDisplay sets it to im. The delayed check in showBanner
     * reads it.
     */
    private ClientParam.StatisticsType statisticsType = null;
    /**
     * Bound to the main looper for the delayed impression check. showBanner sets it to null after
     * sending event 21, so a later showBanner call skips the check.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one placeholder entry per cb 1 config. It is sent right away when there are no
     * waterfall configs, and otherwise when the BiddingQueue finishes and message 621 arrives.
     */
    private List<MyReportBody> reportBodies;// 上报队列
    /**
     * Package-visible, and reset to 0 by requestBanner. trySendNext settles only while it equals
     * loadedCount.
     */
    int pendingCount = 0;

    /**
     * 为广告视图创建标准尺寸的 LayoutParams（占满宽度，高度按 6.4:1 比例）。
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        // Casts context to Activity to read the display size, so it throws for a non-Activity
        // context. showBanner catches that and falls back to adding the bare banner view.
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // The height keeps a 6.4:1 ratio: a 1080 px wide screen gives 1080 / 6.4 = 168.75, which
        // rounds to 169 px.
        int height = Math.round((float) width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * 竞价选择获胜者：在所有已加载配置中，选出最高出价的胜出者。
     * 若已加载条数 > 1，第二价格取次高值。最高价格相同时，进一步按 priority 选择。
     * 胜出配置会通知渠道竞胜并通知上层开始展示。
     * 同时对其余竞价配置调用 notifyBidLoss 上报竞败信息。
     * @return 是否成功选择了获胜者
     */
    private boolean chooseBiddingWinner() {
        // Only loaded configs bid. If none are loaded the method returns false and leaves every
        // field unchanged.
        List<Integer> prices = new ArrayList<>();
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).isLoaded()) {
                prices.add(configs.get(i).getPrice());
            }
        }
        if (!prices.isEmpty()) {
            Collections.sort(prices);
            int highestPrice = prices.get(prices.size() - 1);
            LogUtil.debug("--bhp--->");
            maxPrice = highestPrice;
            if (prices.size() > 1) {
                // With loaded prices [300, 500, 500], the highest price and the second price are
                // both 500. With a single loaded config, the second price equals the highest.
                secondPrice = prices.get(prices.size() - 2);
            } else {
                secondPrice =highestPrice;
            }
            List<ConfigResponseModel.Config> list = new ArrayList<>();
            for (int i = 0; i < configs.size(); i++) {
                // Ties are collected from the loaded configs whose price equals highestPrice.
                if (configs.get(i).isLoaded() && configs.get(i).getPrice() == highestPrice) {
                    list.add(configs.get(i));
                }
            }
            // Among configs tied on price, the highest priority wins. For example, priorities 2
            // and 5 at price 500 pick the config with priority 5.
            List<Integer> priorities = new ArrayList<>();
            for (ConfigResponseModel.Config config : list) {
                priorities.add(config.getPriority());
            }
            Collections.sort(priorities);
            int winPrioritys = priorities.get(priorities.size() - 1);
            // One seed per auction. The same value goes to the win notice and to every loss
            // notice.
            randomSeed = new java.util.Random().nextInt(100);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPriority() == winPrioritys) {
                    currentConfig = list.get(i);
                    // rpr works as a multiplier. For example, rpr 1.5 gives 150 - 100 = 50.
                    rateOffset = (int) (currentConfig.getRpr() * 100 - 100);
                    java.util.Random random = new java.util.Random();
                    // Draws a value between half of rateOffset and rateOffset. For example,
                    // rateOffset 50 gives 25 + nextDouble() * 25, truncated to a number from 25 to
                    // 49.
                    randomRate = (int) (random.nextDouble() * (rateOffset - rateOffset / 2) + rateOffset / 2);
                    // The winner is removed here so that the loss loop below does not also send it
                    // a loss notice.
                    configs.remove(currentConfig);
                    // 给渠道上报胜利竞败信息
                    winnerPlatformId = currentConfig.getPlatformId();
                    // If several tied configs share the top priority, each one is removed and
                    // currentConfig ends up as the last of them. onAdPresent and notifyBidWin
                    // still fire only once, for the first.
                    if (!hasPresented) {
                        hasPresented = true;
                        // 回调给应用
                        wrapperListener.onAdPresent(highestPrice);
                        if (currentConfig.isBidding()) {
                            DensityUtil.notifyBidWin(currentConfig.getObject(), currentConfig.getPrice(), secondPrice, rateOffset, randomRate, randomSeed);
                        }
                    }
                }
            }
            // Every bidding config still in the list gets a loss notice carrying maxPrice,
            // including configs that never loaded.
            for (int i = 0; i < configs.size(); i++) {
                if (configs.get(i).isBidding()) {
                    DensityUtil.notifyBidLoss(configs.get(i).getObject(), maxPrice, configs.get(i).getPrice(), rateOffset, randomRate, randomSeed);
                }
            }
            return true;
        }
        return false;
    }

    private int maxLoadedPrice = 0;   // 最高已加载广告价格（cb==1 类型）
    private int maxPendingPrice = 0;  // 最高未用污道广告价格（cb==2 类型，未请求过）

    /**
     * 统计计算已加载竞比广告中的最高加载价格 + 待请求污道广告中的最高价格
     */

    public void computeMaxPrices() {
        // Both values are reset to 0 so that an empty group reads as 0. With no unrequested
        // waterfall config left, any loaded price then counts as high enough.
        maxLoadedPrice = 0;
        maxPendingPrice = 0;
        List<Integer> loadedPrices = new ArrayList<>();
        List<Integer> pendingPrices = new ArrayList<>();

        // Loaded prices come only from configs with cb 1. Configs with cb 2 count toward the
        // pending price only while they have not been requested yet. For example, loaded prices
        // 300 and 450 against a pending 400 give 450 >= 400.
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).isLoaded() && configs.get(i).getCb() == 1) {
                loadedPrices.add(configs.get(i).getPrice());
            } else if (!configs.get(i).isIsrequested() && configs.get(i).getCb() == 2) {
                pendingPrices.add(configs.get(i).getPrice());
            }
        }

        if (!loadedPrices.isEmpty()) {
            Collections.sort(loadedPrices);
            maxLoadedPrice = loadedPrices.get(loadedPrices.size() - 1);
        }

        if (!pendingPrices.isEmpty()) {
            Collections.sort(pendingPrices);
            maxPendingPrice = pendingPrices.get(pendingPrices.size() - 1);
        }
    }

    /**
     * Wires one TTNativeExpressAd to the listener and container that showBanner provides. The
     * render, click and show callbacks then place the view, report the click once and record the
     * shown price. When an Activity can be found, a dislike choice closes the ad through the
     * listener.
     */
    private void bindExpressAd(final TTNativeExpressAd expressAd, final ConfigResponseModel.Config config, final KeepListener listener, final ViewGroup bannerContainer) {
        // 为广告设置 Banner 互动回调
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // 当模板广告渲染成功时，将广告 view 放入容器
            @Override
            public void onRenderSuccess(View view, float width, float height) {

                try {
                    // Clearing the container first makes a re-render replace the ad view. It also
                    // removes the view added right after render() in showBanner and anything else
                    // in the container.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 当模板广告渲染失败时，不做处理
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onAdClicked(View view, int type) {
                // 当前价格设为出价
                currentConfig.setCurrentPirce(currentConfig.getPrice());
                listener.onAdClick();
                // clickReported makes only the first click send the tc report. Later clicks still
                // reach listener.onAdClick.
                if (!clickReported) {
                    clickReported = true;
                    ClickReporter.report(currentConfig.getTc(), new MyLoadLibraryListener() {
                        @Override
                        public void onResult(boolean success) {
                            // The ClickReporter result picks the code for action 3: "300" on
                            // success and "0" on failure.
                            if (!success) {
                                AdEventReporter.reportAction(context, currentConfig, 3, "0");
                            } else {
                                AdEventReporter.reportAction(context, currentConfig, 3, "300");
                            }
                        }
                    });
                }
            }

            // 当广告展示时触发
            @Override
            public void onAdShow(View view, int type) {
                listener.onAdDisplay("");
                // 当前价格先设为出价
                currentConfig.setCurrentPirce(currentConfig.getPrice());
                try {
                    // 竞价结果 ecpm 可能为空
                    if (expressAd.getMediationManager().getShowEcpm().getEcpm() != null)
                        // 使用本条广告展示时的 ecpm
                        currentConfig.setCurrentPirce(DensityUtil.parseEcpm(expressAd.getMediationManager().getShowEcpm().getEcpm()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports action 2 for the config this listener was bound with.
                AdEventReporter.reportAction(context, config, 2, "0");

            }
        });

        // 设置 dislike 回调
        Activity activity = ActivityUtil.getActivity(context);
        if (activity != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // 用户选择不喜欢原因后，通知上层关闭
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 每次有污道返回结果后调用，检查最高加载价是否已不低于所有未请求污道的最高价，
     * 若是则停止继续请求后续污道，并在需要时结算竞价。
     */
    final void trySendNext() {
        // Called after every waterfall result. It finds the top-priority config at the highest
        // loaded price and decides whether to stop the waterfall and whether to settle.
        List<Integer> prices = new ArrayList<>();
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).isLoaded()) {
                prices.add(configs.get(i).getPrice());
            }
        }
        if (!prices.isEmpty()) {
            Collections.sort(prices);
            int highestPrice = prices.get(prices.size() - 1);
            List<ConfigResponseModel.Config> list = new ArrayList<>();
            for (int i = 0; i < configs.size(); i++) {
                // Unlike chooseBiddingWinner, the tie list here keeps any config at that price,
                // whether or not it is loaded.
                if (configs.get(i).getPrice() == highestPrice) {
                    list.add(configs.get(i));
                }
            }
            List<Integer> priorities = new ArrayList<>();
            for (ConfigResponseModel.Config config : list) {
                priorities.add(config.getPriority());
            }
            Collections.sort(priorities);
            int winPrioritys = priorities.get(priorities.size() - 1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPriority() == winPrioritys) {
                    ConfigResponseModel.Config config = list.get(i);
                   // Settlement is only allowed while pendingCount equals loadedCount. For
                   // example, with no cb 1 configs both are 0, so a waterfall config leading the
                   // auction settles at once.
                   if (pendingCount == loadedCount){
                       // A waterfall config leading the auction settles and stops further
                       // waterfall requests, whatever the pending prices are.
                       if (config.getCb() == 2){
                           reportBidResult(0);
                           if (waterfallRequest != null){
                               waterfallRequest.stop();
                           }
                           continue;
                       }else{
                           // A leading config with cb 1 settles only if no unrequested waterfall
                           // config is priced above it.
                           if (config.getCb() == 1){
                               computeMaxPrices();
                               if (maxLoadedPrice >= maxPendingPrice){
                                   reportBidResult(0);
                                   if (waterfallRequest != null){
                                       waterfallRequest.stop();
                                   }
                                   continue;
                               }
                           }
                       }
                   }else {
                       // The counts do not match, so this branch only stops the waterfall when the
                       // loaded price already covers every pending price. Settlement is left to
                       // the timers or a later call.
                       computeMaxPrices();
                       // 已加载最高价不低于待请求最高价时，立即停止污道
                       if (maxLoadedPrice >= maxPendingPrice){
                           if (waterfallRequest != null){
                               waterfallRequest.stop();
                           }
                           continue;
                       }
                   }
                }
            }
        }
    }

    private boolean reported = false;// 保证上报总竞败信息只执行一次
    /**
     * 记录渠道的请求结果：在竞价结果上报前加入 bidReports 缓存，之后直接上报统计。
     * 首次成功且 flag == 0 时立即结算竞价。
     */
    final void reportStatistics(ConfigResponseModel.Config config, int clickPrice, int type, String message, int flag) {
        // With no context the result is neither queued nor sent.
        if (context == null) {
            return;
        }
        boolean success;
        // A result counts as a success only for type 1 with message "0". Any other pair is
        // reported as fl.
        if (type == 1 && "0".equals(message)) {
            success = true;
        } else {
            success = false;
        }
        if (success) {
            // 先用返回的价格作为当前价格
            config.setCurrentPirce(clickPrice);
        }
        ClientParam.StatisticsType statisticsType;
        if (success){
        // firstArSent is shared with the waterfall callback, so only the first success among both
        // paths is labelled ar.
        if (!firstArSent){
            statisticsType = ClientParam.StatisticsType.ar;
            firstArSent = true;
            // With flag 0, the first success settles the auction at once through reportBidResult.
            if (flag == 0) {
                reportBidResult(0);
            }
        } else {
            // Later successes are labelled twoar and their type is rewritten to 11.
            statisticsType = ClientParam.StatisticsType.twoar;
            type = 11;
        }}else {
            statisticsType = ClientParam.StatisticsType.fl;
        }
            if (TextUtils.isEmpty(message)){
                message = "0";
            }
        // After a settlement that chose a winner, a result is sent directly unless a queued bid
        // report already covers the same platform. That match is checked by resolving the platform
        // id of each entry.
        if (hasPresented && biddingStarted) {
            boolean flag1 = true;
            if (bidReports != null) {
                for (MyReportBody myReportBody : bidReports) {
                    if (myReportBody != null) {
                        // 过滤渠道
                        if (!TextUtils.isEmpty(DensityUtil.resolvePlatformId(myReportBody.getPlatformId())) && DensityUtil.resolvePlatformId(myReportBody.getPlatformId()).equals(config.getPlatformId())) {
                            flag1 = false;
                            break;
                        }
                    }
                }
            }
            if (!flag1) {
                return;
            }

        } else if (!reported) {
            MyReportBody report = ReportBodyFactory.create(context, config, message, type, clickPrice);
            bidReports.add(report);
            return;
        }
        AdEventReporter.reportStatistics(context, statisticsType, config, message, null);
    }

    /**
     * 将污道配置和上报体绑定到 BiddingQueue，
     * 每条污道返回结果后将 MyReportBody 加入 bidReports，再通知 trySendNext 判断是否继续请求后续污道。
     */
    private void startWaterfall(List<ConfigResponseModel.Config> configs, final List<MyReportBody> reportBodies, KeepListener listener) {

        // The queue receives the waterfall configs and the same reportBodies list as the field.
        // Its callbacks feed bidReports and trySendNext, and its finish callback triggers the send
        // of reportBodies.
        waterfallRequest = new BiddingQueue(context, configs, reportBodies, listener, new AdResultCallback() {
            @Override
            public void onResult(ConfigResponseModel.Config config, int clickPrice, int type, String message) {
                // Builds the bid-report entry the same way reportStatistics does. The first
                // success keeps its type, later successes use type 11, and failures keep the type
                // they came with.
                if (type == 1 && "0".equals(message)) {
                    config.setCurrentPirce(clickPrice);

                    if (!firstArSent) {
                        MyReportBody report = ReportBodyFactory.create(context, config, message, type, clickPrice);
                        bidReports.add(report);
                        firstArSent = true;
                    } else {
                        MyReportBody report = ReportBodyFactory.create(context, config, message, 11, clickPrice);
                        bidReports.add(report);
                    }
                } else {
                    MyReportBody report = ReportBodyFactory.create(context, config, message, type, clickPrice);
                    bidReports.add(report);
                }
                // Every waterfall result, successful or not, goes through trySendNext so that the
                // stop and settle checks run again.
                trySendNext();
            }
        }, new BidFinishListener() {
            @Override
            public void onFinish() {
                // Sending a message instead of reporting here moves the send onto timeoutHandler's
                // thread.
                timeoutHandler.sendEmptyMessage(621);
            }
        });
    }


    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the manager. Messages 1 and 2 are the total and stage timers from requestBanner, and
     * 621 comes from the finished waterfall.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                case 2:
                    // The message code is passed on so that reportBidResult can treat a stage
                    // timeout with nothing loaded differently.
                    reportBidResult(msg.what);
                    break;
                case 621:
                    // Sends the placeholder list built in requestBanner, not bidReports.
                    ReportHttpClient.getInstance(context).report(context, reportBodies, spaceId);
                    break;
            }
        }
    };

    /**
     * 结算竞价：msgWhat == 2 为阶段超时，没有已加载的广告时不结束竞价；
     * 否则选出胜者，没有胜者时回调加载失败，并上报所有渠道的竞价结果。
     */
    private void reportBidResult(int msgWhat) {
        try {

            // biddingStarted makes every call after the first settlement do nothing, whichever
            // timer or callback comes first.
            if (!biddingStarted) {
                boolean success = chooseBiddingWinner();
                // A stage timeout (what 2) with nothing loaded returns before biddingStarted is
                // set, so the total timeout or a later result can still settle. If anything was
                // loaded, it settles the bidding like any other call.
                if (msgWhat == 2) {
                    if (!success) {
                        biddingStarted = false;
                        return;
                    }
                }
                biddingStarted = true;
                if (!success) {
                    // 没有找到最高出价的广告
                    String adFailMessage = "8515";
                    // The default fail text is "8515". The first unloaded config with a non-empty
                    // ADFailMessage supplies its fail message instead.
                    for (ConfigResponseModel.Config config : configs) {
                        if (!config.isLoaded()) {
                            if (!TextUtils.isEmpty(config.getADFailMessage())) {
                                adFailMessage = config.getFailMessage();
                                break;
                            }
                        }
                    }
                    LogUtil.debug("Banner Reqiest biddingnopricess");
                    wrapperListener.onAdFailed(adFailMessage + "[ bidding code : " + "8515" + "]");
                }
                // Clears everything still pending on timeoutHandler, so the other timer cannot
                // fire another settlement. Any other queued message or posted runnable that has
                // not yet run is dropped as well.
                timeoutHandler.removeCallbacksAndMessages(null);
                for (MyReportBody myReportBody : bidReports) {
                    BinInfo binInfo = myReportBody.getBidInfo();
                    // Entries whose upper price equals maxPrice get the winning price and
                    // platform. For example, maxPrice 500 at rate 0.8 gives an outPrice of 400. If
                    // no winner was chosen, maxPrice keeps its earlier value, 0 at first.
                    if (myReportBody.getBidInfo().getUpperPrice() == maxPrice) {
                        binInfo.setOutPrice((int) (maxPrice * currencyRate));
                        binInfo.setBidSucPlatform(DensityUtil.toBidPlatform(winnerPlatformId));
                    } else {
                        // Losing entries get 3 as both the fail reason and the undisplay reason.
                        binInfo.setBidFailReason(3);
                        binInfo.setUndisplayReason(3);
                    }
                    binInfo.setUpperPrice(myReportBody.getBidInfo().getUpperPrice());
                    binInfo.setCurrerntRate(currencyRate);
                    // Every entry, the winner included, records maxPrice as the bid fail price
                    // along with the currency rate.
                    binInfo.setBidFailPrice(maxPrice);
                    myReportBody.setBidInfo(binInfo);
                }
                // Set before the send. From now on reportStatistics no longer queues into
                // bidReports.
                reported = true;
                ReportHttpClient.getInstance(context).report(context, bidReports, spaceId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forwards each event to the caller's listener when one is set, so the rest of the class can
     * call it without null checks.
     */
    private KeepListener wrapperListener = new KeepListener() {
        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdDisplay(String s) {
            if (listener != null) {
                listener.onAdDisplay(s);
            }
            // Recording im here is what stops the delayed event 21 report in showBanner.
            statisticsType = ClientParam.StatisticsType.im;
        }

        @Override
        public void onAdFailed(String s) {
            if (listener != null) {
                listener.onAdFailed(s);
            }
        }

        @Override
        public void onAdPresent(int price) {
            if (listener != null) {
                listener.onAdPresent(price);
            }
        }

        @Override
        public void onAdReceived() {
            if (listener != null) {
                listener.onAdReceived();
            }
        }
    };

    /**
     * 用 FrameLayout 包裹 UnifiedBannerView，并按屏幕宽度设置尺寸。
     */
    private FrameLayout wrapInLayout(Context context, UnifiedBannerView bannerView) {
        FrameLayout frameLayout = new FrameLayout(context);

        // The frame takes the full screen width at 6.4:1, and the banner view fills it as its only
        // child.
        frameLayout.setLayoutParams(createLayoutParams());

        frameLayout.addView(bannerView);
        return frameLayout;
    }


    /**
     * Adapts the callbacks of the custom views, which carry a task id, onto wrapperListener. Ready
     * maps to received, and on failure the task id is passed on as the failure message.
     */
    private BannerListener bannerListener = new BannerListener() {
        @Override
        public void onAdReady(String tasksId) {
            wrapperListener.onAdReceived();
        }

        @Override
        public void onAdDisplay(String tasksId) {
            wrapperListener.onAdDisplay(tasksId);
        }

        @Override
        public void onAdClick(String tasksId) {
            wrapperListener.onAdClick();
        }

        @Override
        public void onAdClose(String tasksId) {
            wrapperListener.onAdClose();
        }

        @Override
        public void onAdFailed(String tasksId) {
            wrapperListener.onAdFailed(tasksId);
        }
    };

    public void showBanner(ViewGroup container) {
        boolean op = false;
        try {
            if (currentConfig != null) {
                // outPrice is the current price converted by the currency rate. For example, 500
                // at rate 0.8 gives 400, with the fraction truncated.
                currentConfig.setOutPrice((int) (currentConfig.getCurrentPirce()*currencyRate ));
                // 腾讯
                if ("gdt".equals(currentConfig.getPlatformId()) || "zxr".equals(currentConfig.getPlatformId())) {
                    // Each SDK branch first checks that the SDK's class is present, and fails with
                    // "8508" when it is not.
                    if (!ActivityUtil.hasClass(AdConfig2.gdtSdkClassName)) {
                        wrapperListener.onAdFailed("8508");
                        return;
                    }
                    View drawView;
                    // op marks that a known ad object was handled, which arms the delayed
                    // impression check below. If the object has an unexpected type, nothing is
                    // added and no failure is reported.
                    if (currentConfig.getObject() instanceof UnifiedBannerView) {
                        op = true;
                        UnifiedBannerView view = (UnifiedBannerView) currentConfig.getObject();
                        if (view != null) {
                            try {
                                container.addView(wrapInLayout(context, view));
                            } catch (Exception e) {
                                // Falls back to the bare banner view if wrapping it throws, for
                                // example through the Activity cast in createLayoutParams.
                                container.addView(view);
                            }
                        } else {
                            wrapperListener.onAdFailed("8508");
                            return;
                        }
                    } else if (currentConfig.getObject() instanceof NativeUnifiedADData) {
                        op = true;
                        // Only the first native item is rendered, while sc records how many were
                        // returned.
                        List<NativeUnifiedADData> gdtNativeData = currentConfig.getGdtNativeData();
                        currentConfig.setSc(gdtNativeData.size());
                        LogUtil.debug("mTasksDTO.getDrawType() :" + currentConfig.getDrawType());
                        // Draw type 7 gets a MyBannerChangeView, built with render(). Other draw
                        // types get an AdDrawView, built with bindData().
                        if (currentConfig.getDrawType() == 7) {
                            MyBannerChangeView myBannerChangeView = new MyBannerChangeView(context, currentConfig, "zxr", gdtNativeData.get(0), bannerListener, currentConfig.getDrawType());
                            myBannerChangeView.render();
                            drawView = myBannerChangeView;
                        } else {
                            AdDrawView adDrawView = new AdDrawView(context, currentConfig, "zxr", gdtNativeData.get(0), bannerListener, currentConfig.getDrawType());
                            adDrawView.bindData();
                            drawView = adDrawView;
                        }
                        container.addView(drawView);
                    }

                } else if ("my".equals(currentConfig.getPlatformId())) {
                    // Delegates showing to the object's own showBanner with the same container.
                    if (currentConfig.getObject() instanceof MyBannerManager) {
                        op = true;
                        ((MyBannerManager) currentConfig.getObject()).showBanner(container);
                    }
                } else if ("toutiao".equals(currentConfig.getPlatformId()) || "toutiaozxr".equals(currentConfig.getPlatformId())) {
                    if (!ActivityUtil.hasClass(AdConfig2.csjSdkClassName)) {
                        wrapperListener.onAdFailed("8508");
                        return;
                    }
                    AdDrawView drawView;
                    View expressAdView;
                    if (currentConfig.getObject() instanceof TTDrawFeedAd) {
                        op = true;
                        // Draw types 1 and 3 and the final else branch all build the same
                        // AdDrawView. Only type 7 differs.
                        if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 3) {
                            drawView = new AdDrawView(context, currentConfig, "toutiaozxr", currentConfig.getObject(), bannerListener, currentConfig.getDrawType());
                            drawView.bindData();
                            expressAdView = drawView;
                        } else if (currentConfig.getDrawType() == 7) {
                            MyBannerChangeView myBannerChangeView = new MyBannerChangeView(context, currentConfig, "toutiaozxr", currentConfig.getObject(), bannerListener, currentConfig.getDrawType());
                            myBannerChangeView.render();
                            expressAdView = myBannerChangeView;
                        } else {
                            drawView = new AdDrawView(context, currentConfig, "toutiaozxr", currentConfig.getObject(), bannerListener, currentConfig.getDrawType());
                            drawView.bindData();
                            expressAdView = drawView;
                        }
                        container.addView(expressAdView);
                    } else if (currentConfig.getObject() instanceof TTNativeExpressAd) {
                        // binding listener
                        op = true;
                        // The listener is bound before render() so that the render callbacks reach
                        // it. It is bound with wrapperListener, so its onAdDisplay also marks the
                        // impression.
                        bindExpressAd((TTNativeExpressAd) currentConfig.getObject(), currentConfig, wrapperListener, container);
                        // trigger render
                        ((TTNativeExpressAd) currentConfig.getObject()).render();
                        // The express view is added right after render(). onRenderSuccess later
                        // clears the container and adds the rendered view.
                        expressAdView = ((TTNativeExpressAd) currentConfig.getObject()).getExpressAdView();
                        // 添加到容器
                        container.addView(expressAdView);
                    }
                } else if ("telrono".equals(currentConfig.getPlatformId()) || "qumengzxr".equals(currentConfig.getPlatformId())) {
                    if (!ActivityUtil.hasClass(AdConfig2.telronoSdkClassName)) {
                        wrapperListener.onAdFailed("8508");
                        return;
                    }
                    Object obj = currentConfig.getObject();
                    AdDrawView drawView;
                    View expressAdView;
                    if (obj instanceof IMultiAdObject) {
                        IMultiAdObject object = (IMultiAdObject) obj;
                        op = true;
                        if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 3) {
                            drawView = new AdDrawView(context, currentConfig, "qumengzxr", object, bannerListener, currentConfig.getDrawType());
                            drawView.bindData();
                            expressAdView = drawView;
                        } else if (currentConfig.getDrawType() == 7) {
                            MyBannerChangeView myBannerChangeView = new MyBannerChangeView(context, currentConfig, "qumengzxr", object, bannerListener, currentConfig.getDrawType());
                            myBannerChangeView.render();
                            expressAdView = myBannerChangeView;
                        } else {
                            drawView = new AdDrawView(context, currentConfig, "qumengzxr", object, bannerListener, currentConfig.getDrawType());
                            drawView.bindData();
                            expressAdView = drawView;
                        }
                        container.addView(expressAdView);
                    }
                } else if ("kuaishou".equals(currentConfig.getPlatformId()) || "kuaishouzxr".equals(currentConfig.getPlatformId())) {
                    if (!ActivityUtil.hasClass(AdConfig2.ksSdkClassName)) {
                        wrapperListener.onAdFailed("8508");
                        return;
                    }
                    View drawView;
                    if (currentConfig.getObject() instanceof KsNativeAd) {
                        op = true;
                        List<KsNativeAd> ksNativeData = currentConfig.getKsNativeData();
                        currentConfig.setSc(ksNativeData.size());
                        LogUtil.debug("mTasksDTO.getDrawType() :" + currentConfig.getDrawType());
                        if (currentConfig.getDrawType() == 1 || currentConfig.getDrawType() == 3) {
                            AdDrawView adDrawView = new AdDrawView(context, currentConfig, "kuaishouzxr", ksNativeData.get(0), bannerListener, currentConfig.getDrawType());
                            adDrawView.bindData();
                            drawView = adDrawView;
                        } else if (currentConfig.getDrawType() == 7) {
                            MyBannerChangeView myBannerChangeView = new MyBannerChangeView(context, currentConfig, "kuaishouzxr", ksNativeData.get(0), bannerListener, currentConfig.getDrawType());
                            myBannerChangeView.render();
                            drawView = myBannerChangeView;
                        } else {
                            AdDrawView adDrawView = new AdDrawView(context, currentConfig, "kuaishouzxr", ksNativeData.get(0), bannerListener, currentConfig.getDrawType());
                            adDrawView.bindData();
                            drawView = adDrawView;
                        }
                        container.addView(drawView);
                    }
                } else {
                    wrapperListener.onAdFailed("8508");
                    // An unknown platform reports "8508" but still sets op, so the delayed check
                    // runs for it too.
                    op = true;
                }
            } else {
                // When currentConfig is null the failure is reported and op stays false, so no
                // delayed check is scheduled.
                wrapperListener.onAdFailed("8508");
            }
            if (op) {
                if (mainHandler != null) {
                    mainHandler.postDelayed(() -> {
                        LogUtil.debug("===========statisticsType========="+statisticsType);
                        // After AdConfig2.intervalMs, event 21 is reported unless an impression
                        // has set im, or the type is two. mainHandler is then cleared, so it
                        // cannot fire again.
                        if (statisticsType != ClientParam.StatisticsType.im && statisticsType != ClientParam.StatisticsType.two) {
                            mainHandler.removeCallbacksAndMessages(null);
                            mainHandler = null;
                            AdEventReporter.reportEvent(context, currentConfig, 21, "0", null);
                        }
                    },AdConfig2.intervalMs);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心竞价入口。
     *
     * 流程：
     * 1. 存储参数、按 cb 分组配置；
     * 2. 对 cb=1（竞价）槽位并行发起 BannerBiddingAdapter；
     * 3. 对 cb=2（污道）槽位交给 BiddingQueue 请求；
     * 4. 启动两个定时器：bidTimeout（总超时）和 taskDTO.getWT()（阶段超时，大于 0 时启用）。
     *
     * @param context          应用 Context
     * @param taskDTO          原始后台任务配置（含 currencyRate、阶段超时等共用参数）
     * @param bidTimeout       竞价总超时时间（ms）
     * @param bidTimeoutStage  未使用，阶段超时取自 taskDTO.getWT()
     * @param configs          本次参竞的广告渠道配置列表
     * @param listener         广告事件监听器（展示/点击/关闭/失败）
     */
    public void requestBanner(Context context, ConfigResponseModel.Config taskDTO, int bidTimeout, int bidTimeoutStage, List<ConfigResponseModel.Config> configs, KeepListener listener) {
        try {
            LogUtil.debug("---Banner Request Manager start time---:" + bidTimeout);
            this.context = context;
            this.listener = listener;
            this.currencyRate = taskDTO.getCbrt();
            this.spaceId = taskDTO.getSpaceId();
            // Configs are appended, so calling this again on the same instance adds to the earlier
            // auction's list.
            this.configs.addAll(configs);
            this.pendingCount = 0;
            List<ConfigResponseModel.Config> bidConfigs = new ArrayList<>(); // cb==2 污道槽位
            List<ConfigResponseModel.Config> parallelConfigs = new ArrayList<>(); // cb==1 竞价槽位
            reportBodies = new ArrayList<>();
            for (int i = 0; i < this.configs.size(); i++) {
                // Every config gets the shared rate, tc, fetch delay and request time. It also
                // gets a request timeout 200 ms below the total, for example 2800 ms for a
                // bidTimeout of 3000.
                this.configs.get(i).setCbrt(this.currencyRate);
                this.configs.get(i).setTc(taskDTO.getTc());
                this.configs.get(i).setAdqingqiuTime(System.currentTimeMillis());
                this.configs.get(i).setFetchDelay(taskDTO.getFetchDelay());
                if (this.configs.get(i).getCb() == 1) {
                    parallelConfigs.add(this.configs.get(i));
                    // Updated inside the loop, so after the loop it equals the number of configs
                    // with cb 1. Configs with any other cb value join neither group, but
                    // chooseBiddingWinner still counts them if they load.
                    this.loadedCount = parallelConfigs.size();
                } else if (this.configs.get(i).getCb() == 2) {
                    bidConfigs.add(this.configs.get(i));
                }
                this.configs.get(i).setRequestTimeout(bidTimeout-200);
            }
            int wt = taskDTO.getWT();
            // 竞价定时器：超过 bidTimeout 后强制上报结果，无论配置是否已加载完毕
            timeoutHandler.sendEmptyMessageDelayed(1, bidTimeout);
            if (wt > 0) {
                timeoutHandler.sendEmptyMessageDelayed(2, wt);
            }
            // 并行模式（cb=1）：直接同时发起所有竞价广告的 SDK 请求
            for (int i1 = 0; i1 < parallelConfigs.size(); i1++) {
                final ConfigResponseModel.Config config = parallelConfigs.get(i1);
                // 预先生成一条占位上报体
                MyReportBody report = ReportBodyFactory.create(this.context, config, "0", 100, 0.0);
                reportBodies.add(report);
                // The adapter is built in a runnable posted to timeoutHandler, so it starts on
                // that handler's looper after this method has queued its timers.
                timeoutHandler.post(() -> new BannerBiddingAdapter(this.context, config, listener, new BiddingResultCallback(this, wt)));
            }
            // 没有污道时直接上报已有结果
            if (bidConfigs.isEmpty()) {
                ReportHttpClient.getInstance(this.context).report(this.context, reportBodies, spaceId);
            } else {
                // 污道模式：交给 BiddingQueue 请求
                startWaterfall(bidConfigs, reportBodies, listener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
