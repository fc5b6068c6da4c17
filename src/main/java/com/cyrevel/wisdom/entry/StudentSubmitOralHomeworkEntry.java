/*
 * Saves an oral homework record (id, user, task, content, attachment URL, status and discipline
 * code and name) by posting it with version 1.0. The reply's resultCode and message are reported
 * through onOralSubmitFinish on the StudentSubmitOralHomeworkListener.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentSubmitOralHomeworkEntry extends BaseEntry {

    public interface StudentSubmitOralHomeworkListener{

        void onOralSubmitFinish(String resultCode, String resultMsg);
    }

    private StudentSubmitOralHomeworkListener listener;

    public StudentSubmitOralHomeworkEntry(Context context, StudentSubmitOralHomeworkListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Each argument goes into the map under its own name. A null argument is stored as a null
     * value in the HashMap, and postUrl in BaseEntry receives it as such.
     */
    public void submitOralHomework(String id, String userId, String taskId, String content, String attachUrl, String recordStatus, String disciplineCode, String disciplineName){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", userId);
        map.put("taskId", taskId);
        map.put("content", content);
        map.put("attachUrl", attachUrl);
        map.put("recordStatus", recordStatus);
        map.put("disciplineCode", disciplineCode);
        map.put("disciplineName", disciplineName);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "homework/saveRecordInfo", map, "");
    }
    @Override
    public void praseResoneString(String pararesult) {
        // These are kept only when parsing fails; otherwise optString replaces them.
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
            listener.onOralSubmitFinish(resultCode, resultMsg);
        }
    }
}
