/*
 * Posts a class and user with a year, season, month and week period to the homework report
 * endpoint and parses the reply into a single HKRptDetailBean. The request method only fills the
 * parameters; the praseResoneString override decodes the reply and calls the listener once, if one
 * is set, with a code, a message and the report or null.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.HKRptDetailBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetHomeworkReportEntry extends BaseEntry {
    private GetHomeworkReportListener listener;

    public interface GetHomeworkReportListener {
        void onGetReportFinish(String resultCode, String message, HKRptDetailBean reportDetail);
    }

    public GetHomeworkReportEntry(Activity activity, GetHomeworkReportListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取家庭作业报告
     *
     * @param classId
     * @param userId
     * @param year
     * @param season
     * @param month
     * @param week
     */
    public void getHomeworkReport(String classId, String userId, String year, String season, String month, String week) {
        // All six values are put even when null, since HashMap allows null values; the version is
        // fixed at 1.0.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("userId", userId);
        params.put("year", year);
        params.put("season", season);
        params.put("month", month);
        params.put("week", week);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "homework/getTaskRpt", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Stays null unless the code is 0 and parsing succeeds, so listeners must handle a null
        // report.
        HKRptDetailBean reportBean = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                reportBean = new Gson().fromJson(object.optString("data"), HKRptDetailBean.class);
            }
        } catch (Exception e) {
            // Any parse failure becomes code -1 with the fixed message, and the report stays null.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetReportFinish(resultCode, message, reportBean);
        }
    }
}
