/*
 * Posts a correction of an oral-model record to the server and reports the outcome to a
 * caller-supplied listener. The caller builds the entry with a listener and calls
 * saveCorrectOralModelRecordInfo to post the five fields. When the reply text is passed to
 * praseResoneString, it becomes a result code and message for onSaveCorrectRecordsFinish.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveCorrectOralModelRecordInfoEntry extends BaseEntry {

    public interface SaveCorrectOralModelRecordInfoListener {
        void onSaveCorrectRecordsFinish(String resultCode, String message);
    }

    private SaveCorrectOralModelRecordInfoListener listener;

    public SaveCorrectOralModelRecordInfoEntry(Activity context, SaveCorrectOralModelRecordInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Unlike most sibling entries, no version field is added here. All five values are posted as
     * given, each under its own key.
     */
    public void saveCorrectOralModelRecordInfo(String recordId, String userId, String userName, String taskId, String items) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("recordId", recordId);
        paramMap.put("userId", userId);
        paramMap.put("userName", userName);
        paramMap.put("taskId", taskId);
        paramMap.put("items", items);
        postUrl("http://my.school-app.example/school-mobile/", "homework/saveCorrectOralModelRecordInfo", paramMap, "");
    }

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
            listener.onSaveCorrectRecordsFinish(retCode, retMsg);
        }
    }
}
