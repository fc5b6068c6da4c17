/*
 * Builds JSON request bodies from a map or a JSON object, both passed through
 * PopParamsUtils.addPopParamsForJson and typed with RetrofitService.JSON.
 */
package com.cyrevel.http;

import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.structure.http.RetrofitService;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpUtils {
    public static RequestBody jsonRequestBody(HashMap<String, String> paramsHashMap) {
        return RequestBody.create(RetrofitService.JSON, PopParamsUtils.addPopParamsForJson(paramsHashMap));
    }

    public static RequestBody jsonRequestBody(JSONObject jsonObject) {
        return RequestBody.create(RetrofitService.JSON, PopParamsUtils.addPopParamsForJson(jsonObject));
    }
}
