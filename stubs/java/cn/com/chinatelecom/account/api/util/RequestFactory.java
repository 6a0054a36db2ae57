// Stand-in for the telecom one-key login SDK's request builder (cn.com.chinatelecom.account.api.util.RequestFactory,
// closed SDK). A request's params are {"p": body, "k": key}: the body goes to the gateway, which signs its
// answer with the key, and the key stays with the SDK to check that signature.
package cn.com.chinatelecom.account.api.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import cn.com.chinatelecom.account.api.codec.StringResources;

public final class RequestFactory {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RequestFactory() {
    }

    public static String getDefaultUrl() {
        return "https://" + StringResources.get(ReplaceTokens.HOST) + "/openapi/networkauth";
    }

    public static String getFallbackUrl() {
        return "https://" + StringResources.get(ReplaceTokens.HOST) + "/openapi/networkauth/backup";
    }

    static String getCustomUrl() {
        return "https://" + StringResources.get(ReplaceTokens.HOST) + "/openapi/networkauth/custom";
    }

    public static String buildParams(Context context, String appId, String appSecret, String extra, long timestamp, String version) throws JSONException {
        return build(context, appId, appSecret, extra, timestamp, version, false);
    }

    public static String buildCustomParams(Context context, String appId, String appSecret, String extra, long timestamp, String version) throws JSONException {
        return build(context, appId, appSecret, extra, timestamp, version, true);
    }

    private static String build(Context context, String appId, String appSecret, String extra, long timestamp, String version, boolean custom) throws JSONException {
        String key = newKey();
        String clientId = SessionUtil.getClientId(context);
        JSONObject body = new JSONObject()
                .put("appId", appId)
                .put("clientId", clientId)
                .put("timeStamp", timestamp)
                .put("version", version == null ? "" : version)
                .put("custom", custom)
                .put("extra", extra == null ? "" : extra)
                .put("key", key)
                .put("sign", Signer.hmac(appSecret == null ? "" : appSecret, appId + clientId + timestamp));
        return new JSONObject().put("p", body.toString()).put("k", key).toString();
    }

    private static String newKey() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
