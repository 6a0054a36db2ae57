// Stand-in for the telecom one-key login SDK's request settings (cn.com.chinatelecom.account.api.http.HttpRequest,
// closed SDK).
package cn.com.chinatelecom.account.api.http;

import android.net.Network;

public class HttpRequest {
    public final String authType;
    public final boolean hostBinding;
    public final String hostIp;
    public final String host;
    public final String traceId;
    public final Network network;
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean fallback;

    private HttpRequest(HttpRequestBuilder b) {
        authType = b.authType;
        hostBinding = b.hostBinding;
        hostIp = b.hostIp;
        host = b.host;
        traceId = b.traceId;
        network = b.network;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        fallback = b.fallback;
    }

    public static class HttpRequestBuilder {
        private String authType;
        private boolean hostBinding;
        private String hostIp;
        private String host;
        private String traceId;
        private Network network;
        private int connectTimeout;
        private int readTimeout;
        private boolean fallback;

        public HttpRequestBuilder setAuthType(String authType) {
            this.authType = authType;
            return this;
        }

        public HttpRequestBuilder setHostBinding(boolean hostBinding, String hostIp, String host) {
            this.hostBinding = hostBinding;
            this.hostIp = hostIp;
            this.host = host;
            return this;
        }

        public HttpRequestBuilder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public HttpRequestBuilder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public HttpRequestBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpRequestBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpRequestBuilder setFallback(boolean fallback) {
            this.fallback = fallback;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
