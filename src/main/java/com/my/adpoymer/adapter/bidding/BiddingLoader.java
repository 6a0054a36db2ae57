/*
 * Loads a list of ad configs, at most five at a time, on a fixed pool of five threads, highest
 * price first. The constructor sorts the caller's list in place, ascending by price, and
 * startWorkers fills the five slots through loadNext. Each started config gets a
 * BidResultCallback; when it reports, the result goes to loadCallback and removeRunning frees the
 * slot and calls loadNext again. loadNext either starts the next config or closes the loader, and
 * close fires closeListener once and shuts the pool down.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ReportBodyFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiddingLoader {
    /**
     * loadNext checks this before starting another config; once it is true, the next freed slot
     * closes the loader even if configs are still waiting.
     */
    boolean bidSucceeded;
    private boolean closed;
    private Context context;
    private ExecutorService executor;
    /**
     * Every removeRunning after closing calls close again, so this flag keeps onFinish to one
     * call.
     */
    private boolean closeNotified = false;
    AdResultCallback loadCallback;
    private NativeKeepListener keepListener;
    /**
     * Gets one report body for each config that is started, added from the pool thread.
     */
    private List results;
    /**
     * Holds configs that were started but have not reported; the loader closes on the empty case
     * only when this list and the waiting list are both empty.
     */
    private List runningConfigs = new ArrayList();
    private int timeoutMillis;
    /**
     * Holds the same list object the caller passed in, so the caller's list is reordered and
     * emptied as loads start.
     */
    private List waitingConfigs;
    private BidFinishListener closeListener;

    public BiddingLoader(Context context, List configs, List results, int timeoutMillis, NativeKeepListener keepListener, AdResultCallback loadCallback, BidFinishListener closeListener) {
        this.executor = Executors.newFixedThreadPool(5);
        this.waitingConfigs = configs;
        this.context = context;
        this.keepListener = keepListener;
        this.loadCallback = loadCallback;
        this.closeListener = closeListener;
        this.results = results;
        this.timeoutMillis = timeoutMillis;
        // Float.compare gives ascending order: prices 3, 8, 5 become [3, 5, 8], so removing the
        // last element gives 8 first.
        Collections.sort(configs, new Comparator<ConfigResponseModel.Config>() {
            public int compareByPrice(ConfigResponseModel.Config first, ConfigResponseModel.Config second) {
                return Float.compare(first.getPrice(), second.getPrice());
            }

            public int compare(ConfigResponseModel.Config first, ConfigResponseModel.Config second) {
                return this.compareByPrice(first, second);
            }
        });
        // Must run last, because loadNext reads the sorted list and submits to the executor
        // created above.
        this.startWorkers();
    }

    public void close() {
        // Set before shutdown, so later loadNext calls close again instead of submitting to the
        // stopped pool.
        this.closed = true;
        if (this.closeListener != null && !this.closeNotified) {
            this.closeNotified = true;
            this.closeListener.onFinish();
        }

        if (this.executor != null) {
            this.executor.shutdown();
        }

    }

    final void removeRunning(ConfigResponseModel.Config config) {
        this.runningConfigs.remove(config);
        this.loadNext();
    }

    // takes the highest-priced waiting config, or closes when nothing is left to load
    private void loadNext() {
        // With two configs both running and none waiting, the first to report finds one still
        // running and does nothing; the second finds both lists empty and closes.
        if (this.bidSucceeded || this.closed
                || (this.waitingConfigs.isEmpty() && this.runningConfigs.isEmpty())) {
            this.close();
        } else if (!this.waitingConfigs.isEmpty()) {
            ConfigResponseModel.Config config = (ConfigResponseModel.Config)
                    this.waitingConfigs.remove(this.waitingConfigs.size() - 1);
            this.runningConfigs.add(config);
            this.executor.submit(() -> {
                new BiddingNativeLoader(this.context, config, this.keepListener,
                        new BidResultCallback(this, config), this.timeoutMillis);
                this.results.add(ReportBodyFactory
                        .build(this.context, config, "0", 100, 0.0D));
            });
        }
    }

    private void startWorkers() {
        // With fewer than five configs, the surplus calls find the list empty and return; the
        // last running slot to finish closes.
        // Tasks already submitted still run after shutdown.
        for(int worker = 0; worker < 5; ++worker) {
            // With an empty config list the first call closes at once and fires onFinish; the four
            // later calls reach close again, but closeNotified stops a second onFinish.
            this.loadNext();
        }

    }
}
