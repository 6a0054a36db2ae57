package com.zq.qf.biz.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.zq.qf.ui.AppApplication;
import com.zq.qf.util.DebugLoggerUtil;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per API host ("https://" + host), sharing one OkHttpClient that resolves
 * names through OkHttpDns, rewraps transport failures through NetErrorInterceptor and, while
 * DebugLoggerUtil.enablelog is on, writes each request and its answer to the debug request log.
 */
public class ServiceManager {

    private static final ServiceManager instance = new ServiceManager();

    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private OkHttpClient client;

    public static ServiceManager getInstance() {
        return instance;
    }

    public synchronized Retrofit getRetrofit(String host) {
        Retrofit retrofit = retrofits.get(host);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://" + host + "/")
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(host, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .dns(OkHttpDns.getInstance(AppApplication.getInstance()))
                    .addInterceptor(new NetErrorInterceptor())
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        if (DebugLoggerUtil.enablelog) {
                            DebugLoggerUtil.writeHttpRequestLog(chain.request(), response.peekBody(512 * 1024).string());
                        }
                        return response;
                    })
                    .build();
        }
        return client;
    }
}
