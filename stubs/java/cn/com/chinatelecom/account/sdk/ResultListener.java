// Stand-in for the telecom one-key login SDK's result listener (cn.com.chinatelecom.account.sdk.ResultListener, closed SDK).
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    /** result: JSON with "result" (0 = success), "msg", "reqId" and, on success, "data". */
    void onResult(String result);
}
