/*
 * Lazily builds one shared OkHttpClient with a 30 s connect timeout and 60 s read and write
 * timeouts, which sends every request through ServerSetting.INTERCEPTOR.
 */
package com.cyrevel.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient
 */
public class OkHttp3Utils {

    private static OkHttpClient client;

    /**
     * synchronized so that concurrent first calls still create a single client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(ServerSetting.INTERCEPTOR)
                    .build();
        }
        return client;
    }
}
