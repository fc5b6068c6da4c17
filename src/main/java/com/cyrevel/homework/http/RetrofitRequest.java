/*
 * Hands out RetrofitService and YLFRetrofitService instances, each built through
 * RetrofitHttpClient's one-argument build, so each has Gson, common parameters and no RxJava
 * adapter. Each cached field is created on the first call to its getter and reused after that.
 */
package com.cyrevel.homework.http;

import com.cyrevel.wisdom.structure.http.RetrofitService;

public class RetrofitRequest {

    private static RetrofitRequest retrofitRequest;
    private RetrofitService normalRetrofit;
    /**
     * Built apart from normalRetrofit on the same base URL, so setNormalRetrofitNull leaves it in
     * place.
     */
    private RetrofitService normalRetrofit2;
    private RetrofitService qiNiuRetrofit;
    private YLFRetrofitService yflNormalRetrofit;

    public static RetrofitRequest getInstance() {
        if (retrofitRequest == null) {
            retrofitRequest = new RetrofitRequest();
        }
        return retrofitRequest;
    }

    private RetrofitRequest() {
    }

    public RetrofitService getNormalRetrofit() {
        if (normalRetrofit == null) {
            normalRetrofit = RetrofitHttpClient.build("http://api.homework.example/school-mobile/")
                    .getRetrofit().create(RetrofitService.class);
        }
        return normalRetrofit;
    }

    public YLFRetrofitService getYflNormalRetrofit() {
        if (yflNormalRetrofit == null) {
            yflNormalRetrofit = RetrofitHttpClient.build("http://api.homework.example/message-mobile/")
                    .getRetrofit().create(YLFRetrofitService.class);
        }
        return yflNormalRetrofit;
    }

    public RetrofitService getNormalRetrofit2() {
        if (normalRetrofit2 == null) {
            normalRetrofit2 = RetrofitHttpClient.build("http://api.homework.example/school-mobile/")
                    .getRetrofit().create(RetrofitService.class);
        }
        return normalRetrofit2;
    }

    public RetrofitService getQiNiuRetrofit() {
        if (qiNiuRetrofit == null) {
            qiNiuRetrofit = RetrofitHttpClient.build("http://api.homework.example/school-mobile/file/upload/")
                    .getRetrofit().create(RetrofitService.class);
        }
        return qiNiuRetrofit;
    }

    public RetrofitService getNormalRetrofitNoPopParams() {
        // Never cached: every call builds a new OkHttpClient and Retrofit without common
        // parameters, though form and query requests still get the token.
        return RetrofitHttpClient.build("http://api.homework.example/school-mobile/", true, false)
                .getRetrofit().create(RetrofitService.class);
    }

    public void setNormalRetrofitNull() {
        // The next getNormalRetrofit call builds a new service with its own OkHttpClient and
        // interceptor.
        normalRetrofit = null;
    }
}
