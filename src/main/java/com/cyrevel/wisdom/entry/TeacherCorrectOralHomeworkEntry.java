/*
 * Saves a teacher's correction of an oral homework record. The correction and record ids, user id
 * and name, content, attachment, score, status and task go out with version 1.0. The reply's
 * resultCode and message go to the CorrectOralHomeworkListener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class TeacherCorrectOralHomeworkEntry extends BaseEntry {

    public interface CorrectOralHomeworkListener{

        void onCorrectOralFinish(String resultCode, String resultMsg);
    }

    private CorrectOralHomeworkListener listener;

    public TeacherCorrectOralHomeworkEntry(Activity activity, CorrectOralHomeworkListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Every value, score included, is passed as a string, so any number formatting is left to the
     * caller.
     */
    public void saveCorrectInfo(String id, String recordId, String userId, String userName, String content, String attachUrl, String score, String recordStatus, String taskId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("recordId", recordId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("content", content);
        map.put("userId", userId);
        map.put("attachUrl", attachUrl);
        map.put("score", score);
        map.put("recordStatus", recordStatus);
        map.put("taskId", taskId);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "homework/saveCorrectInfo", map, "");
    }

    @Override
    public void praseResoneString(String pararesult) {
        // The defaults remain only when the reply is not a JSON object. Otherwise optString
        // overwrites both, giving empty strings for missing keys.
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
            listener.onCorrectOralFinish(resultCode, resultMsg);
        }
    }
}
