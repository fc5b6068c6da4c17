/*
 * Sends GET and form POST requests through a lazily built singleton Retrofit service and hands
 * each outcome to a RetrofitStringCallback as a string. build must be called first, because it
 * creates the shared service the instance methods use. Each request is enqueued asynchronously and
 * its Call is returned so the caller can cancel it; an HTTP error status or a failure becomes an
 * error JSON string instead of an exception.
 */
package com.cyrevel.http;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitUtil {
    private static OkHttpClient sClient;
    private static Retrofit.Builder builder;
    private static RetrofitHttpCallBack retrofitHttpCallBack;
    private static RetrofitUtil instance;


    /**
     * Builds the client, builder and service on the first call under a lock on the class, so
     * concurrent first calls create them once; later calls return the same instance.
     */
    public static RetrofitUtil build() {
        synchronized (RetrofitUtil.class) {
            if (instance == null) {
                if (TextUtils.isEmpty("http://api.example/school-mobile/")) {
                    throw new NullPointerException("baseUrl can not be null");
                }
                OkHttpClient client = OkHttp3Utils.getClient();

                builder = new Retrofit.Builder();
                retrofitHttpCallBack = builder.baseUrl("http://api.example/school-mobile/") // 设置 baseUrl
                        .addConverterFactory(StringConverterFactory.create())
                        .client(client)
                        .build()
                        .create(RetrofitHttpCallBack.class);
                instance = new RetrofitUtil();
            }
        }
        return instance;
    }

    /**
     * An empty base URL resolves the path against the configured base URL.
     */
    public Call getUrl(String interfaceUrl, Map<String, String> paramsMap, long cacheExpires, final RetrofitStringCallback callback) {
        return getUrl("", interfaceUrl, paramsMap, cacheExpires, callback);
    }

    /**
     * An empty base URL picks the relative get endpoint; otherwise baseUrl and interfaceUrl are
     * joined into a full URL for getUrl. Null paths and parameters become empty values, and a
     * negative cache time becomes 0 before it is sent as the Cache-Time header.
     */
    public Call getUrl(String baseUrl, String interfaceUrl, Map<String, String> paramsMap, long cacheExpires, final RetrofitStringCallback callback) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "";
        }
        if (TextUtils.isEmpty(interfaceUrl)) {
            interfaceUrl = "";
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        cacheExpires = cacheExpires <= 0 ? 0 : cacheExpires;
        Call<String> call;
        if (TextUtils.isEmpty(baseUrl)) {
            call = retrofitHttpCallBack.get(interfaceUrl, paramsMap, cacheExpires);
        } else {
            call = retrofitHttpCallBack.getUrl(baseUrl + interfaceUrl, paramsMap, cacheExpires);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx status gives the fixed error JSON with resultCode -1.
                if (!response.isSuccessful()) {
                    callback.praseResone(getErrorJsonString(null, ""));
                    return;
                }
                // A null or empty body is passed on as an empty string.
                String resonse = !TextUtils.isEmpty(response.body()) ? response.body() : "";
                Log.v("requestUrl", resonse);
                callback.praseResone(resonse);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The fixed error JSON is kept when the converted exception is null or has code
                // -1; any other code sends that exception's message, still with resultCode -1.
                HttpExceptionUtils.ResponeThrowable throwable = HttpExceptionUtils.handleException(t);
                String errorMessage = getErrorJsonString(null, "");
                if (throwable != null && throwable.code != -1) {
                    errorMessage = getErrorJsonString("-1", throwable.message);
                }
                callback.praseResone(errorMessage);
            }
        });
        return call;
    }

    public Call postUrl(String interfaceUrl, Map<String, String> paramsMap, final RetrofitStringCallback callback) {
        return postUrl("", interfaceUrl, paramsMap, callback);
    }

    /**
     * Same path rules as getUrl but with no cache time; the map is sent as form fields.
     */
    public Call postUrl(String baseUrl, String interfaceUrl, Map<String, String> paramsMap, final RetrofitStringCallback callback) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "";
        }
        if (TextUtils.isEmpty(interfaceUrl)) {
            interfaceUrl = "";
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        Call<String> call;
        if (TextUtils.isEmpty(baseUrl)) {
            call = retrofitHttpCallBack.post(interfaceUrl, paramsMap);
        } else {
            call = retrofitHttpCallBack.postUrl(baseUrl + interfaceUrl, paramsMap);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    callback.praseResone(getErrorJsonString(null, ""));
                    return;
                }
                String resonse = !TextUtils.isEmpty(response.body()) ? response.body() : "";
                Log.v("requestUrl", resonse);
                callback.praseResone(resonse);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                HttpExceptionUtils.ResponeThrowable throwable = HttpExceptionUtils.handleException(t);
                String errorMessage = getErrorJsonString(null, "");
                if (throwable != null && throwable.code != -1) {
                    errorMessage = getErrorJsonString("-1", throwable.message);
                }
                callback.praseResone(errorMessage);
            }
        });
        return call;
    }

    /**
     * With a non-empty code, builds message and resultCode from the arguments; with an empty code,
     * or if building fails, returns the fixed error JSON. Callers here pass only null or "-1", so
     * every error string carries resultCode -1.
     */
    private static String getErrorJsonString(String code, String message) {
        if (!TextUtils.isEmpty(code)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("message", message);
                jsonObject.put("resultCode", code);
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "{\"message\":\"网络异常,请稍后再试\",\"resultCode\":\"-1\"}";
            }
        }
        return "{\"message\":\"网络异常,请稍后再试\",\"resultCode\":\"-1\"}";
    }
}
