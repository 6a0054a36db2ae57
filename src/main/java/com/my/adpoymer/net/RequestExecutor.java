package com.my.adpoymer.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Thread pool the dispatcher hands each HTTP request to. */
public class RequestExecutor {
    private static final RequestExecutor instance = new RequestExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static RequestExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
