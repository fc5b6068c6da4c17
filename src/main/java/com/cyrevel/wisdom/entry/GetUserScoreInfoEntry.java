/*
 * Loads a user's score summary and passes it to a listener as a UserScoreInfoBean, reading it from
 * the reply's top-level userScoreInfo field.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.UserScoreInfoBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetUserScoreInfoEntry extends BaseEntry {

    private GetUserScoreInfoListener listener;

    public GetUserScoreInfoEntry(Activity activity,GetUserScoreInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserScoreInfo(String userId,String userType){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", userType);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/getUserScoreInfo", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        // Starts as an empty bean, so a code other than "0", or an exception before the
        // assignment, still hands the listener a non-null object with default field values.
        UserScoreInfoBean scoreInfoBean = new UserScoreInfoBean();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                // Unlike the other lookups, the summary is read from userScoreInfo, not from data.
                // If that key is missing, optString gives "" and Gson returns null, which replaces
                // the empty bean.
                String data = object.optString("userScoreInfo");
                scoreInfoBean = gson.fromJson(data, UserScoreInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetUserScoreFinish(resultCode, message,scoreInfoBean);
        }
    }

    public interface GetUserScoreInfoListener{
        void onGetUserScoreFinish(String resultCode,String message,UserScoreInfoBean scoreInfo);
    }
}
