package com.my.adpoymer.edimob.http;

import android.content.Context;

import com.my.adpoymer.http.ApiConfig;
import com.my.adpoymer.http.ErrorCallback;
import com.my.adpoymer.http.ResponseCallback;
import com.my.adpoymer.net.RequestDispatcher;
import com.my.adpoymer.net.ResponseImpl;
import com.my.adpoymer.net.ResponseListener;
import com.my.adpoymer.net.StringRequest;
import com.my.adpoymer.util.AppIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the own DSP for an ad: a JSON POST to {@link ApiConfig#mobAdUrl} naming the channel,
 * app and slot and the size to fill. The reply body goes to the response callback (off the
 * main thread); a failed request goes to the error callback with its HTTP code.
 */
public class HttpRequester {
    private static volatile HttpRequester instance;

    public static HttpRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester();
                }
            }
        }
        return instance;
    }

    public void requestAd(Context context, ResponseCallback responseCallback, ErrorCallback errorCallback,
                          String channelId, String appId, String slotId, String requestName, int width, int height) {
        send(context, responseCallback, errorCallback, "ad", channelId, appId, slotId, requestName, width, height);
    }

    /** Same as requestAd, for a bid the caller compares before showing. */
    public void requestBid(Context context, ResponseCallback responseCallback, ErrorCallback errorCallback,
                           String channelId, String appId, String slotId, String requestName, int width, int height) {
        send(context, responseCallback, errorCallback, "bid", channelId, appId, slotId, requestName, width, height);
    }

    private void send(Context context, final ResponseCallback responseCallback, final ErrorCallback errorCallback, String mode,
                      String channelId, String appId, String slotId, String requestName, int width, int height) {
        JSONObject body = new JSONObject();
        try {
            body.put("mode", mode);
            body.put("channelId", channelId);
            body.put("appId", appId);
            body.put("slotId", slotId);
            body.put("requestId", requestName);
            body.put("hostAppId", AppIdUtil.getAppId(context));
            body.put("pkg", context.getPackageName());
            body.put("w", width);
            body.put("h", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringRequest request = new StringRequest(context, new ResponseListener<ResponseImpl>() {
            @Override
            public void onResponse(ResponseImpl response) {
                if (response.code == 200) {
                    responseCallback.onResponse(response.body);
                } else {
                    errorCallback.onError(String.valueOf(response.code));
                }
            }
        });
        request.withBaseUrl(ApiConfig.mobAdUrl).withBody(body.toString());
        RequestDispatcher.getInstance().sendRequest(request);
    }
}
