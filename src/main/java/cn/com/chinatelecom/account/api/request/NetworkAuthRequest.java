/*
 * Runs an authentication request over HTTP under an overall time budget and hands one result
 * string to an AuthCallback. request uses the default network. requestOnProbedNetwork first waits
 * for a NetworkProbe to report a network and then spends only what is left of the budget. Both
 * paths go through startRequest, which races a background performRequest against a TimeoutTask
 * timer, and a completed flag under the task's lock lets at most one of them call back. The
 * timedOut field, guarded by this object's lock, stops performRequest from starting a fallback
 * attempt after the timer has fired.
 */
package cn.com.chinatelecom.account.api.request;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.AuthCallback;
import cn.com.chinatelecom.account.api.AuthLog;
import cn.com.chinatelecom.account.api.AuthType;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.codec.StringResources;
import cn.com.chinatelecom.account.api.http.HttpClient;
import cn.com.chinatelecom.account.api.http.HttpRequest;
import cn.com.chinatelecom.account.api.http.HttpResponse;
import cn.com.chinatelecom.account.api.http.NetworkUtil;
import cn.com.chinatelecom.account.api.http.UrlHttpClient;
import cn.com.chinatelecom.account.api.util.AuthHelper;
import cn.com.chinatelecom.account.api.util.DeviceInfo;
import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.ReplaceTokens;
import cn.com.chinatelecom.account.api.util.RequestFactory;
import cn.com.chinatelecom.account.api.util.SessionUtil;
import cn.com.chinatelecom.account.api.util.TraceReporter;

import org.json.JSONObject;

public final class NetworkAuthRequest {

    private static final String TAG = "a";
    private Context context;
    private String appId;
    private String appSecret;
    private NetworkProbe networkProbe;
    /**
     * Reset at the start of each startRequest and set by the timer. performRequest reads it under
     * this object's lock before a fallback retry.
     */
    private boolean timedOut = false;

    public NetworkAuthRequest(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * Builds the URL and a params JSON, posts its "p" value as the body, and parses the response
     * with its "k" value. The custom auth type takes both the URL and the params from their custom
     * variants. Any Throwable, including a params string that is not valid JSON, becomes the
     * request-failed result with code 80102 in the trace, so callers get a result object rather
     * than an exception.
     */
    private JSONObject performRequest(Context context, String appId, String appSecret, String extraParam, CtSetting ctSetting, Network network, String traceId, String authTypeName, int authType) {
        JSONObject result;
        try {
            long timestamp = AuthHelper.getTimestamp(context);
            String url = authType == AuthType.CUSTOM ? DeviceInfo.getCustomUrl(context) : RequestFactory.getDefaultUrl();
            String params = authType == AuthType.CUSTOM ? RequestFactory.buildCustomParams(context, appId, appSecret, extraParam, timestamp, "") : RequestFactory.buildParams(context, appId, appSecret, extraParam, timestamp, "");

            // A host override, when set, replaces the HOST token in whichever URL was chosen
            // above.
            if (DeviceInfo.getHostOverride() != null) {
                url = url.replace(StringResources.get(ReplaceTokens.HOST), DeviceInfo.getHostOverride());
            }
            JSONObject jSONObject = new JSONObject(params);
            String payload = jSONObject.optString("p");
            String responseKey = jSONObject.optString("k");
            HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder();
            requestBuilder.setAuthType(authTypeName);
            // The first attempt binds to the resolved host IP for the HOST name. The fallback
            // below clears this binding with empty strings.
            requestBuilder.setHostBinding(false, NetworkUtil.getHostIp(), StringResources.get(ReplaceTokens.HOST));
            requestBuilder.setTraceId(traceId);
            requestBuilder.setNetwork(network);
            requestBuilder.setConnectTimeout(CtSetting.getConnTimeout(ctSetting));
            requestBuilder.setReadTimeout(CtSetting.getReadTimeout(ctSetting));
            HttpRequest request = requestBuilder.build();
            HttpClient client = new UrlHttpClient(context);
            HttpResponse response = client.execute(url, payload, 1, request, true);

            // The flag is copied under the lock so that the lock is not held across the network
            // call that may follow.
            if (response.needsFallback) {
                boolean requestTimedOut;
                synchronized (this) {
                    requestTimedOut = this.timedOut;
                }
                // Retry once against the fallback address unless the whole request has already timed out
                if (!requestTimedOut) {
                    HttpRequest fallbackRequest = requestBuilder.setFallback(true).setHostBinding(false, "", "").build();
                    String fallbackUrl = RequestFactory.getFallbackUrl();
                    // Fallback type "2" swaps the HOST token for ALTERNATE_HOST. Any other type
                    // keeps the fallback URL unchanged.
                    if (response.fallbackType.equals("2")) {
                        fallbackUrl = fallbackUrl.replace(StringResources.get(ReplaceTokens.HOST), StringResources.get(ReplaceTokens.ALTERNATE_HOST));
                    }
                    response = client.execute(fallbackUrl, payload, 1, fallbackRequest, false);
                    // Recorded only when the retry actually ran. The final response, from either
                    // attempt, is what gets parsed below.
                    TraceReporter.get(traceId).setFallbackCount(1);
                }
            }
            result = AuthHelper.parseResponse(context, response, responseKey, network, true, traceId);
            TraceReporter.recordResult(traceId, result, payload);
        } catch (Throwable t) {
            result = ErrorCodes.requestFailedResult();
            TraceReporter.get(traceId).setDetail("gpm ：" + t.getMessage()).setCode(80102).setMessage(StringResources.get(ErrorCodes.REQUEST_FAILED));
            AuthLog.error(TAG, "GPM Throwable", t);
        }
        return result;
    }

    /**
     * Each requestOnProbedNetwork call overwrites the probe field, so this releases only the
     * latest probe. It does nothing if no probe was ever started.
     */
    private void releaseProbe() {
        NetworkProbe networkProbe = this.networkProbe;
        if (networkProbe != null) {
            networkProbe.release();
        }
    }

    /**
     * Fills in and sends the trace report before building the result string, so the trace is
     * reported even when authCallback is null.
     */
    final void reportError(int code, String message, String traceId, long elapsedTime, String detail, AuthCallback authCallback) {
        TraceReporter.get(traceId).setCode(code).setMessage(message).setElapsedTime(elapsedTime).setDetail(detail);
        TraceReporter.report(traceId);
        String result = ErrorCodes.buildResult(code, message, traceId);
        if (authCallback != null) {
            authCallback.onResult(result);
        }
    }

    /**
     * Passes a null network and the full total timeout from ctSetting. The trace records the
     * current network type, while the probed path records BOTH.
     */
    public void request(String extraParam, CtSetting ctSetting, int authType, AuthCallback authCallback) {
        int totalTimeout = CtSetting.getTotalTimeout(ctSetting);
        String traceId = SessionUtil.newTraceId();
        String clientId = SessionUtil.getClientId(this.context);
        String authTypeName = AuthHelper.getAuthTypeName(authType);
        TraceReporter.get(traceId).setClientId(clientId).setAuthType(authTypeName).setNetworkType(DeviceInfo.getNetworkType(this.context)).setOperator(DeviceInfo.getSimOperator(this.context));
        startRequest(extraParam, ctSetting, null, authCallback, totalTimeout, traceId, authTypeName, authType);
    }

    /**
     * Clearing timedOut first lets a reused instance try a fallback again after an earlier request
     * timed out. The timer and the worker each test and set completed under the task's lock, so
     * whichever finishes first reports and the other does nothing.
     */
    final void startRequest(final String extraParam, final CtSetting ctSetting, final Network network, final AuthCallback authCallback, long timeout, final String traceId, final String authTypeName, final int authType) {
        synchronized (this) {
            this.timedOut = false;
        }
        new TaskRunner().execute(new TimeoutTask(timeout) {
            @Override
            public void timeout() {
                super.timeout();
                // timedOut is set under the outer request's lock before the callback, so a
                // fallback that has not yet started is skipped.
                synchronized (NetworkAuthRequest.this) {
                    NetworkAuthRequest.this.timedOut = true;
                }
                // Here this is the TimeoutTask instance, the same lock the worker uses in runTask.
                synchronized (this) {
                    if (!isCompleted()) {
                        setCompleted(true);
                        NetworkAuthRequest.this.reportError(80000, StringResources.get(ErrorCodes.TIMEOUT), traceId, 0L, "", authCallback);
                    }
                }
                // The probe is released only on the probed path, where network is non-null.
                if (network != null) {
                    NetworkAuthRequest.this.releaseProbe();
                }
            }

            @Override
            public void runTask() {
                // Blocks for the whole HTTP exchange, including any fallback attempt. By the time
                // it returns, the timer may already have delivered a timeout.
                JSONObject result = NetworkAuthRequest.this.performRequest(NetworkAuthRequest.this.context, NetworkAuthRequest.this.appId, NetworkAuthRequest.this.appSecret, extraParam, ctSetting, network, traceId, authTypeName, authType);
                synchronized (this) {
                    if (!isCompleted()) {
                        setCompleted(true);
                        // Cancels the pending timer so it does not fire after a result has been
                        // delivered.
                        removeTimeoutTask();
                        AuthLog.deliverResult(traceId, result, authCallback);
                    }
                }
                if (network != null) {
                    NetworkAuthRequest.this.releaseProbe();
                }
            }
        });
    }

    /**
     * Starts a NetworkProbe and continues only when it reports a network. Probe failure and probe
     * timeout each release the probe and report their own error code without sending any request.
     */
    public void requestOnProbedNetwork(final String extraParam, final CtSetting ctSetting, final int authType, final AuthCallback authCallback) {
        final int totalTimeout = CtSetting.getTotalTimeout(ctSetting);
        final String traceId = SessionUtil.newTraceId();
        String clientId = SessionUtil.getClientId(this.context);
        final String authTypeName = AuthHelper.getAuthTypeName(authType);
        TraceReporter.get(traceId).setClientId(clientId).setAuthType(authTypeName).setNetworkType("BOTH").setOperator(DeviceInfo.getSimOperator(this.context));
        this.networkProbe = new NetworkProbe(this.context);
        this.networkProbe.start(new ProbeListener() {
            @Override
            public void onFailed() {
                NetworkAuthRequest.this.releaseProbe();
                // This failure path always records 2500 as the elapsed time rather than a measured
                // value.
                NetworkAuthRequest.this.reportError(80800, StringResources.get(ErrorCodes.PROBE_FAILED), traceId, 2500L, "", authCallback);
            }

            @Override
            public void onTimeout(long elapsedTime) {
                NetworkAuthRequest.this.releaseProbe();
                NetworkAuthRequest.this.reportError(80801, StringResources.get(ErrorCodes.PROBE_TIMEOUT), traceId, elapsedTime, "", authCallback);
            }

            @Override
            public void onAvailable(Network network, long elapsedTime) {
                // With totalTimeout 5000 and a probe that took 1200, 3800 is left for
                // startRequest. With 4950 elapsed only 50 remain, which is not above 100, so the
                // probe is released and a timeout result is delivered without any HTTP call.
                long remaining = totalTimeout - elapsedTime;
                if (remaining > 100) {
                    NetworkAuthRequest.this.startRequest(extraParam, ctSetting, network, authCallback, remaining, traceId, authTypeName, authType);
                } else {
                    NetworkAuthRequest.this.releaseProbe();
                    AuthLog.deliverResult(traceId, ErrorCodes.timeoutResult(), authCallback);
                }
                // Runs after startRequest returns, which only schedules the task, so the probe
                // time is recorded in both branches.
                TraceReporter.get(traceId).setElapsedTime(elapsedTime);
            }
        });
    }
}
