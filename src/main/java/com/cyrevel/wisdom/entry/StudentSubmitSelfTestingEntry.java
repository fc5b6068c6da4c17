/*
 * Submits a self-test answer set for an exam and catalog entry, with source id, exam source and
 * version 1.0. It then reads the result code, message, a star count and a right rate from the
 * reply for the StudentSubmitSelfTestingListener.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentSubmitSelfTestingEntry extends BaseEntry {

    public interface StudentSubmitSelfTestingListener{

        void onSubmitFinish(String resultCode, String resultMsg, int star, float correctRate);
    }

    private StudentSubmitSelfTestingListener listener;

    public StudentSubmitSelfTestingEntry(Context context, StudentSubmitSelfTestingListener listener) {
        super(context);
        this.listener = listener;
    }

    public void submitSelfTesting(String examId, String catalogId, String userId, String answer, String sourceId, String examSource){
        HashMap<String, String> map = new HashMap<>();
        map.put("examId", examId);
        map.put("catalogId", catalogId);
        map.put("userId", userId);
        map.put("answer", answer);
        map.put("sourceId", sourceId);
        map.put("examSource", examSource);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "selftest/saveSelfItemUserInfo", map, "");
    }
    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        int star = 0;
        float correctRate = 0;
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            // optInt gives 0 for a missing or non-numeric field, so star is 0 unless the reply
            // carries one.
            star = object.optInt("star");
            // optInt truncates (for example, 75.9 becomes 75) and the int is then widened to
            // float, so correctRate carries no fraction.
            correctRate = object.optInt("rightRate");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            listener.onSubmitFinish(resultCode, resultMsg, star, correctRate);
        }
    }
}
