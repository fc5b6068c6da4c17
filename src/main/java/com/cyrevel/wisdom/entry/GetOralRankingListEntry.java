/*
 * Requests an oral-score ranking and flattens the reply into one list for a listener.
 * getOralRankingList packs six caller-supplied filters and a fixed version into a form map and
 * passes it to BaseEntry's postUrl. The overriding praseResoneString parses the reply string it is
 * given and reports through the listener captured at construction, which is the only state the two
 * methods share.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.EvaluationRankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 口语积分排行榜
 */

public class GetOralRankingListEntry extends BaseEntry {

    private GetOralRankingListListener listener;

    public GetOralRankingListEntry(Activity activity, GetOralRankingListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 口语积分排行榜
     */
    public void getOralRankingList(String userId, String catalogId, String schoolId, String grade, String classId, String rowNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("catalogId", catalogId);
        params.put("schoolId", schoolId);
        params.put("grade", grade);
        params.put("classId", classId);
        params.put("rowNum", rowNum);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "homework/getOralRankingList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<EvaluationRankBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dateString = mainObject.optString("data");
                // data must itself be a JSON object; if it is missing, optString returns "" and
                // new JSONObject("") throws, so the catch reports "-1".
                JSONObject object = new JSONObject(dateString);
                // A missing key makes optString return "", for which Gson yields null; that is why
                // each of the three lists is null-checked before it is appended.
                List<EvaluationRankBean> meOralList = gson.fromJson(object.optString("meOral"), new TypeToken<List<EvaluationRankBean>>() {
                }.getType());
                List<EvaluationRankBean> f3List = gson.fromJson(object.optString("f3list"), new TypeToken<List<EvaluationRankBean>>() {
                }.getType());
                List<EvaluationRankBean> f96List = gson.fromJson(object.optString("f96list"), new TypeToken<List<EvaluationRankBean>>() {
                }.getType());
                // The lists are joined in a fixed order: f3list, then meOral, then f96list. For
                // example, with 2, 1 and 5 entries the result has 8 items and the meOral entry
                // sits at index 2.
                if (f3List != null && f3List.size() != 0) {
                    itemList.addAll(f3List);
                }
                if (meOralList != null && meOralList.size() != 0) {
                    itemList.addAll(meOralList);
                }
                if (f96List != null && f96List.size() != 0) {
                    itemList.addAll(f96List);
                }
            }
        } catch (Exception e) {
            // All three lists are decoded before anything is appended, so when an exception occurs
            // the listener gets an empty list, code "-1" and the fixed timeout message, even if
            // the real cause was a parse error.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        // With no listener the result is dropped; otherwise the callback runs on whatever thread
        // invoked praseResoneString.
        if (listener != null) {
            listener.onGetListFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetOralRankingListListener {
        void onGetListFinish(String resultCode, String resultStr, List<EvaluationRankBean> evaluationRanList);
    }
}
