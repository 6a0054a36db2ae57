/*
 * Runs one native-ad auction for an ad space. Configs with cb 1 are each loaded directly on the
 * main looper, configs with cb 2 are handed to a BiddingLoader, and every result flows through
 * handleResult or the loader callback into dispatchNext. The winner is the loaded config with the
 * highest price, with ties broken by highest priority; tryEndDeal or endDealByRank picks it, and
 * presentBest shows it once timedOut is set. endDeal closes the deal once, stamps the queued
 * reports as won or lost and sends them in one batch, while later results are reported one by one.
 * Fields such as configs, currentConfig, dealOpen, presented and timedOut carry the shared state,
 * Handler messages 1, 2 and 622 drive the timing, and requestAds must run first because it sets
 * the context, listener and report lists.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.BinInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportBodyFactory;
import com.my.adpoymer.view.AdEventReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class NativeBiddingManager {
   /**
    * Set when endDeal finds no loaded config and reports failure; after that presentBest does
    * nothing.
    */
   private boolean bidFailed;
   private Context context;
   /**
    * Platform id of the last config chosen by presentBest; endDeal stores it as the successful bid
    * platform in the queued reports.
    */
   private String lastPlatformId;
   /**
    * Highest loaded price from the latest winner search, or the rank-picked price in
    * endDealByRank; queued reports whose upper price equals it are marked as won.
    */
   private int topPrice;
   /**
    * Next price below the top in the sorted loaded prices, or the top price itself when only one
    * config has loaded; passed to reportWin.
    */
   private int secondPrice;
   /**
    * Winner's rpr as a percent above 100: rpr 1.5 gives 150 - 100 = 50.
    */
   private int rprPercent;
   /**
    * Random integer between half of rprPercent and rprPercent: with rprPercent 50 it is 25 plus a
    * random fraction of 25, so 25 to 49 after the cast.
    */
   private int randomOffset;
   /**
    * Random 0 to 99, drawn once per tryEndDeal and passed to the win and loss reports together
    * with the two values above.
    */
   private int randomValue;
   private String spaceId;
   /**
    * Request-start reports with code 100, one per cb 1 config, sent either at the end of
    * requestAds or when message 622 arrives.
    */
   private List requestReports;
   /**
    * Loader for the cb 2 configs; dispatchNext closes it once the best cb 1 price matches or beats
    * the best cb 2 price still waiting, or when it ends the deal.
    */
   private BiddingLoader requestManager;
   /**
    * Caller's listener; every callback reaches it through forwardListener.
    */
   private NativeKeepListener listener;
   /**
    * All configs of this request; presentBest removes the winner, so whatever remains is treated
    * as losing and as fill for limitViews.
    */
   private List configs = new ArrayList();
   /**
    * Result reports held back until endDeal adds the bid outcome and sends them in one batch.
    */
   private List pendingReports = new ArrayList();
   /**
    * Number of cb 1 configs; dispatchNext compares it with responseCount to know when every direct
    * load has answered.
    */
   private int cb1Count = 0;
   /**
    * Incremented only by the cb 1 loader callbacks, never by cb 2 results.
    */
   private int responseCount = 0;
   /**
    * Set by presentBest the first time it shows ads, so ads are presented at most once.
    */
   private boolean presented = false;
   /**
    * Whether any successful fill has been seen yet; shared by the cb 1 and cb 2 paths, and fills
    * after the first are reported with code 11.
    */
   private boolean firstShown = false;
   /**
    * Rate applied to prices to get the out price: a current price of 200 with cbrt 0.8 becomes
    * 160. requestAds copies it from the first config.
    */
   private double cbrt = 1.0;
   /**
    * Winner picked by the last search; it starts as an empty config, so it is not null before a
    * winner is chosen.
    */
   private ConfigResponseModel.Config currentConfig = new ConfigResponseModel.Config();
   /**
    * Number of ad views the caller wants; limitViews pads and trims the result to it.
    */
   private int adCount = 0;
   /**
    * Set when endDeal closes the deal with any status other than 2; after that endDeal only
    * presents a held winner, and handleResult changes how it reports.
    */
   private boolean dealOpen = false;
   /**
    * Rank passed to endDealByRank; each duplicate winner raises it, so the next lower price is
    * tried.
    */
   private int retryCount = 0;
   /**
    * Set when the request timeout fires or when every cb 1 load has answered in dispatchNext;
    * presentBest shows ads only once it is true.
    */
   private boolean timedOut = false;
   /**
    * Last statistics type seen; onAdDisplay sets it to im, which stops the fallback report in
    * scheduleFallback.
    */
   private ClientParam.StatisticsType lastStatType = null;
   /**
    * Main-thread handler that starts the cb 1 loads and runs the fallback check; scheduleFallback
    * may set it to null, so requestAds recreates it when needed.
    */
   private Handler delayHandler = new Handler(Looper.getMainLooper());
   /**
    * Makes scheduleFallback post its check only once.
    */
   private boolean presentScheduled = false;
   /**
    * Passes each callback on to listener when one is set, and adds the extra work some callbacks
    * need here.
    */
   private final NativeKeepListener forwardListener = new NativeKeepListener() {
      @Override
      public void onAdClick() {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdClick();
         }
      }

      @Override
      public void onAdClose(View view) {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdClose(view);
         }
      }

      @Override
      public void onAdDisplay(String message) {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdDisplay(message);
         }
         // Recording im here keeps the delayed check in scheduleFallback from sending its event 21
         // report.
         NativeBiddingManager.this.lastStatType = ClientParam.StatisticsType.im;
      }

      @Override
      public void onAdFailed(String message) {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdFailed(message);
         }
      }

      @Override
      public void onAdPresent(List list, int price) {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdPresent(list, price);
         }
         // A present starts the display watch in scheduleFallback; only the first call actually
         // posts it.
         NativeBiddingManager.this.scheduleFallback();
      }

      @Override
      public void onAdReceived() {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onAdReceived();
         }
         // Receiving an ad also starts the one-time display watch.
         NativeBiddingManager.this.scheduleFallback();
      }

      @Override
      public void onUnifiedAdPresent(List list) {
         if (NativeBiddingManager.this.listener != null) {
            NativeBiddingManager.this.listener.onUnifiedAdPresent(list);
         }
      }
   };
   // 1: request timeout, 2: wait time reached, 622: sent when the bidding loader has finished
   Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
      // Runs on the main looper, so these steps are ordered with the posted cb 1 loads and their
      // callbacks. Message 1 sets timedOut before calling endDeal, so the winner found there can
      // be shown at once.
      @Override
      public void handleMessage(Message message) {
         super.handleMessage(message);
         LogUtil.log("handler time========");
         if (message.what == 1) {
            NativeBiddingManager.this.timedOut = true;
            NativeBiddingManager.this.endDeal(1);
         } else if (message.what == 2) {
            NativeBiddingManager.this.endDeal(2);
         } else if (message.what == 622) {
            ReportHttpClient.getInstance(NativeBiddingManager.this.context).sendReports(NativeBiddingManager.this.context, NativeBiddingManager.this.requestReports, NativeBiddingManager.this.spaceId);
         }
      }
   };
   /**
    * Best loaded cb 1 price and best price among cb 2 configs not yet requested, each 0 when there
    * is none; computeMaxPrices fills both.
    */
   private int maxCb1Price = 0;
   private int maxCb2Price = 0;
   /**
    * Set when endDeal sends the batch; results after that are reported one by one instead of
    * queued.
    */
   private boolean reported = false;

   public NativeBiddingManager() {
   }

   /**
    * Picks the winner among the loaded configs: the highest price first, then the highest priority
    * among the configs at that price, and hands it to presentBest. For example, loaded prices 200,
    * 300 and 300, with priorities 1 and 5 on the two 300s, give topPrice 300, secondPrice 300 and
    * the priority 5 config as winner. Returns true when any config has loaded and false when none
    * has, which endDeal treats as a failed bid.
    */
   private boolean tryEndDeal() {
      ArrayList prices = new ArrayList();

      for(int i = 0; i < this.configs.size(); ++i) {
         if (((ConfigResponseModel.Config)this.configs.get(i)).isLoaded()) {
            prices.add(((ConfigResponseModel.Config)this.configs.get(i)).getPrice());
         }
      }

      LogUtil.log("======endDeal======start isEndDealTasks prices size?" + prices.size());
      if (!prices.isEmpty()) {
         // Sorting ascending puts the highest price last and the next price just before it; equal
         // prices stay as separate entries.
         Collections.sort(prices);
         int maxPrice = (Integer)prices.get(prices.size() - 1);
         this.topPrice = maxPrice;
         if (prices.size() > 1) {
            this.secondPrice = (Integer)prices.get(prices.size() - 2);
         } else {
            this.secondPrice = maxPrice;
         }
         List<ConfigResponseModel.Config> topConfigs = new ArrayList();

         for(int p = 0; p < this.configs.size(); ++p) {
            if (((ConfigResponseModel.Config)this.configs.get(p)).isLoaded() && ((ConfigResponseModel.Config)this.configs.get(p)).getPrice() == maxPrice) {
               topConfigs.add((ConfigResponseModel.Config)this.configs.get(p));
            }
         }

         ArrayList<Integer> priorities = new ArrayList();
         Iterator iterator = topConfigs.iterator();

         while(iterator.hasNext()) {
            ConfigResponseModel.Config c = (ConfigResponseModel.Config)iterator.next();
            priorities.add(c.getPriority());
         }

         Collections.sort(priorities);
         int topPriority = (Integer)priorities.get(priorities.size() - 1);
         this.randomValue = (new Random()).nextInt(100);

         // Every config tied at the top priority passes through here; only the first presentBest
         // call made after timedOut is set shows ads, because presented is set then.
         for(int cc = 0; cc < topConfigs.size(); ++cc) {
            if (((ConfigResponseModel.Config)topConfigs.get(cc)).getPriority() == topPriority) {
               this.currentConfig = (ConfigResponseModel.Config)topConfigs.get(cc);
               this.rprPercent = (int)(this.currentConfig.getRpr() * 100.0 - 100.0);
               double random = (new Random()).nextDouble();
               this.randomOffset = (int)(random * (this.rprPercent - this.rprPercent / 2) + this.rprPercent / 2);
               // When dedupe is on and isDuplicate returns true, the next price rank is tried
               // instead and this config is not presented here.
               if (this.currentConfig.isDedupe()) {
                  if (DensityUtil.isDuplicate(this.context, this.currentConfig.getSpaceId(), this.currentConfig.getPlatformId(), this.currentConfig.getObject(), this.currentConfig.getAdtitle(), this.currentConfig.getAddesc(), this.currentConfig.getAdimageurl(), this.currentConfig.getAdstyle())) {
                     ++this.retryCount;
                     this.endDealByRank(this.retryCount);
                     continue;
                  }
                  LogUtil.log("======endDeal======start isEndDealTasks prices for ProjectUtil ?" + prices.size());
               } else {
                  LogUtil.log("======endDeal======start isEndDealTasks prices for else ?" + prices.size());
               }

               this.presentBest(maxPrice);
            }
         }

         return true;
      }

      return false;
   }

   /**
    * Posts one delayed check AdConfig2.intervalMs after the first present or receive. If by then
    * no im or two statistic has been recorded, it drops every callback still queued on
    * delayHandler, including any cb 1 load not yet started, sets the handler to null and reports
    * event 21 for the current config. presentScheduled keeps later calls from posting again, and
    * the null check skips the post once the handler has been cleared.
    */
   private void scheduleFallback() {
      if (!this.presentScheduled && this.delayHandler != null) {
         this.presentScheduled = true;
         this.delayHandler.postDelayed(() -> {
            if (this.lastStatType != ClientParam.StatisticsType.im && this.lastStatType != ClientParam.StatisticsType.two) {
               this.delayHandler.removeCallbacksAndMessages(null);
               this.delayHandler = null;
               AdEventReporter.report(this.context, this.currentConfig, 21, "0", null);
            }

         }, AdConfig2.intervalMs);
      }
   }

   /**
    * Picks a winner at a lower price rank after a duplicate: rank 1 is the second entry from the
    * top of the sorted loaded prices, rank 2 the third, and so on, so prices 100, 200 and 300 with
    * rank 1 give 200. When there are no more prices than the rank, it falls back to the highest
    * price and presents that winner without the duplicate check, which ends the recursion. Ties
    * are broken by priority as in tryEndDeal.
    */
   private void endDealByRank(int rank) {
      ArrayList prices = new ArrayList();

      for(int i = 0; i < this.configs.size(); ++i) {
         if (((ConfigResponseModel.Config)this.configs.get(i)).isLoaded()) {
            prices.add(((ConfigResponseModel.Config)this.configs.get(i)).getPrice());
         }
      }

      int size = prices.size();
      Collections.sort(prices);
      List topConfigs;
      int price;
      int p;
      int topPriority;
      Iterator iterator;
      ConfigResponseModel.Config c;
      int cc;
      // Equal prices take separate slots, so a rank can land on the same price as the top when two
      // configs tied.
      if (size > rank) {
         price = (Integer)prices.get(prices.size() - 1 - rank);
         this.topPrice = price;
         if (prices.size() > 1) {
            // secondPrice stays the next price below the overall top, not the price below the
            // rank-picked one.
            this.secondPrice = (Integer)prices.get(prices.size() - 2);
         } else {
            this.secondPrice = price;
         }

         topConfigs = new ArrayList();

         for(p = 0; p < this.configs.size(); ++p) {
            if (((ConfigResponseModel.Config)this.configs.get(p)).isLoaded() && ((ConfigResponseModel.Config)this.configs.get(p)).getPrice() == price) {
               topConfigs.add((ConfigResponseModel.Config)this.configs.get(p));
            }
         }

         ArrayList<Integer> priorities = new ArrayList();
         iterator = topConfigs.iterator();

         while(iterator.hasNext()) {
            c = (ConfigResponseModel.Config)iterator.next();
            priorities.add(c.getPriority());
         }

         Collections.sort(priorities);
         topPriority = (Integer)priorities.get(priorities.size() - 1);

         for(cc = 0; cc < topConfigs.size(); ++cc) {
            if (((ConfigResponseModel.Config)topConfigs.get(cc)).getPriority() == topPriority) {
               this.currentConfig = (ConfigResponseModel.Config)topConfigs.get(cc);
               this.rprPercent = (int)(this.currentConfig.getRpr() * 100.0 - 100.0);
               double random = (new Random()).nextDouble();
               this.randomOffset = (int)(random * (this.rprPercent - this.rprPercent / 2) + this.rprPercent / 2);
               // Unlike tryEndDeal, this check runs whatever the config's dedupe flag says.
               if (!DensityUtil.isDuplicate(this.context, this.currentConfig.getSpaceId(), this.currentConfig.getPlatformId(), this.currentConfig.getObject(), this.currentConfig.getAdtitle(), this.currentConfig.getAddesc(), this.currentConfig.getAdimageurl(), this.currentConfig.getAdstyle())) {
                  this.presentBest(price);
               } else {
                  this.endDealByRank(++this.retryCount);
               }
            }
         }
      } else {
         // Rank has run past the loaded prices, so the top price is used again and presented
         // without a duplicate check; secondPrice keeps its earlier value.
         price = (Integer)prices.get(prices.size() - 1);
         this.topPrice = price;
         topConfigs = new ArrayList();

         for(p = 0; p < this.configs.size(); ++p) {
            if (((ConfigResponseModel.Config)this.configs.get(p)).isLoaded() && ((ConfigResponseModel.Config)this.configs.get(p)).getPrice() == price) {
               topConfigs.add((ConfigResponseModel.Config)this.configs.get(p));
            }
         }

         ArrayList<Integer> priorities = new ArrayList();
         iterator = topConfigs.iterator();

         while(iterator.hasNext()) {
            c = (ConfigResponseModel.Config)iterator.next();
            priorities.add(c.getPriority());
         }

         Collections.sort(priorities);
         topPriority = (Integer)priorities.get(priorities.size() - 1);

         for(cc = 0; cc < topConfigs.size(); ++cc) {
            if (((ConfigResponseModel.Config)topConfigs.get(cc)).getPriority() == topPriority) {
               this.currentConfig = (ConfigResponseModel.Config)topConfigs.get(cc);
               this.rprPercent = (int)(this.currentConfig.getRpr() * 100.0 - 100.0);
               double random = (new Random()).nextDouble();
               this.randomOffset = (int)(random * (this.rprPercent - this.rprPercent / 2) + this.rprPercent / 2);
               this.presentBest(price);
            }
         }
      }

   }

   /**
    * Resets both maxima to 0, then fills maxCb1Price with the best loaded cb 1 price and
    * maxCb2Price with the best price among cb 2 configs not yet requested, so an empty group
    * counts as 0. dispatchNext compares the two to decide whether to stop the cb 2 loader.
    */
   public void computeMaxPrices() {
      this.maxCb1Price = 0;
      this.maxCb2Price = 0;
      ArrayList<Integer> cb1Prices = new ArrayList();
      ArrayList<Integer> cb2Prices = new ArrayList();

      int i;
      for(i = 0; i < this.configs.size(); ++i) {
         if (((ConfigResponseModel.Config)this.configs.get(i)).isLoaded() && ((ConfigResponseModel.Config)this.configs.get(i)).getCb() == 1) {
            cb1Prices.add(((ConfigResponseModel.Config)this.configs.get(i)).getPrice());
         } else if (!((ConfigResponseModel.Config)this.configs.get(i)).isIsrequested() && ((ConfigResponseModel.Config)this.configs.get(i)).getCb() == 2) {
            cb2Prices.add(((ConfigResponseModel.Config)this.configs.get(i)).getPrice());
         }
      }

      if (!cb1Prices.isEmpty()) {
         Collections.sort(cb1Prices);
         this.maxCb1Price = (Integer)cb1Prices.get(cb1Prices.size() - 1);
      }

      if (!cb2Prices.isEmpty()) {
         Collections.sort(cb2Prices);
         this.maxCb2Price = (Integer)cb2Prices.get(cb2Prices.size() - 1);
      }

   }

   /**
    * Closes the auction once. The first call searches for a winner, and status 2 (wait time
    * reached) only runs that search and leaves the deal open. Any other status closes the deal,
    * reports failure through forwardListener when nothing has loaded, clears timer messages,
    * stamps each queued report as won or lost against topPrice and sends the batch. After the deal
    * is closed, a later call only presents the stored winner, and only when the timeout has passed
    * and nothing has been shown yet. Any exception is swallowed.
    */
   private void endDeal(int status) {
      try {
         LogUtil.log("======endDeal======hasOpen?" + this.dealOpen);
         if (!this.dealOpen) {
            LogUtil.log("======endDeal======start isEndDealTasks?");
            boolean hasCurrentWinner = this.tryEndDeal();
            if (status == 2) {
               if (!hasCurrentWinner) {
                  // dealOpen is already false on this path, so status 2 never closes the deal.
                  this.dealOpen = false;
               }

               LogUtil.log("======endDeal======status == 2");
               return;
            }

            this.dealOpen = true;
            if (!hasCurrentWinner) {
               // Default failure code, replaced by the failure message of the first unloaded
               // config that has one.
               String failMessage = "8515";
               Iterator iterator = this.configs.iterator();

               while(iterator.hasNext()) {
                  ConfigResponseModel.Config c = (ConfigResponseModel.Config)iterator.next();
                  if (!c.isLoaded() && !TextUtils.isEmpty(c.getADFailMessage())) {
                     failMessage = c.getFailMessage();
                     break;
                  }
               }

               LogUtil.log("native Reqiest biddingnopricess");
               this.bidFailed = true;
               this.forwardListener.onAdFailed(failMessage + "[ bidding code : 8515]");
            }

            // Before the timeout, only message 622 is dropped, so the later timeout message can
            // still present the held winner; after the timeout, every pending message is dropped.
            if (!this.timedOut) {
               this.timeoutHandler.removeMessages(622);
            } else {
               this.timeoutHandler.removeCallbacksAndMessages(null);
            }

            MyReportBody body;
            for(Iterator reportIterator = this.pendingReports.iterator(); reportIterator.hasNext(); ) {
               body = (MyReportBody)reportIterator.next();
               BinInfo bid = body.getBidInfo();
               // Reports whose upper price equals topPrice count as won: with topPrice 300 and
               // cbrt 0.8 their out price is 240. All other reports get fail and undisplay reason
               // 3, and every report records cbrt and topPrice.
               if (body.getBidInfo().getUpperPrice() == this.topPrice) {
                  bid.setOutPrice((int)(this.topPrice * this.cbrt));
                  bid.setBidSucPlatform(DensityUtil.toBidPlatform(this.lastPlatformId));
               } else {
                  bid.setBidFailReason(3);
                  bid.setUndisplayReason(3);
               }

               bid.setUpperPrice(body.getBidInfo().getUpperPrice());
               bid.setCurrerntRate(this.cbrt);
               bid.setBidFailPrice(this.topPrice);
               body.setBidInfo(bid);
            }

            this.reported = true;
            ReportHttpClient.getInstance(this.context).sendReports(this.context, this.pendingReports, this.spaceId);
         } else if (this.timedOut && !this.presented) {
            this.presentBest(this.topPrice);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Runs after every cb 1 and cb 2 result to decide whether the auction can end early; nothing
    * happens while no config has loaded. Once responseCount equals cb1Count, it sets timedOut and
    * ends the deal, though when the top config is cb 1 it does so only if the best cb 1 price is
    * at least the best unrequested cb 2 price. Before that point, it only closes the cb 2 loader
    * when the best loaded cb 1 price already matches or beats the best cb 2 price still waiting.
    */
   private void dispatchNext() {
      ArrayList prices = new ArrayList();

      for(int i = 0; i < this.configs.size(); ++i) {
         if (((ConfigResponseModel.Config)this.configs.get(i)).isLoaded()) {
            prices.add(((ConfigResponseModel.Config)this.configs.get(i)).getPrice());
         }
      }

      if (!prices.isEmpty()) {
         Collections.sort(prices);
         int finalPrice = (Integer)prices.get(prices.size() - 1);
         List<ConfigResponseModel.Config> topConfigs = new ArrayList();

         for(int p = 0; p < this.configs.size(); ++p) {
            // Configs are matched by price alone here, whether loaded or not.
            if (((ConfigResponseModel.Config)this.configs.get(p)).getPrice() == finalPrice) {
               topConfigs.add((ConfigResponseModel.Config)this.configs.get(p));
            }
         }

         ArrayList<Integer> priorities = new ArrayList();
         Iterator iterator = topConfigs.iterator();

         while(iterator.hasNext()) {
            ConfigResponseModel.Config c = (ConfigResponseModel.Config)iterator.next();
            priorities.add(c.getPriority());
         }

         Collections.sort(priorities);
         int currentPriority = (Integer)priorities.get(priorities.size() - 1);

         for(int cd = 0; cd < topConfigs.size(); ++cd) {
            if (((ConfigResponseModel.Config)topConfigs.get(cd)).getPriority() == currentPriority) {
               ConfigResponseModel.Config config = (ConfigResponseModel.Config)topConfigs.get(cd);
               if (this.responseCount == this.cb1Count) {
                  // Setting timedOut lets presentBest, reached through endDeal, show the winner
                  // right away.
                  this.timedOut = true;
                  if (config.getCb() == 2) {
                     this.endDeal(0);
                     if (this.requestManager != null) {
                        this.requestManager.close();
                     }
                  } else if (config.getCb() == 1) {
                     this.computeMaxPrices();
                     if (this.maxCb1Price >= this.maxCb2Price) {
                        // If the deal is already closed, the held winner is shown; otherwise
                        // endDeal closes it and presents.
                        if (this.dealOpen) {
                           this.presentBest(this.topPrice);
                        } else {
                           this.endDeal(0);
                           if (this.requestManager != null) {
                              this.requestManager.close();
                           }
                        }
                     }
                  }
               } else {
                  this.computeMaxPrices();
                  if (this.maxCb1Price >= this.maxCb2Price) {
                     if (this.requestManager != null) {
                        this.requestManager.close();
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Shows the current winner, and does nothing once bidFailed is set. Each run removes the winner
    * from configs and records its platform, but it returns before showing anything until timedOut
    * is set, and it shows only once. Views are chosen by platform and padded or trimmed by
    * limitViews, and the out price is the current price times cbrt. For bidding configs, it
    * reports a win for the winner and a loss at topPrice for each remaining config.
    */
   private void presentBest(int finalPrice) {
      if (!this.bidFailed) {
         // Removing the winner first keeps it out of the loss reports and out of the fill in
         // limitViews.
         this.configs.remove(this.currentConfig);
         this.lastPlatformId = this.currentConfig.getPlatformId();
         if (!this.timedOut) {
            return;
         }

         if (!this.presented) {
            this.presented = true;
            this.currentConfig.setOutPrice((int)(this.currentConfig.getCurrentPirce() * this.cbrt));
            Object views;
            // Platform to view list: gdt uses the gdt list; kuaishou, toutiao, ali, telrono,
            // jingdong, vivo and ubix use the ks list; qumengzxr uses the telrono list; my uses
            // the mob list; ms and beizi use the view list when their SDK is available; all others
            // use the express view list.
            if ("gdt".equals(this.currentConfig.getPlatformId())) {
               views = this.currentConfig.getGdtExpressAds();
               this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
            } else if (!"kuaishou".equals(this.currentConfig.getPlatformId()) && !"toutiao".equals(this.currentConfig.getPlatformId()) && !"ali".equals(this.currentConfig.getPlatformId()) && !"telrono".equals(this.currentConfig.getPlatformId()) && !"jingdong".equals(this.currentConfig.getPlatformId()) && !"vivo".equals(this.currentConfig.getPlatformId()) && !"ubix".equals(this.currentConfig.getPlatformId())) {
               if ("qumengzxr".equals(this.currentConfig.getPlatformId())) {
                  views = this.currentConfig.getTelronoAdViews();
                  this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
               } else if ("my".equals(this.currentConfig.getPlatformId())) {
                  views = this.currentConfig.getMobAdViews();
                  this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
               } else if (MsAdController.isSdkAvailable() && "ms".equals(this.currentConfig.getPlatformId()) || BeiziAdController.isSdkAvailable() && "beizi".equals(this.currentConfig.getPlatformId())) {
                  views = this.currentConfig.getViewListAds();
                  this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
               } else {
                  views = this.currentConfig.getMyAdExpressViews();
                  this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
               }
            } else {
               views = this.currentConfig.getKsExpressAds();
               this.forwardListener.onAdPresent(this.limitViews(views), finalPrice);
            }

            if (this.currentConfig.isBidding()) {
               // secondPrice, rprPercent, randomOffset and randomValue come from the last winner
               // search.
               DensityUtil.reportWin(this.currentConfig.getObject(), this.currentConfig.getPrice(), this.secondPrice, this.rprPercent, this.randomOffset, this.randomValue);
            }

            // The configs still in the list here are all those that did not win, whether loaded or
            // not.
            for(int c = 0; c < this.configs.size(); ++c) {
               if (((ConfigResponseModel.Config)this.configs.get(c)).isBidding()) {
                  DensityUtil.reportLoss(((ConfigResponseModel.Config)this.configs.get(c)).getObject(), this.topPrice, ((ConfigResponseModel.Config)this.configs.get(c)).getPrice(), this.rprPercent, this.randomOffset, this.randomValue);
               }
            }

         }
      }
   }

   /**
    * Returns at most adCount views. When the winner's list has fewer than adCount views, it
    * appends views from the other configs in descending price order, reading no more configs than
    * the number of views missing. For example, adCount 3 with one winning view gives remain 2, so
    * the two highest-priced other configs are read; if they add 2 and 1 views, the list holds 4
    * and is cut to the first 3. A null input makes the copy step throw, and the catch then returns
    * null.
    */
   private List limitViews(Object views) {
      if (views instanceof List) {
         List<View> viewList = (List)views;
         int size = viewList.size();
         if (size > 0 && size < this.adCount) {
            List<ConfigResponseModel.Config> configList = new ArrayList(this.configs);
            Collections.sort(configList, (o1, o2) -> {
               return Integer.compare(o2.getPrice(), o1.getPrice());
            });
            int remain = this.adCount - size;
            int n = configList.size();

            // i + 1 <= remain limits the number of configs read, not the number of views added;
            // the copy below does the trimming.
            for(int i = 0; i < n && i + 1 <= remain; ++i) {
               ConfigResponseModel.Config config = (ConfigResponseModel.Config)configList.get(i);
               Collection views2;
               if (config != null) {
                  // This mapping puts zhangyu with ms and beizi and, unlike presentBest, does not
                  // check SDK availability.
                  switch(config.getPlatformId()) {
                  case "gdt":
                     views2 = config.getGdtExpressAds();
                     break;
                  case "my":
                     views2 = config.getMobAdViews();
                     break;
                  case "zhangyu":
                  case "beizi":
                  case "ms":
                     views2 = config.getViewListAds();
                     break;
                  case "qumengzxr":
                     views2 = config.getTelronoAdViews();
                     break;
                  case "vivo":
                  case "ali":
                  case "ubix":
                  case "toutiao":
                  case "kuaishou":
                  case "telrono":
                  case "jingdong":
                     views2 = config.getKsExpressAds();
                     break;
                  default:
                     views2 = config.getMyAdExpressViews();
                  }

                  if (views2 != null && !views2.isEmpty()) {
                     viewList.addAll(views2);
                  }
               }
            }
         }
      }

      try {
         List<View> result = new ArrayList();
         List<View> old = (List)views;
         int size = old.size();

         for(int i = 0; i < size && i <= this.adCount - 1; ++i) {
            result.add(old.get(i));
         }

         return result;
      } catch (Exception e) {
         return (List)views;
      }
   }

   /**
    * Handles a cb 1 load result. A success is code 1 with message "0": it stores the price and is
    * typed ar for the first fill seen, or twoar with code 11 for later fills; anything else is
    * typed fl. The first fill ends the deal at once when wt is 0. Until the deal is closed and the
    * winner shown, reports are queued for endDeal, or sent directly once the batch has gone out.
    * After that, a report is sent directly unless a queued report already names the same platform.
    */
   private void handleResult(ConfigResponseModel.Config c, int price, int code, String message, int wt) {
      if (this.context != null) {
         boolean success = 1 == code && "0".equals(message);
         if (success) {
            c.setCurrentPirce(price);
         }

         ClientParam.StatisticsType type;
         if (success) {
            if (!this.firstShown) {
               type = ClientParam.StatisticsType.ar;
               this.firstShown = true;
               if (wt == 0) {
                  // Status 0 closes the deal; if timedOut is still false, the winner is held until
                  // message 1 or dispatchNext sets it.
                  this.endDeal(0);
               }
            } else {
               type = ClientParam.StatisticsType.twoar;
               code = 11;
            }
         } else {
            type = ClientParam.StatisticsType.fl;
         }

         boolean sameTag = false;
         if (!this.presented || !this.dealOpen) {
            if (this.reported) {
               AdEventReporter.report(this.context, type, c, message, null);
            } else {
               this.pendingReports.add(ReportBodyFactory.create(this.context, c, message, code, price));
            }

         } else {
            List<MyReportBody> bodies = this.pendingReports;
            if (bodies != null) {
               Iterator iterator = bodies.iterator();

               while(iterator.hasNext()) {
                  MyReportBody b = (MyReportBody)iterator.next();
                  // The queued report's platform id is normalized before it is compared with the
                  // config's platform id; a match skips the direct report.
                  if (b != null && !TextUtils.isEmpty(DensityUtil.normalizePlatform(b.getPlatformId())) && DensityUtil.normalizePlatform(b.getPlatformId()).equals(c.getPlatformId())) {
                     sameTag = true;
                     break;
                  }
               }
            }

            if (!sameTag) {
               AdEventReporter.report(this.context, type, c, message, null);
            }

         }
      }
   }

   /**
    * Builds the BiddingLoader for the cb 2 configs. Each result stores the price on success and
    * always queues a report, with code 11 for fills after the first (firstShown is shared with the
    * cb 1 path), then calls dispatchNext. When the loader finishes it posts message 622, so the
    * request reports are sent on the main looper.
    */
   private void createRequestManager(final List cb2Configs, List reports, int adCount, final NativeKeepListener listener) {
      this.requestManager = new BiddingLoader(this.context, cb2Configs, reports, adCount, listener, new AdResultCallback() {
         @Override
         public void onResult(ConfigResponseModel.Config config, int price, int code, String message) {
            if (1 == code && "0".equals(message)) {
               config.setCurrentPirce(price);
               if (!NativeBiddingManager.this.firstShown) {
                  NativeBiddingManager.this.pendingReports.add(ReportBodyFactory.create(NativeBiddingManager.this.context, config, message, code, price));
                  NativeBiddingManager.this.firstShown = true;
               } else {
                  NativeBiddingManager.this.pendingReports.add(ReportBodyFactory.create(NativeBiddingManager.this.context, config, message, 11, price));
               }
            } else {
               NativeBiddingManager.this.pendingReports.add(ReportBodyFactory.create(NativeBiddingManager.this.context, config, message, code, price));
            }

            NativeBiddingManager.this.dispatchNext();
         }
      }, new BidFinishListener() {
         @Override
         public void onFinish() {
            NativeBiddingManager.this.timeoutHandler.sendEmptyMessage(622);
         }
      });
   }

   /**
    * Starts the auction and must be called before anything else. It copies cbrt, tc and the fetch
    * delay from firstConfig into every config, stamps the request time, renames platforms when the
    * template switch is off, and splits the configs by cb. It then arms the timeout (message 1)
    * and the optional wait (message 2) and posts one direct load per cb 1 config. Finally it
    * either sends the request reports now or hands the cb 2 configs to a BiddingLoader whose
    * finish message sends them.
    */
   public void requestAds(Context context, final ConfigResponseModel.Config firstConfig, int outtime, final int adCount, List allConfigs, final NativeKeepListener listener) {
      try {
         LogUtil.log("-Native Request Manager outtime-Time-" + outtime);
         // Timeouts of 2500 ms or less are raised to 3000, so 2000 becomes 3000 and each config
         // then gets a request timeout of 2800.
         if (outtime <= 2500) {
            outtime = 3000;
         }

         this.context = context;
         this.listener = listener;
         this.cbrt = firstConfig.getCbrt();
         this.spaceId = firstConfig.getSpaceId();
         this.adCount = adCount;
         this.configs.addAll(allConfigs);
         this.responseCount = 0;
         List<ConfigResponseModel.Config> cb2Configs = new ArrayList();
         final List<ConfigResponseModel.Config> cb1Configs = new ArrayList();
         this.requestReports = new ArrayList();

         for(int c = 0; c < this.configs.size(); ++c) {
            ((ConfigResponseModel.Config)this.configs.get(c)).setCbrt(this.cbrt);
            ((ConfigResponseModel.Config)this.configs.get(c)).setTc(firstConfig.getTc());
            ((ConfigResponseModel.Config)this.configs.get(c)).setAdqingqiuTime(System.currentTimeMillis());
            ((ConfigResponseModel.Config)this.configs.get(c)).setFetchDelay(firstConfig.getFetchDelay());
            // When the template switch is off, platform ids get their variants, for example gdt
            // becomes zxr and telrono becomes qumengzxr; other ids stay as they are.
            if (!((ConfigResponseModel.Config)this.configs.get(c)).isTemplatePlatformSwitch()) {
               if ("gdt".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("zxr");
               } else if ("kuaishou".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("kuaishouzxr");
               } else if ("telrono".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("qumengzxr");
               } else if ("toutiao".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("toutiaozxr");
               } else if ("ali".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("alizxr");
               } else if ("jingdong".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("jingdongzxr");
               } else if ("vivo".equals(((ConfigResponseModel.Config)this.configs.get(c)).getPlatformId())) {
                  ((ConfigResponseModel.Config)this.configs.get(c)).setPlatformId("vivozxr");
               }
            }

            if (((ConfigResponseModel.Config)this.configs.get(c)).getCb() == 1) {
               cb1Configs.add((ConfigResponseModel.Config)this.configs.get(c));
               // After the loop, cb1Count equals the number of cb 1 configs.
               this.cb1Count = cb1Configs.size();
            } else if (((ConfigResponseModel.Config)this.configs.get(c)).getCb() == 2) {
               cb2Configs.add((ConfigResponseModel.Config)this.configs.get(c));
            }

            ((ConfigResponseModel.Config)this.configs.get(c)).setRequestTimeout(outtime - 200);
         }

         final int wt = firstConfig.getWT();
         // Both timers run on timeoutHandler's main looper; a wt of 0 or less arms no wait timer.
         this.timeoutHandler.sendEmptyMessageDelayed(1, outtime);
         if (wt > 0) {
            this.timeoutHandler.sendEmptyMessageDelayed(2, wt);
         }

         for(int i = 0; i < cb1Configs.size(); ++i) {
            final ConfigResponseModel.Config config = (ConfigResponseModel.Config)cb1Configs.get(i);
            // One request report with code 100 and price 0 for each cb 1 config.
            this.requestReports.add(ReportBodyFactory.create(this.context, config, "0", 100, 0.0));
            if (this.delayHandler == null) {
               this.delayHandler = new Handler(Looper.getMainLooper());
            }

            // Loads start from a post, so when requestAds runs on the main thread they begin only
            // after it returns, once the timers and lists above are in place. Each answer
            // increments responseCount before handleResult and dispatchNext read it.
            this.delayHandler.post(() -> {
               new BiddingNativeLoader(this.context, config, listener, (result, price, code, message) -> {
                  ++this.responseCount;
                  this.handleResult(result, price, code, message, wt);
                  this.dispatchNext();
               }, adCount);
            });
         }

         // With no cb 2 configs the request reports go out now; otherwise they wait for the
         // loader's finish message 622.
         if (cb2Configs.isEmpty()) {
            ReportHttpClient.getInstance(this.context).sendReports(this.context, this.requestReports, this.spaceId);
         } else {
            this.createRequestManager(cb2Configs, this.requestReports, adCount, listener);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

}
