/*
 * Builds the shared parameters sent with requests: app version and package, system version, a
 * fixed access key, app type, device id and user id, plus an rdmTime value and a token from
 * TokenManger. The HashMap path merges these into the caller's map and signs the whole map, and
 * two JSON wrappers serialise that result. addPOPParams instead writes a similar set straight into
 * a Gson JsonObject, without a token.
 */
package com.cyrevel.wisdom.structure.http;

import android.os.Build;
import android.util.Log;

import com.google.gson.JsonObject;
import com.lornevik.utils.GsonUtil;
import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.TokenManger;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.config.ApplicationConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PopParamsUtils {

    /**
     * 获取pop常用参数 ！！！不包含动态参数
     */
    public static HashMap<String, String> getPopParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("clientVersion", CommonUtils.getPackageVersion(WisDomApplication.getInstance()));
        params.put("clientPackage", CommonUtils.getPackageName(WisDomApplication.getInstance()));
        params.put("systemVersion", ApplicationConfig.getAndroidVersion());
        params.put("accessKey", "com.cyrevel.zsxy");
        params.put("appType", "android");
        params.put(ApplicationConfig.DeviceId, TokenManger.getDeviceId());
        // addPopParams replaces this with TokenManger.getUserId().
        params.put("operatorId", WisDomApplication.getInstance().getUserModule().getUserId());

        return params;
    }

    /**
     * 添加公共参数 （token operatorId rdmTime accessKey）
     */
    public static HashMap<String, String> addPopParams(HashMap<String, String> params) {
        // Mutates and returns the caller's map, and the common keys overwrite any caller entries
        // of the same name. The token is put last, so createToken sees every other entry,
        // including the caller's own parameters.
        params.putAll(getPopParams());
        params.put("rdmTime", TokenManger.getRdmTime());
        params.put("operatorId", TokenManger.getUserId());
        params.put("token", TokenManger.createToken(params));

        return params;
    }

    public static String addPopParamsForJson(HashMap<String, String> params) {
        String requestParams = GsonUtil.obj2Json(addPopParams(params));
        if (ApplicationConfig.showLog) {
            Log.i("requestJsonParams_hm", requestParams);
        }
        return requestParams;
    }

    public static String addPopParamsForJson(JSONObject jsonObject) {
        // Signs an empty map, so the token covers only the common parameters and none of
        // jsonObject's existing fields. Those fields are then overwritten wherever a key matches.
        // A JSONException on one key is printed, and the loop carries on with the rest.
        HashMap<String, String> params = addPopParams(new HashMap<String, String>());
        Iterator<String> keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String requestParams = jsonObject.toString();
        if (ApplicationConfig.showLog) {
            Log.i("requestJsonParams_jo", requestParams);
        }
        return requestParams;
    }


    /**
     * 公共参数
     */
    public static JsonObject addPOPParams(JsonObject paramsJsonObj) {
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        paramsJsonObj.addProperty("appType", "android");
        paramsJsonObj.addProperty("clientVersion", CommonUtils.getPackageVersion(WisDomApplication.getInstance()));
        // Uses the raw SDK number here, where getPopParams uses
        // ApplicationConfig.getAndroidVersion().
        paramsJsonObj.addProperty("systemVersion", Build.VERSION.SDK_INT + "");
        paramsJsonObj.addProperty("clientPackage", CommonUtils.getPackageName(WisDomApplication.getInstance()));
        paramsJsonObj.addProperty("accessKey", "com.cyrevel.zsxy");
        paramsJsonObj.addProperty("deviceId", ShareUtils.getDeviceId());
        paramsJsonObj.addProperty("rdmTime", TokenManger.getRdmTime());
        paramsJsonObj.addProperty("operatorId", userId);
        // Concatenating with an empty string turns a null school code into the text "null".
        paramsJsonObj.addProperty("schoolCode", "" + WisDomApplication.getInstance().getUserModule().getSchoolCode());

        Log.i("ss", paramsJsonObj.toString());
        return paramsJsonObj;
    }

}
