/*
 * Runs a price-ordered bidding round on a fixed pool of five threads. The constructor sorts the
 * caller's waiting list by ascending price, in place, and fills up to five slots. Each dispatch
 * moves the highest-priced config from waiting to pending and submits its request. Each
 * BidCallback completion removes its config from pending and dispatches the next one. A winning
 * result sets stopped, and that same completion then closes the queue, notifies the finish
 * listener once and shuts the pool down.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.BidFinishListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//竞价请求队列
public class BiddingQueue2 {
    private List pending;
    private List waiting;
    private List records;
    //定义一个线程池对象
    private ExecutorService executor;
    private Context context;
    /**
     * Set by BidCallback on a winning result and checked only when dispatching, so configs already
     * in pending are not cancelled here.
     */
    boolean stopped;
    AdResultCallback resultListener;
    private AdEventCallback reportListener;
    private boolean closed;


    private BidFinishListener finishListener;
    /**
     * Keeps onFinish to a single call, since close runs again on each later completion after
     * stopping, and on each startWorkers call when nothing is waiting.
     */
    private boolean finishNotified = false;


    /*请求结束之后移除正在请求的*/
    final void onRequestDone(ConfigResponseModel.Config config) {
        this.pending.remove(config);
        LogUtil.log("---添加新的请求--->");
        dispatchNext();

    }

    /**
     * Takes the last config in waiting. Since waiting is sorted by ascending price, the
     * highest-priced remaining config is always requested first. If the queue is stopped or
     * closed, or nothing is left waiting or in flight, it closes instead.
     */
    private void dispatchNext() {
        // 所有请求完成或者竞价成功
        if (waiting.isEmpty() || stopped || closed) {
            // With waiting empty but requests still pending, this returns without closing so the
            // last completion closes instead; for example, with two configs, the third
            // startWorkers call sees pending size 2 and just returns.
            if (pending.isEmpty() || stopped || closed) {
                close();
            }
            return;
        }
        // 获取下一个待执行的配置
        ConfigResponseModel.Config config = (ConfigResponseModel.Config) waiting.remove(waiting.size() - 1);
        //将要请求的添加到正在的列表中
        this.pending.add(config);

        // 提交任务到线程池
        executor.submit(() -> {
            new BidRequest(context, config, new BidCallback(this, config), reportListener);

            // One report body per dispatched config is appended to the shared records list from a
            // pool thread.
            records.add(ReportUtil.createReportBody(context, config, "0", 100, 0.));
        });
    }


    public void close() {
        closed = true;

        if (finishListener != null && !finishNotified) {
            finishNotified = true;
            finishListener.onFinish();
        }
        //关闭线程池
        if (executor != null) {
            executor.shutdown();
        }
    }


    /*最多开启5个线程的线程池*/
    private static final int MAX_THREADS = 5;

    public BiddingQueue2(Context context, List waiting, List records, AdResultCallback callback, AdEventCallback reportListener, BidFinishListener finishListener) {
        this.pending = new ArrayList<>();
        this.executor = Executors.newFixedThreadPool(MAX_THREADS);
        this.waiting = waiting;
        this.context = context;
        this.resultListener = callback;
        this.reportListener = reportListener;
        this.finishListener = finishListener;
        this.records = records;

        //waiting 进行排序   按照价格从低到高排序
        Collections.sort(waiting, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return comparePrice((ConfigResponseModel.Config) o, (ConfigResponseModel.Config) t1);
            }

            int comparePrice(ConfigResponseModel.Config left, ConfigResponseModel.Config right) {
                return Float.compare(left.getPrice(), right.getPrice());
            }
        });

        startWorkers();
    }


    private void startWorkers() {
        // 启动5个工作线程
        for (int i = 0; i < MAX_THREADS; i++) {
            dispatchNext();
        }
    }
}
