/*
 * Process-wide holder of one Retrofit DownloadService, built lazily on the client from
 * OkHttp3Utils. getInstance, initBaseUrl and getService all synchronize, and initBaseUrl drops the
 * cached service when the base changes, so the next download rebuilds Retrofit with the new base.
 * download passes the address through @Url, and @Streaming keeps the body unbuffered so the caller
 * can read it in pieces.
 */
package com.lornevik.downloader.base;

import com.cyrevel.http.OkHttp3Utils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载用的Retrofit；initBaseUrl 设置基础地址，下载地址为完整地址时不受其影响
 */
public class RetrofitRequest {

    private static RetrofitRequest instance;
    /**
     * Retrofit.Builder refuses to build without a base address; this value is used until
     * initBaseUrl sets another.
     */
    private String baseUrl = "http://localhost/";
    private DownloadService service;

    private RetrofitRequest() {
    }

    public static synchronized RetrofitRequest getInstance() {
        if (instance == null) {
            instance = new RetrofitRequest();
        }
        return instance;
    }

    public synchronized void initBaseUrl(String baseUrl) {
        // A null base, or one equal to the current base, is ignored and the cached service is
        // kept.
        if (baseUrl != null && !baseUrl.equals(this.baseUrl)) {
            this.baseUrl = baseUrl;
            service = null;
        }
    }

    synchronized DownloadService getService() {
        // Built on first use and after each base change.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttp3Utils.getClient())
                    .build()
                    .create(DownloadService.class);
        }
        return service;
    }

    interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    /**
     * 开始一个下载请求
     */
    public Call<ResponseBody> download(String url) {
        return getService().download(url);
    }
}
