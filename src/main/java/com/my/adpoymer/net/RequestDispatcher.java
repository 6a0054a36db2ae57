/*
 * Process-wide singleton that accepts Request2 objects from any thread, queues them on its own
 * HandlerThread, and passes each one to RequestExecutor to run. processRequest picks HttpsRequest
 * or HttpRequest by the URL prefix and sends the request. It then calls onError with the status
 * code and base URL, followed by onSuccess with the returned text or onFailure with the status
 * message. The status code and message are read again from the same connection after send.
 */
package com.my.adpoymer.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.net.HttpURLConnection;

public class RequestDispatcher {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private volatile static RequestDispatcher instance;
    private Handler handler;
    private HandlerThread handlerThread = null;
    private final static String threadName = "com.my.adpoymer.net.g";

    private RequestDispatcher() {
        // The thread is started here so that getLooper in getHandler has a running looper to
        // return.
        handlerThread = new HandlerThread(threadName);
        handlerThread.start();
    }

    public static RequestDispatcher getInstance() {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher();
                    // Creates the handler while the lock is still held, before any other thread
                    // can get the instance.
                    instance.startThread();
                }
            }
        }
        return instance;
    }

    /**
     * what 0 marks a request. handleMessage ignores other codes and objects that are not Request2.
     * Any exception here is dropped and the request is not queued.
     */
    public void sendRequest(Request2 request2) {
        try {
            Handler handler = getHandler();
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = request2;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
        }
    }

    private void startThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(threadName);
            handlerThread.start();
        }
        handler = getHandler();
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0 && msg.obj != null && msg.obj instanceof Request2) {
                        executeRequest((Request2) msg.obj);
                    }
                }
            };
        }
        return handler;
    }

    /**
     * The network work runs on RequestExecutor, not on the handler thread, which only hands
     * requests on.
     */
    private void executeRequest(final Request2 request2) {
        RequestExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                processRequest(request2);
            }
        });
    }

        private void processRequest(Request2 request2) {
            String responseMsg = "";
            // Seconds since the epoch, set before getUrl so that URL building can use it.
            request2.timestamp = System.currentTimeMillis() / 1000;
            String urlPath = request2.getUrl();

            BaseHttpRequest baseHttpRequest;
            // Only the exact lowercase prefix "https:" selects HttpsRequest. Everything else,
            // including "HTTPS:", goes to HttpRequest.
            if (urlPath.startsWith("https:")) {
                baseHttpRequest = new HttpsRequest(urlPath);
            } else {
                baseHttpRequest = new HttpRequest(urlPath);
            }
            responseMsg = baseHttpRequest.send(request2);
            if (request2.callback != null) {
                // Called on every request, successful or not. Request2.callback drops it when the
                // code is 200.
                request2.callback.onError(baseHttpRequest.getResponseCode(), request2.getBaseUrl());
            }
            // Any non-empty string counts as success here, including "success", "fail" or "8313"
            // from send. For example, a finished download reaches onSuccess with "success".
            if (!TextUtils.isEmpty(responseMsg)) {
                request2.callback.onSuccess(baseHttpRequest.getResponseCode(), responseMsg);
            } else {
                if (TextUtils.isEmpty(baseHttpRequest.getResponseMessage())) {
                    request2.callback.onFailure(baseHttpRequest.getResponseCode(), "");
                } else {
                    request2.callback.onFailure(baseHttpRequest.getResponseCode(), baseHttpRequest.getResponseMessage());
                }
            }
        }
}
