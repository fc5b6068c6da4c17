/*
 * Fetches a study summary for a student in a class over a chosen period and hands back a
 * ChartListBean. queryStudySummary posts classId, userId, year, season, month, week and version
 * 1.0 to homework/queryStudySummary. praseResoneString decodes the whole reply with Gson and does
 * not read any code or message field. So on success the listener gets empty strings for both, and
 * only a decoding failure produces -1.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ChartListBean;

import java.util.HashMap;

public class QueryStudySummaryEntry extends BaseEntry {


    /**
     * @param code
     * @param message
     */
    public interface QueryStudySummaryListener {
        void onQueryFinish(String code, String message, ChartListBean chartListBean);
    }

    /**
     * The single receiver of the decoded bean. If it is null, the work is done but discarded.
     */
    private QueryStudySummaryListener listener;

    public QueryStudySummaryEntry(Activity context, QueryStudySummaryListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * classId	    班级id
     * userId   学生id
     * year	 年份
     * season  季度
     * month   月份
     * week    周次
     *
     * @param classId
     * @param userId
     */
    public void queryStudySummary(String classId, String userId, String year, String season, String month, String week) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("userId", userId);
        params.put("year", year);
        params.put("season", season);
        params.put("month", month);
        params.put("week", week);
        params.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "homework/queryStudySummary", params, "");
    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";
        // A fresh bean is the fallback. If Gson throws, this default instance is what the listener
        // receives.
        ChartListBean chartListBean = new ChartListBean();
        try {
            Gson gson = new Gson();
            // The full response is mapped onto ChartListBean by matching top-level field names.
            // resultCode and message stay empty on this path.
            chartListBean = gson.fromJson(response, ChartListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Only reached if Gson fails, so -1 here means the body could not be decoded into the
            // bean.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            listener.onQueryFinish(resultCode, message, chartListBean);
        }

    }
}
