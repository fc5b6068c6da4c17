/*
 * Loads the exercises for a catalog entry and model type as TopicModelBean groups, each holding
 * its own TopicBean items. After decoding the data array, praseResoneString copies every topic's
 * id into its exercise id as text. The listener therefore receives topics with that field already
 * filled.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetExerciseListEntry extends BaseEntry {
    private ExerciseListListener listener;

    public GetExerciseListEntry(Activity activity, ExerciseListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getExerciseList(String catalogId, String modelType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("modelType", modelType);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getExerciseListByCatalogId", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Empty default, returned as is when resultCode is not "0".
        List<TopicModelBean> topicModelBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                topicModelBeanList = gson.fromJson(data, new TypeToken<List<TopicModelBean>>() {
                }.getType());
                for (TopicModelBean topicModelBean : topicModelBeanList) {
                    // Every group's item list is walked. An exception in any group ends the whole
                    // parse and reports "-1", with the decoded groups still passed along.
                    for (TopicBean topicBean : topicModelBean.getItemlist()) {
                        // Example: a topic whose id is 42 gets exerciseId "42", because
                        // concatenating with "" turns the id into its text form.
                        topicBean.setExerciseId(topicBean.getId() + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Any exception turns the result into "-1" with a fixed timeout message.
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onExerciseListFinish(resultCode, resultInfo, topicModelBeanList);
    }

    public interface ExerciseListListener {
        void onExerciseListFinish(String resultCode, String resultInfo, List<TopicModelBean> topicModelBeanList);
    }
}
