/*
 * Shares an item to a class event and reports the server's answer. shareToClassBigEvent collects
 * the user, the event, text, attachment and a set of object descriptors, adds version 1.0, and
 * posts them to event/saveClassBigEventTopic through BaseEntry.postUrl. praseResoneString then
 * reads resultCode and message from the JSON reply and passes them to the listener from the
 * constructor. The same endpoint path is also used by SaveClassBigEventReplyEntry, with fewer
 * fields.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 分享至动态
 */
public class PostClassBigEventTopicEntry extends BaseEntry {

    public interface PostClassBigEventTopicListener {
        /**
         * 动态发表结束
         *
         * @param code
         * @param message
         */
        void onPostFinish(String code, String message);
    }

    /**
     * Target for the post result. When it is null, praseResoneString still parses the reply but
     * tells no one.
     */
    private PostClassBigEventTopicListener listener;

    public PostClassBigEventTopicEntry(Activity context, PostClassBigEventTopicListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * 入参			：
     * userId    用户id
     * eventId	动态ID
     * topic    文字
     * attachUrl 			附件
     * modelType
     * objectType
     * objectId
     * otherId
     * objectName
     * objectIcon
     * objectDesc
     * objectUrl
     * schoolId
     * classId
     *
     * @param userId
     * @param eventId
     * @param topic
     * @param attachUrl
     * @param modelType
     * @param objectType
     * @param objectId
     * @param otherId
     * @param objectName
     * @param objectIcon
     * @param objectDesc
     * @param objectUrl
     * @param schoolId
     * @param classId
     */
    public void shareToClassBigEvent(String userId, String eventId, String topic,
                                     String attachUrl, String modelType, String objectType,
                                     String objectId, String otherId, String objectName,
                                     String objectIcon, String objectDesc, String objectUrl, String schoolId, String classId) {
        // All fourteen values are sent as given, including nulls. Nothing is validated or trimmed
        // before the post.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("eventId", eventId);
        params.put("topic", topic);
        params.put("attachUrl", attachUrl);
        params.put("modelType", modelType);
        params.put("objectType", objectType);
        params.put("objectId", objectId);
        params.put("otherId", otherId);
        params.put("objectName", objectName);
        params.put("objectIcon", objectIcon);
        params.put("objectDesc", objectDesc);
        params.put("objectUrl", objectUrl);
        params.put("schoolId", schoolId);
        params.put("classId", classId);
        // Version 1.0 is appended last. Because HashMap keys are unique, a caller value can never
        // override it.
        params.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "event/saveClassBigEventTopic", params, "data");
    }


    @Override
    public void praseResoneString(String response) {
        // Empty defaults cover replies that parse but lack a field, since optString returns an
        // empty string for missing keys.
        String resultCode = "";
        String message = "";
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");

        } catch (Exception e) {
            // Any exception from JSON parsing is mapped to code -1 with the timeout message, so
            // callers cannot tell a malformed body from a dropped connection.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // The listener receives exactly one callback per reply, whichever branch ran.
        if (listener != null) {
            listener.onPostFinish(resultCode, message);
        }

    }
}
