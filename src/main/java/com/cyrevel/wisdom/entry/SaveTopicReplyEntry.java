/*
 * Posts a reply to a topic, naming both the author and the user replied to, and returns the saved
 * comment as an EventCommentBean. praseResoneString reads resultCode and message. When the code is
 * "0", it maps the result field through Gson before calling onSaveReplyFinish.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.EventCommentBean;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveTopicReplyEntry extends BaseEntry {

    public interface SaveTopicReplyListener {
        void onSaveReplyFinish(String resultCode, String message, EventCommentBean commentBean);
    }

    private SaveTopicReplyListener listener;

    public SaveTopicReplyEntry(Context context, SaveTopicReplyListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveTopicReply(String topicId, String userId, String userName, String replyUserId, String replyUserName, String content) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("topicId", topicId);
        paramMap.put("userId", userId);
        paramMap.put("userName", userName);
        paramMap.put("replyUserId", replyUserId);
        paramMap.put("replyUserName", replyUserName);
        paramMap.put("content", content);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "event/saveTopicReply", paramMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        // commentBean stays null unless the code is "0" and the result field parses, so listeners
        // must handle null.
        EventCommentBean commentBean = null;
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
            if (retCode.equals("0")) {
                // result is read as a string, so a nested JSON object comes back in text form for
                // Gson to map onto EventCommentBean.
                String resultStr = resoneObj.optString("result");
                Gson gson = new Gson();
                commentBean = gson.fromJson(resultStr, EventCommentBean.class);
            }
        } catch (Exception e) {
            // Unlike the sibling entries, this entry resets both code and message on any failure,
            // including a Gson error after a "0" code. As a result, a parse error never reaches
            // the listener as "0".
            e.printStackTrace();
            retCode = "-1";
            retMsg = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onSaveReplyFinish(retCode, retMsg, commentBean);
        }
    }
}
