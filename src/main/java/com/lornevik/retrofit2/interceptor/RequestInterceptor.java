/*
 * Gives subclasses a place to add shared parameters to every outgoing OkHttp request. Form and
 * multipart bodies are copied field by field into fresh builders. A body-less request instead has
 * its URL turned into a string. Either way, the fields already present are gathered into a map and
 * passed, with the builder or string, to a hook that adds nothing here. The rebuilt body or URL
 * goes onto a copy of the request, which may be logged before it proceeds down the chain. Requests
 * with any other body type keep both body and URL as they were.
 */
package com.lornevik.retrofit2.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 给请求加公共参数的拦截器：表单、多部分表单、url 三种请求分别交给子类的
 * putExtraParamsToFromBody / putExtraParamsToMulFormBody / putExtraParamsToUrl，
 * tempMap 为请求已有的参数
 */
public class RequestInterceptor implements Interceptor {
    /**
     * When true, the method and the URL actually sent are logged at info level just before the
     * request proceeds.
     */
    protected boolean showUrl;

    public RequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        RequestBody body = oldRequest.body();
        HttpUrl url = oldRequest.url();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            // Keyed by field name, so a name repeated in the form keeps only its last value here,
            // while the builder still gets every copy.
            HashMap<String, String> tempMap = new HashMap<>();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < formBody.size(); i++) {
                builder.add(formBody.name(i), formBody.value(i));
                tempMap.put(formBody.name(i), formBody.value(i));
            }
            // The hook runs after every original field is in the builder, so whatever it adds
            // comes after them in the rebuilt body.
            putExtraParamsToFromBody(builder, tempMap);
            body = builder.build();
        } else if (body instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) body;
            HashMap<String, String> tempMap = new HashMap<>();
            // The copy is always typed FORM, whatever type the original multipart body had, and
            // gets a boundary of its own.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < multipartBody.size(); i++) {
                MultipartBody.Part part = multipartBody.part(i);
                builder.addPart(part);
                // a part without a file name is a form field: form-data; name="key", its body the value
                String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                // Parts carrying a file name are still copied into the builder but kept out of the
                // map, since their bodies are file contents rather than field values.
                if (disposition != null && disposition.contains("name=\"") && !disposition.contains("filename=")) {
                    // The 6 skips the six characters of name=" itself. For form-data; name="grade"
                    // the match is at 11, so start is 17, the next quote is at 22 and the key is
                    // grade.
                    int start = disposition.indexOf("name=\"") + 6;
                    Buffer value = new Buffer();
                    // A RequestBody can only be read by writing it to a sink, so the field's value
                    // is copied into an okio Buffer and decoded as UTF-8.
                    part.body().writeTo(value);
                    tempMap.put(disposition.substring(start, disposition.indexOf('"', start)), value.readUtf8());
                }
            }
            putExtraParamsToMulFormBody(builder, tempMap);
            body = builder.build();
        } else if (body == null) {
            HashMap<String, String> tempMap = new HashMap<>();
            for (String name : url.queryParameterNames()) {
                tempMap.put(name, url.queryParameter(name));
            }
            String urlString = url.toString();
            StringBuilder urlBuilder = new StringBuilder(urlString.contains("?") ? urlString : urlString + "?");
            putExtraParamsToUrl(urlBuilder, tempMap);
            HttpUrl newUrl = HttpUrl.parse(urlBuilder.toString());
            // If the hook leaves a string that HttpUrl cannot parse, the request goes out with its
            // original URL.
            if (newUrl != null) {
                url = newUrl;
            }
        }
        if (showUrl) {
            Log.i("RequestInterceptor", oldRequest.method() + " " + url);
        }
        // The original method is kept with the new body; on the URL path the body is still null,
        // which a GET requires.
        Request newRequest = oldRequest.newBuilder()
                .url(url)
                .method(oldRequest.method(), body)
                .build();
        return chain.proceed(newRequest);
    }

    public void putExtraParamsToFromBody(FormBody.Builder builder, HashMap<String, String> tempMap) {
    }

    public void putExtraParamsToMulFormBody(MultipartBody.Builder builder, HashMap<String, String> tempMap) {
    }

    public void putExtraParamsToUrl(StringBuilder urlBuild, HashMap<String, String> tempMap) {
    }
}
