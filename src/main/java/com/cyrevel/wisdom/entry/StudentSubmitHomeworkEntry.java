/*
 * Saves a student's answered homework items for a record and task by posting them with version
 * 1.0. The reply's resultCode and message go to the StudentSubmitHomeworkListener; nothing else in
 * the reply is read.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentSubmitHomeworkEntry extends BaseEntry {

    public interface StudentSubmitHomeworkListener{

        void onSubmitFinish(String resultCode, String resultMsg);
    }

    private StudentSubmitHomeworkListener listener;

    public StudentSubmitHomeworkEntry(Context context, StudentSubmitHomeworkListener listener) {
        super(context);
        this.listener = listener;
    }

    public void submitHomework(String userId, String recordId, String taskId, String items){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("recordId", recordId);
        map.put("taskId", taskId);
        map.put("items", items);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "homework/saveRecordItemInfo", map, "");
    }
    @Override
    public void praseResoneString(String pararesult) {
        // These values reach the listener only if the reply is not a JSON object. A parsed reply
        // overwrites both, with empty strings for missing keys.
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
            listener.onSubmitFinish(resultCode, resultMsg);
        }
    }
}
