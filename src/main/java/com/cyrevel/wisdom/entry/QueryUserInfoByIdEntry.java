/*
 * Fetches one user's profile by id. queryUserInfoById posts userId and version 1.0 to
 * user/getUserById. praseResoneString reads resultCode and message, decodes the "data" object into
 * a UserModule with Gson when the code is "0", and passes the code, message and user to the
 * listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.UserModule;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 根据用户id 查询用户信息
 */
public class QueryUserInfoByIdEntry extends BaseEntry {

    public interface QueryUserInfoByIdListener {
        /**
         * @param resultCode
         * @param message
         * @param userInfoBean
         */
        void onQueryUserInfoFinish(String resultCode, String message, UserModule userInfoBean);
    }

    private QueryUserInfoByIdListener listener;

    public QueryUserInfoByIdEntry(Activity context, QueryUserInfoByIdListener listener) {
        super(context);

        this.listener = listener;
    }


    /**
     * userId	用户id
     * version   :    1.0
     *
     * @param userId
     */
    public void queryUserInfoById(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("version", "1.0");

        postUrl("http://api.example/school-mobile/", "user/getUserById", params, "");

    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";
        // A blank UserModule is the fallback for non-zero codes and failures, so the listener gets
        // a non-null object on those paths.
        UserModule userInfoBean = new UserModule();
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");
            // Only "0" triggers decoding. Any other code keeps the blank UserModule and forwards
            // the server's message.
            if (resultCode.equals("0")) {
                //0表示成功
                Gson gson = new Gson();
                // The user object is nested under "data" and is decoded from its JSON text,
                // obtained through optString.
                userInfoBean = gson.fromJson(responeJson.optString("data"), UserModule.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parse or decode exceptions are reported as code -1 with the fixed timeout text.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            listener.onQueryUserInfoFinish(resultCode, message, userInfoBean);
        }

    }
}
