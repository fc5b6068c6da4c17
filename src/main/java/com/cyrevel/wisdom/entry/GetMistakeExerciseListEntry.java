/*
 * Requests the mistake exercises under one catalog of a book and hands them to a listener as
 * TopicBean objects. getMistakeExerciseList sends userId, source, bookId, catalogId and a fixed
 * version through postUrl. praseResoneString checks resultCode, maps the data array with Gson when
 * the code is "0", then copies each bean's numeric id into its exerciseId field. The listener
 * receives the code, message and list in every case.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetMistakeExerciseListEntry extends BaseEntry {


    public interface GetMistakeExerciseListListener {
        void onGetMistakeExerciseListFinish(String resultCode, String msg, List<TopicBean> exerciseList);
    }

    private GetMistakeExerciseListListener listener;

    public GetMistakeExerciseListEntry(Activity context,GetMistakeExerciseListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getMistakeExerciseList(String userId,String source,String bookId,String catalogId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("source", source);
        params.put("bookId", bookId);
        // catalogId narrows the list to one catalog within bookId; both are sent unchanged.
        params.put("catalogId", catalogId);
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "selftest/getMistakeExerciseList", params, "data");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        List<TopicBean> exerciseList = new ArrayList<TopicBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                exerciseList = gson.fromJson(jsonData, new TypeToken<List<TopicBean>>() {
                }.getType());
                // Copies id into exerciseId as text, e.g. id 4521 becomes "4521", so consumers
                // that read exerciseId see the same key. If data is missing, Gson returns null,
                // this loop throws, and the catch reports "-1".
                for (TopicBean bean : exerciseList) {
                    bean.setExerciseId(bean.getId() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse, mapping and loop failures all collapse to code "-1" with the fixed message;
            // the list is then whatever was assigned before the throw.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetMistakeExerciseListFinish(resultCode, msg, exerciseList);
        }
    }
}
