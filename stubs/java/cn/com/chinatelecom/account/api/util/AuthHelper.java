// Stand-in for the telecom one-key login SDK's helpers (cn.com.chinatelecom.account.api.util.AuthHelper, closed SDK).
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.Network;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.chinatelecom.account.api.AuthType;
import cn.com.chinatelecom.account.api.http.HttpResponse;

public final class AuthHelper {
    public static final int CODE_BAD_SIGNATURE = 80104;

    private AuthHelper() {
    }

    public static long getTimestamp(Context context) {
        return System.currentTimeMillis();
    }

    public static String getAuthTypeName(int authType) {
        switch (authType) {
            case AuthType.PRE_LOGIN:
                return "PRE_LOGIN";
            case AuthType.LOGIN:
                return "LOGIN";
            case AuthType.CUSTOM:
                return "CUSTOM";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Checks the gateway's signature over the answer with the request's key and returns the answer
     * ({"result", "msg", "data"}); a failed request or a bad signature gives an error result.
     */
    public static JSONObject parseResponse(Context context, HttpResponse response, String key, Network network, boolean verify, String traceId) throws JSONException {
        if (response == null || response.code != 200 || response.body == null) {
            return ErrorCodes.requestFailedResult();
        }
        JSONObject answer = new JSONObject(response.body);
        String sign = answer.optString("sign");
        answer.remove("sign");
        if (verify && !Signer.hmac(key, answer.toString()).equals(sign)) {
            return ErrorCodes.result(CODE_BAD_SIGNATURE, "签名校验失败");
        }
        return answer;
    }
}
