/*
 * Removes a student from a class on behalf of a teacher and reports the server's answer.
 * removeActiveClassUser posts teacherId, userId, classId and version 1.0 to
 * school/removeActiveClassUser. praseResoneString extracts resultCode and message from the JSON
 * reply and calls the listener with them.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 移除云平台班级用户
 */
public class RemoveCMClassNumberEntry extends BaseEntry {


    public interface RemoveClassNumberListener {
        /**
         * @param code
         * @param message
         */
        void onRemoveFinish(String code, String message);
    }

    /**
     * Notified once the removal reply is parsed. A null listener means the result is ignored.
     */
    private RemoveClassNumberListener listener;

    public RemoveCMClassNumberEntry(Context context, RemoveClassNumberListener listener) {
        super(context);


        this.listener = listener;
    }


    /**
     * teacherId    老师id
     * userId        学生id
     * classId       班级id
     *
     * @param teacherId
     * @param userId
     * @param classId
     */
    public void removeActiveClassUser(String teacherId, String userId, String classId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All three ids are sent as given. This entry does no check that they are non-null or
        // non-empty.
        params.put("teacherId", teacherId);
        params.put("userId", userId);
        params.put("classId", classId);
        params.put("version", "1.0");
        // An empty fourth argument is passed to postUrl, as in the other non-posting entries.
        postUrl("http://api.example/school-mobile/", "school/removeActiveClassUser", params, "");
    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";

        try {
            JSONObject responeJson = new JSONObject(response);

            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");

        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply is reported as code -1 with the timeout message, regardless of
            // whether the removal happened on the server.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // Called on every parsed reply, so callers should branch on the code string.
        if (listener != null) {
            listener.onRemoveFinish(resultCode, message);
        }

    }
}
