/*
 * Builds a Retrofit instance on a fresh OkHttpClient whose requests pass through
 * RequestInterceptor and then through ServerSetting.INTERCEPTOR. The static build overloads decide
 * which converter and call adapter factories are added and whether common parameters are merged
 * into requests.
 */
package com.cyrevel.homework.http;

import com.cyrevel.http.ServerSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *     desc  : retrofit 请求工具
 * </pre>
 */
public class RetrofitHttpClient {

    private Retrofit retrofit;

    private RequestInterceptor requestInterceptor;

    /**
     * The one- and two-argument forms always add common parameters. Only the four-argument form
     * can turn on the RxJava2 call adapter; every other path passes hasRxJava as false.
     */
    private RetrofitHttpClient(String baseUrl, boolean hasGson) {
        this(baseUrl, hasGson, true);
    }

    private RetrofitHttpClient(String baseUrl, boolean hasGson, boolean addPopParams) {
        this(baseUrl, hasGson, false, addPopParams);
    }

    private RetrofitHttpClient(String baseUrl, boolean hasGson, boolean hasRxJava, boolean addPopParams) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // URL logging is always on. This interceptor is added first, so ServerSetting.INTERCEPTOR
        // sees the request with the common parameters and token already in it.
        requestInterceptor = new RequestInterceptor(true, addPopParams);
        builder.addInterceptor(requestInterceptor);
        builder.addInterceptor(ServerSetting.INTERCEPTOR);
        // Connect and read timeouts are both 60 seconds.
        builder.connectTimeout(1000 * 60, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000 * 60, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client);
        if (hasGson) {
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        }
        if (hasRxJava) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = retrofitBuilder.build();
    }

    private RetrofitHttpClient(String baseUrl) {
        this(baseUrl, true);
    }

    public static RetrofitHttpClient build(String baseUrl) {
        return new RetrofitHttpClient(baseUrl);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson) {
        return new RetrofitHttpClient(baseUrl, hasGson);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson, boolean hasPopParams) {
        return new RetrofitHttpClient(baseUrl, hasGson, hasPopParams);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson, boolean hasRxJava, boolean hasPopParams) {
        return new RetrofitHttpClient(baseUrl, hasGson, hasRxJava, hasPopParams);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
