/*
 * Records a user's praise of an oral evaluation and forwards the server's result code and message
 * to SaveEvalPraiseListener.onSaveFinish.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveEvalPraiseEntry extends BaseEntry {

    public interface SaveEvalPraiseListener {
        void onSaveFinish(String resultCode, String message);
    }

    private SaveEvalPraiseListener listener;

    public SaveEvalPraiseEntry(Context context, SaveEvalPraiseListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveEvalPraise(String evalId, String userId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("evalId", evalId);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "homework/saveOralPraise", paramMap, "");
    }

    /**
     * If the reply parses but lacks resultCode or message, optString yields an empty string, so
     * the listener receives "" rather than the "-1" default. Only a parse failure keeps the
     * defaults.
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
            listener.onSaveFinish(retCode, retMsg);
        }
    }
}
