// Stand-in for the telecom one-key login SDK's HTTP answer (cn.com.chinatelecom.account.api.http.HttpResponse, closed SDK).
package cn.com.chinatelecom.account.api.http;

public class HttpResponse {
    public int code;
    public String body;
    /** Set when the gateway asks the client to retry once on the fallback address. */
    public boolean needsFallback;
    /** "2": retry on the alternate host. */
    public String fallbackType = "";

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
