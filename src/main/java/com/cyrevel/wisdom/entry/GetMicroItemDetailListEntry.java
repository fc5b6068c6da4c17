/*
 * Fetches the exercise items for one product and returns them as TopicBean objects. The request
 * sends the product id as sourceId. The parser decodes data as a top-level array and then copies
 * each topic's id into its exerciseId as text, so every returned topic carries a filled
 * exerciseId.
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

public class GetMicroItemDetailListEntry extends BaseEntry {
    private GetMicroItemDetailListListener listener;

    public interface GetMicroItemDetailListListener {
        void onGetListFinish(String resultCode, String message, List<TopicBean> topicList);
    }

    public GetMicroItemDetailListEntry(Activity activity, GetMicroItemDetailListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取微练题目详情列表
     *
     * @param productId
     */
    public void getMicroItemDetailList(String productId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", productId);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "selftest/getMicroItemDetailList", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Empty list by default, so a non-zero code gives an empty list rather than null.
        List<TopicBean> topicList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                // data must be a plain array here, not a paged object; a missing data makes the
                // list null, the loop below then throws, and the catch turns that into code -1.
                topicList = new Gson().fromJson(object.optString("data"), new TypeToken<List<TopicBean>>() {
                }.getType());
                for (TopicBean topic : topicList) {
                    // Concatenation with an empty string turns the id into text, e.g. id 42 gives
                    // 42 as a string.
                    topic.setExerciseId(topic.getId() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetListFinish(resultCode, message, topicList);
        }
    }
}
