// Stand-in part of the telecom one-key login SDK (closed SDK): the carrier gateway, kept in this process. It
// serves one test SIM (number TEST_NUMBER): PRE_LOGIN hands out the masked number and a one-time access
// code; LOGIN (extra = that code) exchanges it for an access token. Answers are signed with the request's key.
package cn.com.chinatelecom.account.api.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.com.chinatelecom.account.api.util.Signer;

public final class TestGateway {
    public static final String TEST_NUMBER = "19900000000";
    public static final int CODE_BAD_REQUEST = 80103;
    public static final int CODE_BAD_ACCESS_CODE = 80105;
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final TestGateway INSTANCE = new TestGateway();

    /** Issued access codes and when they expire. */
    private final Map<String, Long> accessCodes = new HashMap<>();

    public static TestGateway getInstance() {
        return INSTANCE;
    }

    synchronized HttpResponse handle(String authType, String body) {
        JSONObject answer = new JSONObject();
        String key = "";
        try {
            JSONObject request = new JSONObject(body);
            key = request.optString("key");
            if (request.optString("appId").isEmpty() || key.isEmpty()) {
                answer.put("result", CODE_BAD_REQUEST).put("msg", "参数错误");
            } else if ("LOGIN".equals(authType) || "CUSTOM".equals(authType) && !request.optString("extra").isEmpty()) {
                Long expires = accessCodes.remove(request.optString("extra"));
                if (expires == null || expires < System.currentTimeMillis()) {
                    answer.put("result", CODE_BAD_ACCESS_CODE).put("msg", "accessCode无效");
                } else {
                    answer.put("result", 0).put("msg", "success").put("data", new JSONObject()
                            .put("accessToken", "ct-test-" + UUID.randomUUID())
                            .put("expiresIn", 3600));
                }
            } else {
                String accessCode = UUID.randomUUID().toString();
                accessCodes.put(accessCode, System.currentTimeMillis() + CODE_TTL_MS);
                answer.put("result", 0).put("msg", "success").put("data", new JSONObject()
                        .put("number", TEST_NUMBER.substring(0, 3) + "****" + TEST_NUMBER.substring(7))
                        .put("accessCode", accessCode)
                        .put("operatorType", "CT")
                        .put("expiredTime", CODE_TTL_MS / 1000));
            }
            answer.put("sign", Signer.hmac(key, answer.toString()));
        } catch (JSONException e) {
            return new HttpResponse(400, null);
        }
        return new HttpResponse(200, answer.toString());
    }
}
