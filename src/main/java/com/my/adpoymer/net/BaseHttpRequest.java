/*
 * Runs one HTTP exchange over a single connection supplied by the subclass through
 * createConnection, and returns the outcome as a string. send is the entry point: it applies
 * timeouts and default headers, then the request's cookies and headers, then takes one of three
 * paths: POST the body bytes, save the response as temp.png in a directory, or read a GET response
 * as text. Every helper asks createConnection again instead of passing the connection along, so
 * they only work together if that method returns the same object each time. All header setup has
 * to happen before the first read or write, because HttpURLConnection connects on first I/O and
 * rejects request properties after that. getResponseCode and getResponseMessage read the status of
 * that same connection after send, or give -1 and "" when there is none.
 */
package com.my.adpoymer.net;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public abstract class BaseHttpRequest {
    /**
     * Subclasses return the connection to use. It may be null, and every caller checks for that
     * and falls back to "", -1, "fail" or "8316".
     */
    protected abstract HttpURLConnection createConnection();

    /**
     * 下载图片，保存为指定目录下的 temp.png
     */
    protected String downloadFile(String savePath) {
        // Stays "fail" when there is no connection or an exception is thrown before the end of the
        // try block. Otherwise it becomes "success".
        String resonpse = "fail";
        int length = -1;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            connection = createConnection();
            if (connection == null) {
                return resonpse;
            }
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Only read on a 200 status. Otherwise length stays -1 (unknown), and -1 does not
                // block the write below.
                length = connection.getContentLength();
            }
            // HttpURLConnection throws here for error statuses such as 404, so those end in the
            // catch with "fail".
            inputStream = connection.getInputStream();
            // A zero Content-Length skips writing but still reports "success".
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && length != 0) {
                String destFileDir = savePath;
                File file = new File(destFileDir);
                if (!file.exists()) {
                    // mkdir creates only the last directory level. The mkdirs call below creates
                    // any missing parents.
                    file.mkdir();
                }
                File imgFile = new File(file, "temp" + ".png");
                // Deleting an existing temp.png means each download replaces the previous one
                // instead of appending to it.
                if (imgFile.exists()) {
                    imgFile.delete();
                }
                imgFile.getParentFile().mkdirs();
                try {
                    imgFile.createNewFile();
                } catch (Exception e) {
                }
                outputStream = new FileOutputStream(imgFile);

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    // 写到本地
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            }
            resonpse = "success";
        } catch (SSLHandshakeException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Because this return is inside finally, it replaces any exception still in flight, so
            // the caller always gets a string.
            return resonpse;
        }
    }

    /**
     * Sends a GET and joins the response lines without separators, so "a\nb" comes back as "ab".
     * It returns "" when there is no connection or when anything throws, including error statuses
     * raised by getInputStream.
     */
    protected String readResponse() {
        String result = "";
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            HttpURLConnection connection = createConnection();
            if (connection == null) {
                return result;
            }
            connection.setRequestMethod("GET");
            inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            result = buffer.toString();
        } catch (SSLHandshakeException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            return result;
        }
    }

    /**
     * Returns the status text of the same connection that send used, so after send it reports the
     * response that was already received. It returns "" when there is no connection or on
     * IOException.
     */
    public String getResponseMessage() {
        String resonpse = "";
        HttpURLConnection connection = createConnection();
        if (connection == null) {
            return resonpse;
        }
        try {
            resonpse = createConnection().getResponseMessage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resonpse;
    }

    /**
     * Returns -1 both when there is no connection and when the status cannot be read.
     */
    public int getResponseCode() {
        if (createConnection() == null) {
            return -1;
        }
        try {
            return createConnection().getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * POSTs the bytes and returns the response lines joined together on a 200 status. It returns
     * "" on any other status or an unlisted exception. It returns the literal strings "8316" when
     * there is no connection, "8314" on UnknownHostException and "8313" on SocketTimeoutException.
     */
    protected String postBytes(byte[] bytes) {
        String temp = "";
        OutputStream outStream = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            HttpURLConnection connection = createConnection();
            if (connection == null) {
                temp = "8316";
                return temp;
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("content-type", "text/plain;charset=UTF-8");
            connection.setDoOutput(true);
            // 请求正文信息
            outStream = connection.getOutputStream();
            outStream.write(bytes);
            // Reading the status is what completes the request, after the body bytes have been
            // written.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            }
        } catch (UnknownHostException e) {
            temp = "8314";
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            temp = "8313";
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * Builds one Cookie header in the form "k=v;" for each entry, appended after any existing
     * Cookie value plus ";". For example, existing "a=1" with map {b=2} gives "a=1;b=2;". Entries
     * with an empty key or value are skipped, and HashMap gives no fixed order.
     */
    private void applyCookies(HashMap<String, String> cookies) {
        URLConnection connection = createConnection();
        if (connection == null) {
            return;
        }
        String oldCookie = connection.getRequestProperty("Cookie");
        String cookie = "";
        if (!TextUtils.isEmpty(oldCookie)) {
            cookie = oldCookie + ";";
        }
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            cookie = cookie + entry.getKey() + "=" + entry.getValue() + ";";
        }
        connection.setRequestProperty("Cookie", cookie);
    }


    /**
     * Entries with an empty key or value are skipped. setRequestProperty replaces any earlier
     * value that has the same name.
     */
    private void applyHeaders(HashMap<String, String> headers) {
        URLConnection connection = createConnection();
        if (connection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private void setupConnection() {
        URLConnection connection = createConnection();
        if (connection == null) {
            return;
        }
        // Allows 3 seconds to connect and 10 seconds between reads.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }

    /**
     * Defaults are applied before cookies and headers, so the request's own headers can replace a
     * default of the same name. A non-null body always means POST, and downloadMode is only
     * checked when there is no body.
     */
    public String send(Request2 request) {
        if (createConnection() == null) {
            return "";
        }
        setupConnection();

        HashMap<String, String> cookies = request.cookies;
        if (cookies != null && cookies.size() > 0) {
            applyCookies(request.cookies);
        }
        HashMap<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            applyHeaders(request.headers);
        }
        byte[] body = request.body;
        if (body != null) {
            return postBytes(body);
        } else {
            if (request.downloadMode) {
                return downloadFile(request.savePath);
            } else {
                return readResponse();
            }
        }
    }
}
