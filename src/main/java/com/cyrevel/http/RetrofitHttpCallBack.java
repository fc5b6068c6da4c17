/*
 * Retrofit endpoints that return the body as a String: GET with query parameters and a Cache-Time
 * header, and form-encoded POST, each relative to the base URL or against a full URL.
 */
package com.cyrevel.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitHttpCallBack {

    /**
     * encoded = true inserts the path as given, so slashes in a multi-segment path are kept.
     */
    @GET("{path}")
    Call<String> get(
            @Path(value = "path", encoded = true) String path
            , @QueryMap Map<String, String> paramsHashMap
            , @Header("Cache-Time") long time);

    @GET
    Call<String> getUrl(
            @Url String url
            , @QueryMap Map<String, String> paramsHashMap
            , @Header("Cache-Time") long time);

    @FormUrlEncoded
    @POST("{path}")
    Call<String> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> paramsHashMap);

    @FormUrlEncoded
    @POST
    Call<String> postUrl(@Url String url, @FieldMap Map<String, String> paramsHashMap);
}
