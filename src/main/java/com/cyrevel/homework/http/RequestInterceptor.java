/*
 * Rewrites every outgoing OkHttp request so that it carries a set of common parameters and a token
 * computed over them. intercept fetches the common parameters fresh on each call, or uses none
 * when they are disabled. It merges them into a FormBody or a MultipartBody, or into the URL query
 * when the request has no body. Each merge collects the names and values it added into a map, and
 * the protected putExtraParams methods pass that map to TokenManger.createToken with the stored
 * token of the current user. Bodies of any other type pass through unchanged, with no common
 * parameters and no token.
 */
package com.cyrevel.homework.http;

import android.text.TextUtils;

import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.utils.TokenManger;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <pre>
 *     desc  : 添加公共参数拦截器
 * </pre>
 */
public class RequestInterceptor implements Interceptor {
    /**
     * Set at the start of every intercept and read by the add methods later in the same call.
     */
    private HashMap<String, String> params;
    protected boolean showUrl;
    private boolean addPopParams = true;

    public RequestInterceptor(boolean showUrl) {
        this.showUrl = showUrl;
    }

    public RequestInterceptor(boolean showUrl, boolean addPopParams) {
        this.showUrl = showUrl;
        this.addPopParams = addPopParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (addPopParams) {
            params = PopParamsUtils.getPopParams();
        } else {
            params = null;
        }
        Request oldRequest = chain.request();
        RequestBody body = oldRequest.body();
        HttpUrl url = oldRequest.url();

        //添加新的参数
        if (body != null) {
            RequestBody requestBody;
            if (body instanceof FormBody) {
                requestBody = addParamsToFormBody((FormBody) body);
            } else if (body instanceof MultipartBody) {
                requestBody = addParamsToMulFormBody((MultipartBody) body);
            } else {
                requestBody = body;
            }
            body = requestBody;
        } else {
            url = addParamsToUrl(url);
        }

        //显示请求的URL
        if (showUrl) {
            showUrl(url, body);
        }

        //新的请求
        Request newRequest = oldRequest.newBuilder()
                .url(url)
                .method(oldRequest.method(), body)
                .build();
        // newBuilder keeps the original headers and method; only the URL or the body is swapped.
        return chain.proceed(newRequest);
    }

    private void showUrl(HttpUrl url, RequestBody body) {
        String urlString = url.url().toString();
        if (body instanceof FormBody) {
            FormBody formBody = ((FormBody) body);
            int size = formBody.size();
            StringBuilder bodyString = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (i > 0)
                    bodyString.append('&');
                bodyString.append(formBody.name(i));
                bodyString.append('=');
                bodyString.append(formBody.value(i));
            }
            bodyString.toString();
        }
    }

    private HttpUrl addParamsToUrl(HttpUrl url) {
        String urlString = url.toString();
        // A '?' is appended when missing, and every parameter is then added with a leading '&'. So
        // a path x with common parameter a=1 becomes x?&a=1 before the token is appended.
        StringBuilder urlBuilder = new StringBuilder(
                urlString.contains("?") ? urlString : urlString + "?");
        HashMap<String, String> tempParams = new HashMap<>();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // schoolCode is skipped if the text "schoolCode" appears anywhere in the URL,
                // which leaves the caller's own value in place.
                if (key.equals("schoolCode")) {
                    if (urlString.indexOf("schoolCode") == -1) {
                        String value = params.get(key);
                        urlBuilder.append("&").append(key).append("=").append(value);
                        tempParams.put(key, value);
                    }
                } else {
                    String value = params.get(key);
                    urlBuilder.append("&").append(key).append("=").append(value);
                    tempParams.put(key, value);
                }
            }
        }

        // Existing query parameters go into the token map after the common ones, so for a shared
        // name the token covers the URL's own value.
        for (String name : url.queryParameterNames()) {
            tempParams.put(name, url.queryParameter(name));
        }
        putExtraParamsToUrl(urlBuilder, tempParams);
        return HttpUrl.parse(urlBuilder.toString());
    }

    //有其他表单
    private RequestBody addParamsToMulFormBody(MultipartBody formBody) {
        HashMap<String, String> tempParams = new HashMap<>();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (!tempParams.containsKey(key)) {
                    String value = params.get(key);
                    bodyBuilder.addFormDataPart(key, value);
                    tempParams.put(key, value);
                }
            }
        }

        // The original parts are copied after the common fields but are not put into tempParams,
        // so the token covers only the common parameters.
        for (int i = 0; i < formBody.size(); i++) {
            bodyBuilder.addPart(formBody.part(i));
        }

        putExtraParamsToMulFormBody(bodyBuilder, tempParams);
        return bodyBuilder.build();
    }

    //只有参数表单
    private FormBody addParamsToFormBody(FormBody formBody) {
        HashMap<String, String> tempParams = new HashMap<>();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // A common parameter is skipped when the body already has that name with a
                // non-empty value, and an empty common value is never added.
                if (!tempParams.containsKey(key) && !hasFormValue(formBody, key)) {
                    String value = params.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        bodyBuilder.add(key, value);
                        tempParams.put(key, value);
                    }

                }
            }
        }

        // Original fields with empty values are dropped, and for a repeated name only the first is
        // kept. For example, common {schoolCode:S1} with body {schoolCode:S2, q:""} yields just
        // schoolCode=S2 plus the token.
        for (int i = 0; i < formBody.size(); i++) {
            String value = formBody.value(i);
            if (!TextUtils.isEmpty(value)) {
                String key = formBody.name(i);
                if (!tempParams.containsKey(key)) {
                    bodyBuilder.add(key, value);
                    tempParams.put(key, value);
                }

            }
        }
        putExtraParamsToFromBody(bodyBuilder, tempParams);
        return bodyBuilder.build();
    }

    private static boolean hasFormValue(FormBody formBody, String key) {
        for (int i = 0; i < formBody.size(); i++) {
            // A field with this name but an empty value does not count, so the common value can
            // take the place of an empty field.
            if (key.equals(formBody.name(i)) && !TextUtils.isEmpty(formBody.value(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Protected so a subclass can change how the token is attached. Here the token is always
     * appended as the last query parameter.
     */
    protected void putExtraParamsToUrl(StringBuilder stringBuilder, HashMap<String, String> tempParams) {
        String token = TokenManger.createToken(tempParams, ShareUtils.getToken(WisDomApplication.getInstance().getUserModule().getUserId()));
        stringBuilder.append("&").append("token").append("=").append(token);
    }

    protected void putExtraParamsToFromBody(FormBody.Builder bodyBuilder, HashMap<String, String> tempParams) {
        bodyBuilder.add("token", TokenManger.createToken(tempParams, ShareUtils.getToken(WisDomApplication.getInstance().getUserModule().getUserId())));
    }

    protected void putExtraParamsToMulFormBody(MultipartBody.Builder bodyBuilder, HashMap<String, String> tempParams) {
        bodyBuilder.addFormDataPart("token", TokenManger.createToken(tempParams, ShareUtils.getToken(WisDomApplication.getInstance().getUserModule().getUserId())));
    }

}
