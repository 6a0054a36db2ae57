// Stand-in for the telecom one-key login SDK's string table (cn.com.chinatelecom.account.api.codec.StringResources,
// closed SDK). The SDK looks its host names and messages up by key.
package cn.com.chinatelecom.account.api.codec;

import java.util.HashMap;
import java.util.Map;

import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.ReplaceTokens;

public final class StringResources {
    private static final Map<String, String> TABLE = new HashMap<>();

    static {
        TABLE.put(ReplaceTokens.HOST, "gateway.ctauth.local");
        TABLE.put(ReplaceTokens.ALTERNATE_HOST, "gateway2.ctauth.local");
        TABLE.put(ErrorCodes.REQUEST_FAILED, "请求失败");
        TABLE.put(ErrorCodes.TIMEOUT, "请求超时");
        TABLE.put(ErrorCodes.PROBE_FAILED, "切换移动网络失败");
        TABLE.put(ErrorCodes.PROBE_TIMEOUT, "切换移动网络超时");
    }

    private StringResources() {
    }

    /** The string for key; the key itself when the table has none. */
    public static String get(String key) {
        String value = TABLE.get(key);
        return value == null ? key : value;
    }
}
