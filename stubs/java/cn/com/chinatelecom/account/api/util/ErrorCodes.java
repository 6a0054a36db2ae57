// Stand-in for the telecom one-key login SDK's error results (cn.com.chinatelecom.account.api.util.ErrorCodes, closed SDK).
package cn.com.chinatelecom.account.api.util;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.chinatelecom.account.api.codec.StringResources;

public final class ErrorCodes {
    /** Keys into StringResources. */
    public static final String REQUEST_FAILED = "ct_err_request_failed";
    public static final String TIMEOUT = "ct_err_timeout";
    public static final String PROBE_FAILED = "ct_err_probe_failed";
    public static final String PROBE_TIMEOUT = "ct_err_probe_timeout";

    public static final int CODE_TIMEOUT = 80000;
    public static final int CODE_REQUEST_FAILED = 80102;

    private ErrorCodes() {
    }

    public static JSONObject requestFailedResult() {
        return result(CODE_REQUEST_FAILED, StringResources.get(REQUEST_FAILED));
    }

    public static JSONObject timeoutResult() {
        return result(CODE_TIMEOUT, StringResources.get(TIMEOUT));
    }

    public static String buildResult(int code, String msg, String traceId) {
        JSONObject result = result(code, msg);
        try {
            result.put("reqId", traceId);
        } catch (JSONException ignored) {
            // constant key
        }
        return result.toString();
    }

    static JSONObject result(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", code).put("msg", msg);
        } catch (JSONException ignored) {
            // constant keys
        }
        return result;
    }
}
