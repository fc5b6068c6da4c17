/*
 * Submits a finished exam (user, exam, answered topics, duration, version 1.0). It reports the
 * result code, the message and the correct rate, as a whole percentage, to the
 * StudentSubmitExamListener.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentSubmitExamEntry extends BaseEntry {

    public interface StudentSubmitExamListener{

        void onSubmitFinish(String resultCode, String resultMsg, int correctRate);
    }

    private StudentSubmitExamListener listener;

    public StudentSubmitExamEntry(Context context, StudentSubmitExamListener listener) {
        super(context);
        this.listener = listener;
    }

    public void submitExam(String userId, String examId, String topicArray, String duration){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("examId", examId);
        map.put("topicArray", topicArray);
        map.put("duration", duration);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "selftest/examSubmit", map, "");
    }
    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        // Stays 0 when the reply cannot be parsed.
        int correctRate = 0;
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            // optDouble yields NaN when correctRate is missing or not a number, and casting NaN to
            // int gives 0.
            double correctRateFraction = object.optDouble("correctRate");
            // Converts the fraction to a percent and truncates it: 0.856 becomes 85.6, then 85.
            correctRate = (int)(correctRateFraction*100);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            listener.onSubmitFinish(resultCode, resultMsg,correctRate);
        }
    }
}
