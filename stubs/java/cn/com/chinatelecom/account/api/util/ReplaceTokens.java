// Stand-in for the telecom one-key login SDK's host keys (cn.com.chinatelecom.account.api.util.ReplaceTokens, closed SDK).
package cn.com.chinatelecom.account.api.util;

public final class ReplaceTokens {
    public static final String HOST = "ct_host";
    public static final String ALTERNATE_HOST = "ct_alternate_host";

    private ReplaceTokens() {
    }
}
