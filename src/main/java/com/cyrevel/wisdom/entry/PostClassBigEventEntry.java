/*
 * Saves a class event for a class and school on behalf of a user. The event carries a topic,
 * content, an event type and an attachment URL. Only the server's result code and message are
 * reported to a listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class PostClassBigEventEntry extends BaseEntry {

    private ClassBigEventListener listener;

    public PostClassBigEventEntry(Activity activity,ClassBigEventListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * All nine values are put into the map exactly as given, with no checks on them; "version" is
     * the only key this method adds itself.
     */
    public void saveClassBigEvent(String  userId,String  userName,String  classId,String  grade,String schoolId,
                                  String topic,String content,String  eventType,String   attachUrl){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("classId", classId);
        params.put("grade", grade);
        params.put("schoolId", schoolId);
        params.put("topic", topic);
        params.put("content", content);
        params.put("eventType", eventType);
        params.put("attachUrl", attachUrl);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","event/saveClassBigEvent", params,"data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            // Nothing else in the reply is read, so any data the server returns about the saved
            // event is not passed on to the listener.
            message = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onPostFinish(resultCode, message);
        }
    }

    public interface ClassBigEventListener{
        void onPostFinish(String resultCode,String message);
    }
}
