/*
 * Submits an oral evaluation score with its attachment URL for a catalog entry, then relays the
 * server's result code and message to onSaveRankFinish. Each call sends one request. The listener
 * is fixed at construction and shared by every call on the same instance.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveEvaluationToRankEntry extends BaseEntry {

    public interface SaveEvaluationToRankListener {
        void onSaveRankFinish(String resultCode, String message);
    }

    private SaveEvaluationToRankListener listener;

    public SaveEvaluationToRankEntry(Context context, SaveEvaluationToRankListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The score travels as a string exactly as passed. No range or format check happens here, so
     * the caller must format it before calling.
     */
    public void saveEvaluationToRank(String userId, String catalogId, String attachUrl, String score) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("catalogId", catalogId);
        paramMap.put("attachUrl", attachUrl);
        paramMap.put("score", score);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "homework/saveOralEvaluation", paramMap, "");
    }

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
            listener.onSaveRankFinish(retCode, retMsg);
        }
    }
}
