/*
 * Runs a bounded bidding pass: configs are sorted by ascending price and taken from the end, so
 * the highest price goes first, with up to five in flight on a fixed pool. Each task builds a
 * BannerBiddingAdapter whose result returns through BiddingResultHandler, which forwards it, may
 * set paused, and calls onConfigDone to free the slot and pull the next config. The caller's list
 * is sorted and drained in place.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ReportBodyFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiddingQueue {
    boolean paused;
    AdResultCallback resultListener;
    private KeepListener keepListener;
    private BidFinishListener finishListener;
    private List pendingConfigs;
    private List results;
    private Context context;
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private List runningConfigs = new ArrayList();
    private boolean finished = false;
    private boolean stopped;

    //结束竞价并关闭线程池
    public void stop() {
        stopped = true;
        // finished makes onFinish fire at most once, although every slot freed after a pause
        // reaches stop again.
        if (finishListener != null && !finished) {
            finished = true;
            finishListener.onFinish();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    final void onConfigDone(ConfigResponseModel.Config config) {
        runningConfigs.remove(config);
        requestNext();
    }

    private void requestNext() {
        // An empty queue with nothing running, a success (paused) or an earlier stop all end the run.
        if ((pendingConfigs.isEmpty() && runningConfigs.isEmpty()) || paused || stopped) {
            stop();
        } else if (!pendingConfigs.isEmpty()) {
            // Taking from the end pops the highest price: prices 0.5, 2.0 and 1.2 sort to 0.5,
            // 1.2, 2.0, so 2.0 is requested first.
            final ConfigResponseModel.Config config = (ConfigResponseModel.Config) pendingConfigs.remove(pendingConfigs.size() - 1);
            runningConfigs.add(config);
            executor.submit(() -> {
                new BannerBiddingAdapter(context, config, keepListener, new BiddingResultHandler(BiddingQueue.this, config));
                results.add(ReportBodyFactory.create(context, config, "0", 100, 0.0));
            });
        }
    }


    public BiddingQueue(final Context context, List configs, List results, final KeepListener keepListener, AdResultCallback adResultCallback, BidFinishListener finishListener) {
        this.pendingConfigs = configs;
        this.context = context;
        this.keepListener = keepListener;
        this.resultListener = adResultCallback;
        this.finishListener = finishListener;
        this.results = results;
        Collections.sort(configs, new Comparator<ConfigResponseModel.Config>() {
            public int compareByPrice(ConfigResponseModel.Config first, ConfigResponseModel.Config second) {
                return Float.compare(first.getPrice(), second.getPrice());
            }

            @Override
            public int compare(ConfigResponseModel.Config first, ConfigResponseModel.Config second) {
                return compareByPrice(first, second);
            }
        });
        startWorkers();
    }

    private void startWorkers() {
        // Fills up to five slots. With zero configs the first call stops the run. With two configs
        // the later calls find nothing pending and do nothing until a slot is freed.
        for (int i = 0; i < 5; i++) {
            requestNext();
        }
    }

}
