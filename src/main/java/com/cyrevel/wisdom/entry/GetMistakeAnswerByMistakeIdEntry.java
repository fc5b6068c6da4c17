/*
 * Loads the stored answer for one mistake record of a user and decodes it into a single TopicBean.
 * The request sends userId and mistakeId. praseResoneString decodes the data object and calls the
 * listener once, if set, with the code, the message and the bean.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.TopicBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetMistakeAnswerByMistakeIdEntry extends BaseEntry {
    private GetMistakeAnswerByMistakeIdListener listener;

    public interface GetMistakeAnswerByMistakeIdListener {
        void onMistakeDetailFinish(String resultCode, String message, TopicBean topicBean);
    }

    public GetMistakeAnswerByMistakeIdEntry(Activity activity, GetMistakeAnswerByMistakeIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取错题详情
     *
     * @param userId
     * @param mistakeId
     */
    public void getMistakeAnswerByMistakeId(String userId, String mistakeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mistakeId", mistakeId);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "selftest/getMistakeAnswerByMistakeId", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Null for any non-zero code or parse failure.
        TopicBean topicBean = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                // Unlike the exercise detail list, exerciseId is not filled in from the id here,
                // so it holds only what the reply carries.
                topicBean = new Gson().fromJson(object.optString("data"), TopicBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors replace the server's code and message with -1 and the fixed message.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onMistakeDetailFinish(resultCode, message, topicBean);
        }
    }
}
