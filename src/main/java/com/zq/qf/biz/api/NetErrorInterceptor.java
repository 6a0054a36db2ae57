/*
 * Turns transport failures raised while an OkHttp call proceeds into a RetryThrowable carrying a
 * numeric code, so callers can tell failure kinds apart while catching one exception type.
 * Successful responses pass through untouched, and exceptions that match no branch are rethrown as
 * they are.
 */
package com.zq.qf.biz.api;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetErrorInterceptor implements Interceptor {



    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orRequest = chain.request();
        Response response;
        try {
            response = chain.proceed(orRequest);
            return response;
        }catch(Exception e){
            // The broken-pipe test reads the exception message, so it runs first. A broken pipe
            // reported as a SocketException therefore gets 2006 rather than 2010.
            if (e instanceof IOException && e.getMessage() != null && e.getMessage().contains("Broken pipe")) {

                throw new RetryThrowable(e, 2006);
            } else if (e instanceof SocketException) {
                throw new RetryThrowable(e, 2010);
            } else if (e instanceof UnknownHostException) {
                throw new RetryThrowable(e, 2001);
            } else if (e instanceof ConnectException) {
                throw new RetryThrowable(e, 2004);
            } else if (e instanceof SocketTimeoutException) {
                throw new RetryThrowable(e, 2002);
            } else if (e instanceof HttpRetryException) {
                throw new RetryThrowable(e, 2005);
            } else if (e instanceof SSLException) {
                throw new RetryThrowable(e, 2003);
            } else if (e instanceof CertPathValidatorException) {
                throw new RetryThrowable(e, 2007);
            } else if (e instanceof SSLHandshakeException) {
                throw new RetryThrowable(e, 2008);
            } else {
                // Only IOException or unchecked exceptions can reach here from proceed, which lets
                // the broad catch rethrow without wrapping.
                throw e;
            }
        }
    }
    /**
     * Resolves the name through the system resolver and returns the first address as text, or
     * "Unknown" when resolution throws.
     */
    private String getRealIpAddress(String hostname) {
        String ip = "Unknown";
        try {
            List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(hostname));
            if (addresses != null && !addresses.isEmpty()) {
                ip = addresses.get(0).getHostAddress();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ip;
    }
    /**
     * Extends IOException because an OkHttp interceptor may only throw that checked type. Being an
     * inner class, each instance keeps a reference to its interceptor.
     */
    public class RetryThrowable extends IOException {
        int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public RetryThrowable(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        public RetryThrowable(String message, Throwable cause, int code) {
            super(message, cause);
            this.code = code;
        }

        /**
         * This constructor leaves code at its default of 0.
         */
        RetryThrowable(String s) {
            super(s);
        }
    }
}
