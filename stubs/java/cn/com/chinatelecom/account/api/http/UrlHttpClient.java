// Stand-in for the telecom one-key login SDK's HTTP client (cn.com.chinatelecom.account.api.http.UrlHttpClient,
// closed SDK). The carrier's gateway, which tells a phone's number from its mobile connection, cannot be
// reached here, so requests go to the stand-in gateway in this process (TestGateway) instead of the network.
package cn.com.chinatelecom.account.api.http;

import android.content.Context;
import android.net.Uri;

import cn.com.chinatelecom.account.api.codec.StringResources;
import cn.com.chinatelecom.account.api.util.DeviceInfo;
import cn.com.chinatelecom.account.api.util.ReplaceTokens;

public class UrlHttpClient implements HttpClient {
    private final Context context;

    public UrlHttpClient(Context context) {
        this.context = context;
    }

    @Override
    public HttpResponse execute(String url, String body, int method, HttpRequest request, boolean firstTry) {
        if ("NONE".equals(DeviceInfo.getNetworkType(context)) && request.network == null) {
            return new HttpResponse(-1, null);
        }
        String host = Uri.parse(url).getHost();
        boolean known = host != null && (host.equals(StringResources.get(ReplaceTokens.HOST))
                || host.equals(StringResources.get(ReplaceTokens.ALTERNATE_HOST))
                || host.equals(DeviceInfo.getHostOverride()));
        if (!known) {
            return new HttpResponse(404, null);
        }
        return TestGateway.getInstance().handle(request.authType, body);
    }
}
