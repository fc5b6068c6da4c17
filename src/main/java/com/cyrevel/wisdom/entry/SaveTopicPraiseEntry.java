/*
 * Records a user's praise of a topic and passes the server's result code and message to
 * onSavePraiseFinish.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveTopicPraiseEntry extends BaseEntry {

    public interface SaveTopicPraiseListener {
        void onSavePraiseFinish(String resultCode, String message);
    }

    private SaveTopicPraiseListener listener;

    public SaveTopicPraiseEntry(Context context, SaveTopicPraiseListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Sends topicId, userId and version "1.0". Each call posts a new request; nothing here checks
     * for a praise already given.
     */
    public void saveTopicPraise(String topicId, String userId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("topicId", topicId);
        paramMap.put("userId", userId);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "event/saveTopicPraise", paramMap, "");
    }

    /**
     * The listener always gets a call when it is set. On a non-JSON reply it receives "-1" and the
     * built-in timeout message.
     */
    @Override
    public void praseResoneString(String result) {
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
            listener.onSavePraiseFinish(retCode, retMsg);
        }
    }
}
