// Stand-in for the telecom one-key login SDK's HTTP client type (cn.com.chinatelecom.account.api.http.HttpClient, closed SDK).
package cn.com.chinatelecom.account.api.http;

public interface HttpClient {
    /** method: 1 = POST. firstTry is false for the single fallback retry. */
    HttpResponse execute(String url, String body, int method, HttpRequest request, boolean firstTry);
}
