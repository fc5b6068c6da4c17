package com.lornevik.http.client;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.structure.http.MyRequestInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 请求工具: a Retrofit for one base URL. The common (pop) parameters are added to form
 * bodies, or to the URL of requests without a body, before MyRequestInterceptor signs the request.
 */
public class RetrofitHttpClient {

    private final Retrofit retrofit;
    private HashMap<String, String> popParams = new HashMap<>();

    private RetrofitHttpClient(String baseUrl, boolean hasGson, boolean hasRxJava) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(addPopParams(chain.request())))
                .addInterceptor(new MyRequestInterceptor(true))
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        if (hasGson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        if (hasRxJava) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
    }

    public static RetrofitHttpClient build(String baseUrl) {
        return new RetrofitHttpClient(baseUrl, true, false);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson) {
        return new RetrofitHttpClient(baseUrl, hasGson, false);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson, boolean hasRxJava) {
        return new RetrofitHttpClient(baseUrl, hasGson, hasRxJava);
    }

    /**
     * Parameters added to every request body (see PopParamsUtils).
     */
    public void setPopParams(HashMap<String, String> popParams) {
        this.popParams = popParams == null ? new HashMap<String, String>() : popParams;
    }

    private Request addPopParams(Request request) {
        if (popParams.isEmpty()) {
            return request;
        }
        if (request.body() == null) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : popParams.entrySet()) {
                if (request.url().queryParameter(e.getKey()) == null && e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return request.newBuilder().url(url.build()).build();
        }
        if (request.body() instanceof FormBody) {
            FormBody old = (FormBody) request.body();
            FormBody.Builder body = new FormBody.Builder();
            HashMap<String, String> rest = new HashMap<>(popParams);
            for (int i = 0; i < old.size(); i++) {
                body.addEncoded(old.encodedName(i), old.encodedValue(i));
                rest.remove(old.name(i));
            }
            for (Map.Entry<String, String> e : rest.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
            return request.newBuilder().method(request.method(), body.build()).build();
        }
        return request;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
