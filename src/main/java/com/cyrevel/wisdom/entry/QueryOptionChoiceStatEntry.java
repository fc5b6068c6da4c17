/*
 * Fetches per-option choice statistics for a set of question items within a class.
 * queryOptionChoiceStat posts itemIds, classId and version 1.0 to homework/queryOptionChoiceStat.
 * praseResoneString checks resultCode, decodes the "list" field with Gson into
 * TopicChoiceStatisticBean objects only on success, and passes the code, message and list to the
 * listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicChoiceStatisticBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询题目选项选择统计
 */
public class QueryOptionChoiceStatEntry extends BaseEntry {

    public interface GetOptionChoiceStatListener {
        /**
         * @param resultCode
         * @param message
         * @param list
         */
        void onGetListFinish(String resultCode, String message, List<TopicChoiceStatisticBean> list);
    }

    /**
     * Receives the code, the message and the decoded list. It may be null, and then nothing is
     * reported.
     */
    private GetOptionChoiceStatListener listener;

    public QueryOptionChoiceStatEntry(Activity context, GetOptionChoiceStatListener listener) {
        super(context);

        this.listener = listener;
    }


    /**
     * itemIds	:  题目id 拼接成字符串
     * classId   :   班级id
     * version   :    1.0
     *
     *
     * @param itemIds
     * @param classId
     */
    public void queryOptionChoiceStat(String itemIds, String classId) {
        HashMap<String, String> params = new HashMap<>();
        // itemIds is sent as one string that the caller has already joined. It is not split or
        // checked here.
        params.put("itemIds", itemIds);
        params.put("classId", classId);
        params.put("version", "1.0");

        postUrl("http://api.example/school-mobile/", "homework/queryOptionChoiceStat", params, "data");

    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";
        // Starts as an empty list, so failure paths and non-zero codes hand the listener an empty
        // list rather than null.
        List<TopicChoiceStatisticBean> list = new ArrayList();
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");
            // Only the string "0" counts as success here. Any other code, including an empty one
            // from a missing field, skips decoding.
            if (resultCode.equals("0")) {
                //0表示成功
                Gson gson = new Gson();
                // A TypeToken subclass is needed because List<TopicChoiceStatisticBean> loses its
                // element type at runtime. Without it Gson could not build the bean objects.
                list = gson.fromJson(responeJson.optString("list"), new TypeToken<List<TopicChoiceStatisticBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures in JSON parsing and in Gson decoding both land here and become code -1.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, message, list);
        }

    }
}
