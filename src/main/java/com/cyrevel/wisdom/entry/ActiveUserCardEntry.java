/*
 * Sends a card activation request and passes the server's result code and message to a single
 * listener. The entry is built with BaseEntry's plain context constructor, so the raw reply goes
 * to praseResoneString and is parsed here.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description:   激活用户券
 */
public class ActiveUserCardEntry extends BaseEntry {
    private ActiveUserCardListener listener;

    public ActiveUserCardEntry(Activity context, ActiveUserCardListener listener) {
        super(context);
        this.listener = listener;
    }

    public void activeUserCard(String cardId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId",cardId);
        params.put("version", "1.0");

        postUrl("http://my.service.example/school-mobile/", "auth/activeUserCardInfo", params, "data");

    }

    public interface ActiveUserCardListener {
        void onActiveFinish(String resultCode, String msg);
    }

    @Override
    public void praseResoneString(String response) {
        // These defaults stay when the response is null or is not JSON. A JSON reply without
        // resultCode or message gives empty strings instead, because optString returns "" for a
        // missing key.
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
        if (listener != null){
            listener.onActiveFinish(errorCode,msg);
        }
    }
}
