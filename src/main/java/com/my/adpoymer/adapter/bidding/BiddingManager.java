/*
 * Runs a price-ordered loading race over a list of configs on a fixed pool of five threads. The
 * constructor sorts the list and starts up to five loads. Each load builds a
 * RewardVideoBiddingAdapter whose BiddingManagerResultCallback calls releaseConfig when it ends,
 * and that refills the freed slot. pendingConfigs holds configs not yet started and loadingConfigs
 * holds those in flight. The run ends through stop once a fill is flagged, stop is called, or both
 * lists are empty.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ReportBodyFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiddingManager {
    AdResultCallback resultCallback;
    private boolean finished = false;
    private boolean stopped;
    boolean adFilled;
    private BidFinishListener completeListener;
    /**
     * Five threads match the five slots that startLoading opens.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * This is the same list object the caller passed in, so the caller's list is sorted here and
     * emptied as configs are taken.
     */
    private List<ConfigResponseModel.Config> pendingConfigs;
    private List<ConfigResponseModel.Config> loadingConfigs = new ArrayList<>();
    /**
     * Each submitted load appends one report body here.
     */
    private List records;

    private Context context;
    private AdEventListener3 adListener;

    public BiddingManager(Context context,  List<ConfigResponseModel.Config> configs, List records, AdEventListener3 adListener,
                   AdResultCallback resultCallback, BidFinishListener completeListener) {
        this.pendingConfigs = configs;
        this.context = context;
        this.adListener = adListener;
        this.resultCallback = resultCallback;
        this.completeListener = completeListener;
        this.records = records;
        // 按报价升序排序，最高价位于列表末尾
        Collections.sort(configs, new Comparator<ConfigResponseModel.Config>() {
            @Override
            public int compare(ConfigResponseModel.Config a, ConfigResponseModel.Config b) {
                return Float.compare(a.getPrice(), b.getPrice());
            }
        });
        // Loading starts only after sorting, so the first picks are the highest prices.
        startLoading();
    }

    private void startLoading() {
        // 同时启动最多5个请求
        for (int i = 0; i < 5; i++) {
            // Each call either submits one config or returns. With 3 configs, calls one to three
            // submit, and call four finds pending empty but loading non-empty and returns.
            loadNext();
        }
    }

    private void loadNext() {
        // With fewer than five configs, startLoading reaches the empty-list branch, which waits
        // until no submitted loads are still running before finishing.
        if (adFilled || stopped) {
            // After a fill or a stop, every later release ends here. The finished guard in stop
            // keeps onFinish to a single call.
            stop();
            return;
        }
        if (pendingConfigs.isEmpty()) {
            // While loads are still running, this returns without finishing. The last
            // releaseConfig empties loadingConfigs and comes back here to stop.
            if (loadingConfigs.isEmpty()) {
                stop();
            }
            return;
        }
        // 始终取下一个最高价的配置
        final ConfigResponseModel.Config config = pendingConfigs.remove(pendingConfigs.size() - 1);
        // The config is marked in flight before submission so releaseConfig can find and remove
        // it.
        loadingConfigs.add(config);

        // The task runs on a pool thread. It adds one record per config after the adapter is
        // built.
        executor.submit(() -> {
            new RewardVideoBiddingAdapter(context , config, adListener,
                    new BiddingManagerResultCallback(this, config));
            records.add(ReportBodyFactory.create(context, config, "0", 100, 0.0));
        });
    }

    /**
     * Called when a config's load ends. It frees that slot and tries the next config.
     */
    final void releaseConfig(ConfigResponseModel.Config config) {
        // This removes by equality the same object that loadNext added.
        loadingConfigs.remove(config);
        loadNext();
    }

    public void stop() {
        // This is set first so that any later loadNext goes to stop instead of submitting.
        stopped = true;
        if (completeListener != null && !finished) {
            finished = true;
            completeListener.onFinish();
        }
        if (executor != null) {
            // shutdown lets tasks already submitted run to completion but rejects new ones.
            executor.shutdown();
        }
    }
}
