/*
 * Asks the server to delete one product comment, identified by comment id and user id, and relays
 * the result. deleteProductComment posts the three form fields through the inherited postUrl.
 * praseResoneString extracts resultCode and message and hands them to the listener kept from the
 * constructor.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteProductCommentEntry extends BaseEntry {

    private DeleteProductCommentListener listener;

    public DeleteProductCommentEntry(Context context, DeleteProductCommentListener onDeleteFinishListener) {
        super(context);
        this.listener = onDeleteFinishListener;
    }

    public void deleteProductComment(String id, String userId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("userId", userId);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "product2/deleteProductComment", hashMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString yields "" rather than throwing when a key is absent. A JSON reply without
            // resultCode therefore still reaches the listener, with an empty code.
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onDeleteFinish(resultCode, message);
        }
    }

    public interface DeleteProductCommentListener {
        void onDeleteFinish(String resultCode, String message);
    }
}
