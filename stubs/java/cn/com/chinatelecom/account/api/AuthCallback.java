// Stand-in for the telecom one-key login SDK's result callback (cn.com.chinatelecom.account.api.AuthCallback, closed SDK).
package cn.com.chinatelecom.account.api;

public interface AuthCallback {
    /** result: a JSON object with "result" (0 = success), "msg", "reqId" and, on success, "data". */
    void onResult(String result);
}
