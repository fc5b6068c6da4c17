/*
 * Sends a delete request for one device id and reports the outcome. deleteUserDeviceInfo posts
 * deviceId with a fixed version through the inherited postUrl. praseResoneString reduces the reply
 * to resultCode and message for the listener supplied at construction.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteUserDeviceInfoEntry extends BaseEntry {

    private DeleteUserDeviceInfoListener listener;

    public DeleteUserDeviceInfoEntry(Activity activity, DeleteUserDeviceInfoListener onDeleteFinishListener) {
        super(activity);
        this.listener = onDeleteFinishListener;
    }

    public void deleteUserDeviceInfo(String deviceId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("deviceId", deviceId);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "user/deleteUserDeviceInfo", hashMap, "");
    }

    /**
     * No success check is made here. The raw resultCode, such as "0" or "-1", is left for the
     * listener to interpret.
     */
    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onDeleteFinish(resultCode, message);
        }
    }

    public interface DeleteUserDeviceInfoListener {
        void onDeleteFinish(String resultCode, String message);
    }
}
