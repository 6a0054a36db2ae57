package com.my.adpoymer.http;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the managers' config requests on a small thread pool.
 */
public class HttpManager {
    private static volatile HttpManager instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static HttpManager getInstance(Context context) {
        return getInstance();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
