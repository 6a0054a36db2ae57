/*
 * Runs a list of bidding configs on a five-thread pool, starting the highest-priced config first.
 * Each config is moved from pending to running and handed to a BiddingAdapter. BidResultHandler
 * then calls onConfigFinished, which frees the slot and dispatches the next config. The run ends
 * in stop(), which notifies completionListener once and shuts down the executor.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdEventListener;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.BidDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CbAdManager {
    private ExecutorService executor;
    private List pending;
    private List running;
    private List results;
    private boolean callbackSent;
    private boolean stopped;
    boolean dispatchHalted;
    AdResultCallback resultListener;
    private Context context;
    private AdEventListener adListener;
    private BidFinishListener completionListener;
    private AdEventListener2 bidListener;

    public CbAdManager(Context context, List list, List list1, AdEventListener adListener,
             AdResultCallback resultListener, final AdEventListener2 bidListener, final BidFinishListener completionListener) {
        this.callbackSent = false;
        this.executor = Executors.newFixedThreadPool(5);
        this.running = new ArrayList();
        this.pending = list;
        //为了方便一个一个出栈
        this.context = context;
        this.adListener = adListener;
        this.resultListener = resultListener;
        this.bidListener = bidListener;
        this.completionListener = completionListener;
        this.results = list1;
        // The caller's list is sorted in place by ascending price. Taking from the end then gives
        // the highest price first: prices 1.0, 3.0, 2.0 sort to 1.0, 2.0, 3.0, and 3.0 runs first.
        Collections.sort(this.pending, new Comparator(){
            public int comparePrice(ConfigResponseModel.Config first, ConfigResponseModel.Config second) {
                return Float.compare(first.getPrice(), second.getPrice());
            }

            @Override
            public int compare(Object first, Object second) {
                return this.comparePrice((ConfigResponseModel.Config) first, (ConfigResponseModel.Config) second);
            }
        });
        // This call comes last because dispatch reads the lists and listeners set above.
        this.startWorkers();
    }

    private void startWorkers() {
        // Five calls fill the five threads. With two configs, calls three to five find pending
        // empty but running non-empty, so they do nothing. With no configs, the first call stops
        // the run.
        for (int i = 0; i < 5; ++i) {
            this.dispatchNext();
        }
    }

    /**
     * An empty pending list with no config still running, or a halted or stopped run, ends the
     * whole run through stop(). This can happen during the initial fill when there are no configs.
     */
    private void dispatchNext() {
        if (!pending.isEmpty() && !dispatchHalted&&!stopped) {
            final ConfigResponseModel.Config config = (ConfigResponseModel.Config) this.pending.remove(this.pending.size() - 1);
            // The config joins running before submit so the else branch counts it as in flight and
            // does not stop early.
            this.running.add(config);
            this.executor.submit(() -> {
                new BiddingAdapter(context, config,adListener, new BidResultHandler(CbAdManager.this, config),
                       bidListener);
                results.add(BidDataUtil.buildData(context,config,"0",100,0.0));
            });
        } else if (running.isEmpty() || dispatchHalted || stopped) {
            this.stop();
        }
    }

    final void onConfigFinished(ConfigResponseModel.Config config) {
        // Removing the config before dispatching lets the final finisher leave running empty,
        // which ends the run.
        this.running.remove(config);
        this.dispatchNext();
    }

    public void stop() {
        this.stopped=true;
        // callbackSent limits onFinish to a single call across repeated stop() calls.
        if (completionListener!=null&&!callbackSent) {
            callbackSent = true;
            completionListener.onFinish();
        }
        if (this.executor != null) {
            // shutdown() lets tasks already submitted finish but rejects new ones.
            this.executor.shutdown();
        }
    }

}
