// Stand-in for the telecom one-key login SDK's log and result delivery (cn.com.chinatelecom.account.api.AuthLog,
// closed SDK).
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthLog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AuthLog() {
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e("CtAuth-" + tag, msg, t);
    }

    /** Adds the trace id as "reqId" and hands the result to the callback on the main thread. */
    public static void deliverResult(String traceId, JSONObject result, AuthCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            result.put("reqId", traceId);
        } catch (JSONException ignored) {
            // the key is a constant, so this does not happen
        }
        final String text = result.toString();
        MAIN.post(() -> callback.onResult(text));
    }
}
