/*
 * Posts a comment on a class event. saveClassDynamicReply sends userId, eventId, topic, attachUrl
 * and version 1.0 to event/saveClassBigEventTopic, the same path PostClassBigEventTopicEntry uses
 * for shares but without the object fields. praseResoneString reads resultCode and message from
 * the reply and reports them to the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 评论动态
 */
public class SaveClassBigEventReplyEntry extends BaseEntry {

    public interface ClassBigEventReplyListener {
        /**
         * @param resultCode
         * @param message
         */
        void onReplyFinish(String resultCode, String message);
    }

    private ClassBigEventReplyListener listener;

    public SaveClassBigEventReplyEntry(Activity context, ClassBigEventReplyListener listener) {
        super(context);

        this.listener = listener;
    }


    /**
     * userId  用户id
     * eventId  动态Id
     * topic    回帖
     * attachUrl  附件
     * version    1.0
     *
     * @param userId
     * @param eventId
     * @param topic
     * @param attachUrl
     */
    public void saveClassDynamicReply(String userId, String eventId, String topic, String attachUrl) {
        // Only these four values and the version are sent. Keys such as modelType or objectId are
        // left out entirely rather than sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("eventId", eventId);
        params.put("topic", topic);
        params.put("attachUrl", attachUrl);
        params.put("version", "1.0");

        // The path matches the share endpoint, and this entry also passes "data" as the fourth
        // argument.
        postUrl("http://api.example/school-mobile/", "event/saveClassBigEventTopic", params, "data");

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
            // Any exception while parsing the JSON reply maps to code -1 with the timeout message.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // A single callback per reply. A null listener drops the result.
        if (listener != null) {
            listener.onReplyFinish(resultCode, message);
        }

    }
}
