/*
 * Posts a request to delete one topic reply by id for the given user, and reports the result code
 * and message to the listener. The entry uses BaseEntry's plain context constructor, so
 * praseResoneString gets the raw reply.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description:   删除专题评论的接口
 */
public class DeleteBigEventTopicCommentEntry extends BaseEntry {
    private DeleteBigEventTopicCommentListener listener;

    public DeleteBigEventTopicCommentEntry(Activity context, DeleteBigEventTopicCommentListener listener) {
        super(context);
        this.listener = listener;
    }

    public void deleteBigEventTopic(String id,String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("version", "1.0");

        postUrl("http://my.service.example/school-mobile/", "event/deleteTopicReply", params, "");
    }

    public interface DeleteBigEventTopicCommentListener {
        void onDeleteCommentFinish(String errorCode, String msg);
    }

    @Override
    public void praseResoneString(String response) {
        // A null or non-JSON reply keeps these defaults, "-1" with the default message. A JSON
        // reply replaces both, with "" for any missing key.
        String errorCode = "-1";
        String msg = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                errorCode = jsonObject.optString("resultCode");
                msg = jsonObject.optString("message");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports every reply, failed ones included; without a listener the result is dropped.
        if (listener != null){
            listener.onDeleteCommentFinish(errorCode,msg);
        }
    }
}
