/*
 * Publishes a new class event and reports how the server answered. saveClassBigEvent puts the
 * thirteen caller values and a fixed version into a string map, then posts it through
 * BaseEntry.postUrl to the event/saveClassBigEventNew endpoint. The reply arrives in
 * praseResoneString, which reads only resultCode and message and hands both to the listener given
 * at construction. No other state is shared between the request and the reply.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 发表班级动态
 */
public class PostClassBigEventNewEntry extends BaseEntry {

    public interface PostClassBigEventListener {
        /**
         * 动态发表结束
         *
         * @param code
         * @param message
         */
        void onPostFinish(String code, String message);
    }

    /**
     * Receives the outcome of each post. It may be null, and then the parsed result is simply
     * dropped.
     */
    private PostClassBigEventListener listener;

    public PostClassBigEventNewEntry(Activity context, PostClassBigEventListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * userId			:		发布人id
     * userName		:		发布人名称
     * classId			：		班级id
     * grade			：		年级
     * schoolId		：		学校id
     * topic			：		动态文字
     * content			:		动态内容
     * eventType		:		动态类型
     * attachUrl		：		附件地址
     * startDate		:		开始日期
     * endDate			:		结束日期
     * eventMark		：		动态标识
     * eventLevel		：		动态级别
     *
     * @param userId
     * @param userName
     * @param classId
     * @param grade
     * @param schoolId
     * @param topic
     * @param content
     * @param evenType
     * @param attachUrl
     * @param startDate
     * @param endDate
     * @param eventMark
     * @param eventLevel
     */
    public void saveClassBigEvent(String userId, String userName, String classId,
                                  String grade, String schoolId, String topic, String content, String evenType,
                                  String attachUrl, String startDate, String endDate, String eventMark, String eventLevel) {
        // Each argument is stored under its own key, and HashMap accepts null values, so a null
        // argument is kept as a null entry rather than skipped.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("classId", classId);
        params.put("grade", grade);
        params.put("schoolId", schoolId);
        params.put("topic", topic);
        params.put("content", content);
        // The parameter is spelled evenType, but the key sent to the server is eventType.
        params.put("eventType", evenType);
        params.put("attachUrl", attachUrl);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("eventMark", eventMark);
        params.put("eventLevel", eventLevel);
        // The fixed version 1.0 is added to the caller's fields, as in every request in this
        // package.
        params.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "event/saveClassBigEventNew", params, "data");
    }


    @Override
    public void praseResoneString(String response) {
        // Both start empty, and optString also returns an empty string for an absent key, so a
        // reply missing either field still yields empty strings rather than null.
        String resultCode = "";
        String message = "";
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure is reported as code -1 with the timeout text, whatever the real
            // cause was, for example a body that is not JSON.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // The listener is called once for each parsed response, on success and on failure alike.
        if (listener != null) {
            listener.onPostFinish(resultCode, message);
        }

    }
}
