/*
 * Uploads a user's answers for an oral-model task record, including the time spent, and reports
 * the server's result code and message to onSaveOralObjectFinish. saveOralModelRecordInfo sends
 * the five values plus version "1.0" and passes "data" as the final postUrl argument, as the
 * exam-id entries do. praseResoneString here reads only resultCode and message.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaveOralModelRecordInfoEntry extends BaseEntry {

    public interface SaveOralModelRecordInfoListener {
        void onSaveOralObjectFinish(String resultCode, String message);
    }

    private SaveOralModelRecordInfoListener listener;

    public SaveOralModelRecordInfoEntry(Activity context, SaveOralModelRecordInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * items and userDuration are posted as given; no encoding or validation happens in this class.
     */
    public void saveOralModelRecordInfo(String userId, String recordId, String taskId, String items, String userDuration) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("recordId", recordId);
        paramMap.put("taskId", taskId);
        paramMap.put("items", items);
        paramMap.put("userDuration", userDuration);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "homework/saveOralModelRecordInfo", paramMap, "data");
    }

    @Override
    public void praseResoneString(String result) {
        new ArrayList<>();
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
            listener.onSaveOralObjectFinish(retCode, retMsg);
        }
    }
}
