/*
 * Posts a user id, poem id, puid and version 1.0 to save a poem share, then passes the reply's
 * resultCode and message to the SaveUserSharePoetryInfoListener. It is built from a plain Context
 * rather than an Activity, so it can be created outside an Activity.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveUserSharePoetryInfoEntry extends BaseEntry {

    public interface SaveUserSharePoetryInfoListener{

        void onSaveFinish(String resultCode, String resultMsg);
    }

    private SaveUserSharePoetryInfoListener listener;


    public SaveUserSharePoetryInfoEntry(Context context, SaveUserSharePoetryInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveUserSharePoetryInfo(String userId, String poetryId, String puid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("poetryId", poetryId);
        map.put("puid", puid);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "poetry/saveUserSharePoetryInfo",map, "");
    }

    @Override
    public void praseResoneString(String pararesult) {
        // A malformed reply leaves code "-1" and the default message. A well-formed one replaces
        // both, with empty strings when the keys are missing.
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
            listener.onSaveFinish(resultCode, resultMsg);
        }
    }
}
