/*
 * Registers a device id with the server and reports the result code and message to onSaveFinish.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveUserDeviceInfoEntry extends BaseEntry {

    public interface SaveUserDeviceInfoListener {
        void onSaveFinish(String resultCode, String message);
    }

    private SaveUserDeviceInfoListener listener;

    public SaveUserDeviceInfoEntry(Activity context, SaveUserDeviceInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only deviceId is posted. There is no user id, and no version field like the one most sibling
     * entries add.
     */
    public void saveUserDeviceInfo(String deviceId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("deviceId", deviceId);
        postUrl("http://my.school-app.example/school-mobile/", "user/saveUserDeviceInfo", paramMap, "");
    }

    /**
     * Parse failures keep "-1" and the built-in timeout message. A parsed reply missing either key
     * yields an empty string from optString instead.
     */
    @Override
    public void praseResoneString(String result) {
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSaveFinish(retCode, retMsg);
        }
    }
}
