/*
 * Gives BaseHttpRequest a plain HttpURLConnection that is created once in the constructor and then
 * reused.
 */
package com.my.adpoymer.net;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest extends BaseHttpRequest {
    private HttpURLConnection connection = null;

    public HttpRequest(String requestUrl) {
        try {
            URL url = new URL(requestUrl);
            // openConnection does not connect yet. A malformed URL, or a scheme whose connection
            // is not an HttpURLConnection, leaves the field null, which BaseHttpRequest treats as
            // no connection.
            connection = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected HttpURLConnection createConnection() {
        return connection;
    }

}
