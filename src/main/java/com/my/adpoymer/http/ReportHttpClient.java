package com.my.adpoymer.http;

import android.content.Context;

import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;
import com.my.adpoymer.net.RequestDispatcher;
import com.my.adpoymer.net.ResponseImpl;
import com.my.adpoymer.net.ResponseListener;
import com.my.adpoymer.net.StringRequest;
import com.my.adpoymer.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends the ad part's report lines (requests, results, displays, clicks, bids) to the report
 * endpoint as one JSON body per call: {"spaceId": ..., "list": [...]}.
 */
public class ReportHttpClient {
    private static volatile ReportHttpClient instance;

    public static ReportHttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportHttpClient.class) {
                if (instance == null) {
                    instance = new ReportHttpClient();
                }
            }
        }
        return instance;
    }

    public void report(Context context, List reports, String spaceId) {
        if (reports == null || reports.isEmpty()) {
            return;
        }
        ReportBatch batch = new ReportBatch(spaceId, new ArrayList<MyReportBody>(reports));
        StringRequest request = new StringRequest(context, new ResponseListener<ResponseImpl>() {
            @Override
            public void onResponse(ResponseImpl response) {
                LogUtil.log("report " + spaceId + ": " + response.code);
            }
        });
        request.withBaseUrl(ApiConfig.reportUrl).withBody(JsonParser2.toJson(batch));
        RequestDispatcher.getInstance().sendRequest(request);
    }

    public void sendReports(Context context, List reports, String spaceId) {
        report(context, reports, spaceId);
    }

    /**
     * One event of config: type, the sampling flag, its message and the touch points of a click
     * (down x/y, up x/y, raw down x/y, raw up x/y).
     */
    public void report(Context context, ConfigResponseModel.Config config, int type, int flag, String msg,
                       float downX, float downY, float upX, float upY,
                       float rawDownX, float rawDownY, float rawUpX, float rawUpY, Object view) {
        MyReportBody body = new MyReportBody(config.getSpaceId(), config.getPlatformId(), config.getUid(),
                config.getAdSpaceId(), type, msg, flag);
        body.setTouchPoints(downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY);
        report(context, Collections.singletonList(body), config.getSpaceId());
    }

    static class ReportBatch {
        final String spaceId;
        final List<MyReportBody> list;

        ReportBatch(String spaceId, List<MyReportBody> list) {
            this.spaceId = spaceId;
            this.list = list;
        }
    }
}
