/*
 * Gives BaseHttpRequest an HTTPS connection that is created once, with a socket factory from a TLS
 * SSLContext. Any failure during setup leaves the field null, which BaseHttpRequest treats as no
 * connection.
 */
package com.my.adpoymer.net;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpsRequest extends BaseHttpRequest {
    private HttpsURLConnection httpsConnection = null;

    public HttpsRequest(String requestUrl) {
        try {
            // 创建SSLContext对象，并使用系统默认的信任管理器初始化
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the SSLContext use the platform's default managers.
            sslContext.init(null, null, new java.security.SecureRandom());
            // 从上述SSLContext对象中得到SSLSocketFactory对象
            SSLSocketFactory ssf = sslContext.getSocketFactory();

            URL url = new URL(requestUrl);
            // The cast fails for a non-HTTPS URL. RequestDispatcher only builds this class for
            // URLs that start with "https:".
            httpsConnection = (HttpsURLConnection) url.openConnection();
            httpsConnection.setSSLSocketFactory(ssf);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected HttpURLConnection createConnection() {
        return httpsConnection;
    }

}
