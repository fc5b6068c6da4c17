/*
 * Saves a personal schedule entry for a user. saveClassSchedule posts userId, content and version
 * 1.0 to user/saveClassSchedule. praseResoneString extracts resultCode and message from the JSON
 * reply and hands them to the listener. No schedule data from the reply is passed on.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.wisdom.bean.ScheduleBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 保存用户个人计划
 */
public class SaveClassScheduleEntry extends BaseEntry {

    public interface SaveClassScheduleListener {
        /**
         * 计划保存结束
         *
         * @param code
         * @param message
         */
        void onSaveScheduleFinish(String code, String message);
    }

    /**
     * Receives the save outcome. If it is null, the callback is skipped.
     */
    private SaveClassScheduleListener listener;

    public SaveClassScheduleEntry(Activity context, SaveClassScheduleListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * userId		参数	用户id
     * content		参数	计划内容
     *
     * @param userId
     * @param content
     */
    public void saveClassSchedule(String userId, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        params.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "user/saveClassSchedule", params, "data");
    }


    @Override
    public void praseResoneString(String response) {
        ScheduleBean scheduleBean = new ScheduleBean();
        String resultCode = "";
        String message = "";
        try {
            JSONObject responeJson = new JSONObject(response);
            // Only resultCode and message are read. Empty strings result when either field is
            // missing.
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");

        } catch (Exception e) {
            e.printStackTrace();
            // Failures to parse the body are reported as code -1 with the timeout message.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // Called exactly once per reply with the code and message only.
        if (listener != null) {
            listener.onSaveScheduleFinish(resultCode, message);
        }

    }
}
