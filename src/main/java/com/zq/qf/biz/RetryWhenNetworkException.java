/*
 * Decides, for each upstream error, whether an Rx retry should wait and resubscribe or give up.
 * Refused connections and timeouts bump a shared counter and yield a timer. Any other error, or
 * reaching the limit, re-emits the original error.
 */
package com.zq.qf.biz;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWhenNetworkException implements Function<Observable<Throwable>, Observable<Object>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Lives on the instance and is never reset, so reusing one object across requests shares the
     * retry budget.
     */
    private int retryCount;//重试计数

    public RetryWhenNetworkException(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<Object> apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException
                        || throwable instanceof TimeoutException) {
                    retryCount = retryCount + 1;
                    // The counter is incremented before the check, so with maxRetries 3 only two
                    // retries happen: errors one and two wait, and the third propagates.
                    if (retryCount < maxRetries) {
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                }
                // Every other path returns an error source, so the original throwable propagates
                // downstream.
                return Observable.error(throwable);
            }
        });
    }
}
