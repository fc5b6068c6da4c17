/*
 * Builds a form map for a timed micro action (object id, duration, start time, content) and posts
 * it through BaseEntry's postUrl. The JSON reply handed to praseResoneString becomes a result code
 * and message for the SaveUserMicroActionListener given at construction.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveUserMicroActionEntry extends BaseEntry {

    public interface SaveUserMicroActionListener {

        void onSaveActionFinish(String resultCode, String resultMsg);
    }

    private SaveUserMicroActionListener listener;


    public SaveUserMicroActionEntry(Activity activity, SaveUserMicroActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    private void saveMicroLog(String objectId, String duration, String startTime, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("objectId", objectId);
        map.put("duration", duration);
        map.put("startTime", startTime);
        map.put("content", content);
        postUrl("http://app.example/school-mobile/", "log/saveMicroLog", map, "");
    }

    @Override
    public void praseResoneString(String pararesult) {
        // These defaults reach the listener only when the reply cannot be parsed as a JSON object.
        // Once parsing succeeds, optString replaces both, giving an empty string for any missing
        // key.
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener may be null, in which case the parsed result is simply dropped.
        if (null != listener) {
            listener.onSaveActionFinish(resultCode, resultMsg);
        }
    }
}
