// Stand-in for the telecom one-key login SDK's request traces (cn.com.chinatelecom.account.api.util.TraceReporter,
// closed SDK). A trace collects what happened to one request; reporting writes it to the log and drops it.
package cn.com.chinatelecom.account.api.util;

import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public final class TraceReporter {
    private static final ConcurrentHashMap<String, Trace> TRACES = new ConcurrentHashMap<>();

    private TraceReporter() {
    }

    public static Trace get(String traceId) {
        return TRACES.computeIfAbsent(traceId, Trace::new);
    }

    /** Takes the code and message of a finished request's result and reports the trace. */
    public static void recordResult(String traceId, JSONObject result, String payload) {
        get(traceId).setCode(result.optInt("result", -1)).setMessage(result.optString("msg"))
                .setDetail("payload length " + (payload == null ? 0 : payload.length()));
        report(traceId);
    }

    public static void report(String traceId) {
        Trace trace = TRACES.remove(traceId);
        if (trace != null) {
            Log.i("CtAuthTrace", trace.toString());
        }
    }

    public static final class Trace {
        private final String traceId;
        private String clientId;
        private String authType;
        private String networkType;
        private String operator;
        private int fallbackCount;
        private int code;
        private String message;
        private String detail;
        private long elapsedTime;

        Trace(String traceId) {
            this.traceId = traceId;
        }

        public Trace setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Trace setAuthType(String authType) {
            this.authType = authType;
            return this;
        }

        public Trace setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Trace setOperator(String operator) {
            this.operator = operator;
            return this;
        }

        public Trace setFallbackCount(int fallbackCount) {
            this.fallbackCount = fallbackCount;
            return this;
        }

        public Trace setCode(int code) {
            this.code = code;
            return this;
        }

        public Trace setMessage(String message) {
            this.message = message;
            return this;
        }

        public Trace setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Trace setElapsedTime(long elapsedTime) {
            this.elapsedTime = elapsedTime;
            return this;
        }

        @Override
        public String toString() {
            return "trace " + traceId + " client=" + clientId + " type=" + authType + " net=" + networkType
                    + " op=" + operator + " fallback=" + fallbackCount + " code=" + code + " msg=" + message
                    + " detail=" + detail + " elapsed=" + elapsedTime;
        }
    }
}
