/*
 * Sends a card number and password with version 1.0 through postUrl, then hands the reply's
 * resultCode and message to the SaveUserRechargeCardListener. No other field of the reply is read.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveUserRechargeCardEntry extends BaseEntry {

    public interface SaveUserRechargeCardListener{

        void onRechargeFinish(String resultCode, String resultMsg);
    }

    private SaveUserRechargeCardListener listener;

    public SaveUserRechargeCardEntry(Activity activity, SaveUserRechargeCardListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void saveUserRechargeCard(String cardNo, String cardPwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("cardPwd", cardPwd);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "user/saveUserRechargeCard", map, "data");
    }

    @Override
    public void praseResoneString(String pararesult) {
        // If the reply is not a JSON object, these defaults ("-1" and the fixed timeout text)
        // reach the listener. A parsed reply that lacks resultCode or message gives empty strings
        // instead.
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            listener.onRechargeFinish(resultCode, resultMsg);
        }
    }
}
