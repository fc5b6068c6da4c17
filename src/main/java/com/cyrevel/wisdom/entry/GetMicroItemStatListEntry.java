/*
 * Fetches per-item statistics for one product within a class and hands them to the listener as
 * TopicStatisticBean items. The request pairs classId with the product id under sourceId, the same
 * key the detail list uses. The parser decodes data as a plain array with no further processing.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicStatisticBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetMicroItemStatListEntry extends BaseEntry {
    private GetMicroItemStatListListener listener;

    public interface GetMicroItemStatListListener {
        void onGetListFinish(String resultCode, String message, List<TopicStatisticBean> topicList);
    }

    public GetMicroItemStatListEntry(Activity activity, GetMicroItemStatListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取微练题目统计列表
     *
     * @param classId
     * @param productId
     */
    public void getMicroItemStatList(String classId, String productId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("sourceId", productId);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "selftest/getMicroItemStatList", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Empty list unless the code is 0, so server-side errors give callers an empty list, not
        // null.
        List<TopicStatisticBean> topicList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                // A missing data field yields null from Gson, which then reaches the listener with
                // code 0.
                topicList = new Gson().fromJson(object.optString("data"), new TypeToken<List<TopicStatisticBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Malformed JSON replaces the server's code and message with -1 and the fixed message;
            // the list stays empty.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetListFinish(resultCode, message, topicList);
        }
    }
}
