/*
 * Lazily creates and caches Retrofit service proxies behind a single shared instance obtained
 * through getInstance. Each factory method builds a RetrofitHttpClient for a base URL, attaches
 * the common parameters from PopParamsUtils, and asks its Retrofit to create either a
 * RetrofitService or a KtRetrofitService proxy. The two no-argument RetrofitService getters and
 * getKtRetrofit keep their proxy in a field so later calls reuse it. The overloads that take a
 * baseUrl build a new client on every call.
 */
package com.lornevik.http.request;

import com.lornevik.http.client.RetrofitHttpClient;
import com.cyrevel.wisdom.structure.http.KtRetrofitService;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.structure.http.RetrofitService;

public class RetrofitRequest {

    private RetrofitService normalRetrofit;
    private RetrofitService chivoxRetrofit;
    private static RetrofitRequest retrofitRequest;
    private KtRetrofitService ktRetrofitService;

    private RetrofitRequest() {
    }

    /**
     * The instance is created on the first call and returned unchanged afterwards; the constructor
     * is private, so this is the only way to obtain one.
     */
    public static RetrofitRequest getInstance() {
        if (retrofitRequest == null) retrofitRequest = new RetrofitRequest();
        return retrofitRequest;
    }


    public RetrofitService getNormalRetrofit() {
        if (normalRetrofit == null) {
            RetrofitHttpClient retrofitHttpClient = RetrofitHttpClient.build("http://school.example/school-mobile/");
            retrofitHttpClient.setPopParams(PopParamsUtils.getPopParams());
            normalRetrofit = retrofitHttpClient.getRetrofit().create(RetrofitService.class);
        }
        return normalRetrofit;
    }

    public RetrofitService getChivoxRetrofit() {
        if (chivoxRetrofit == null) {
            //驰声语音评测服务
            RetrofitHttpClient retrofitHttpClient = RetrofitHttpClient.build(
                    "http://auth.cloud.chivox.com:8001/");
            retrofitHttpClient.setPopParams(PopParamsUtils.getPopParams());
            chivoxRetrofit = retrofitHttpClient.getRetrofit().create(RetrofitService.class);
        }
        return chivoxRetrofit;
    }

    /**
     * Unlike the no-argument getter, nothing is cached here: each call builds a fresh client, so
     * callers that need the same proxy repeatedly should keep the result.
     */
    public RetrofitService getNormalRetrofit(String baseUrl, boolean hasGsonFormat) {
        RetrofitHttpClient retrofitHttpClient = RetrofitHttpClient.build(baseUrl, hasGsonFormat);
        retrofitHttpClient.setPopParams(PopParamsUtils.getPopParams());
        return retrofitHttpClient.getRetrofit().create(RetrofitService.class);
    }

    /**
     * Delegates to getNormalRetrofitKt with Gson conversion enabled and keeps the proxy, so only
     * the first call builds a client.
     */
    public KtRetrofitService getKtRetrofit() {
        if (ktRetrofitService == null) {
            ktRetrofitService = getNormalRetrofitKt("http://school.example/school-mobile/", true);
        }
        return ktRetrofitService;
    }

    public KtRetrofitService getNormalRetrofitKt(String baseUrl, boolean hasGsonFormat) {
        // Apart from the interface type created, the extra third argument true is the only
        // difference from getNormalRetrofit(String, boolean).
        RetrofitHttpClient retrofitHttpClient = RetrofitHttpClient.build(baseUrl, hasGsonFormat, true);
        retrofitHttpClient.setPopParams(PopParamsUtils.getPopParams());
        return retrofitHttpClient.getRetrofit().create(KtRetrofitService.class);
    }
}
