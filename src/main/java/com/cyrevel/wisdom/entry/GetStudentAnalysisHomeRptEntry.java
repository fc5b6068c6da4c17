/*
 * Fetches a student's study-analysis home report for a chosen day, week, month, season and year
 * and delivers it as an AnalysisReportHomeBean. getStudyAnalysisReport builds the parameter map
 * and posts it to homework/getStudentAnalysisHomeRpt, with "data" as the final postUrl argument.
 * praseResoneString decodes the reply and invokes onGetRptFinish on the listener given to the
 * constructor.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.AnalysisReportHomeBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetStudentAnalysisHomeRptEntry extends BaseEntry{

    private GetStudentAnalysisHomeRptListener listener;

    public GetStudentAnalysisHomeRptEntry(Activity activity, GetStudentAnalysisHomeRptListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Unlike the self-test and study report requests, this one also sends a day field, and every
     * value is sent as a string exactly as given.
     */
    public void getStudyAnalysisReport(String userId,String classId,
                                   String year, String month, String day,String week,String season){
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("classId", classId);
        param.put("year", year);
        param.put("month", month);
        param.put("day", day);
        param.put("week", week);
        param.put("season", season);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "homework/getStudentAnalysisHomeRpt", param, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // Null unless resultCode is "0". With an empty or missing data field Gson also returns
        // null, so the listener can see a null bean even on success.
        AnalysisReportHomeBean analysisReportHomeBean = null;
        String resultCode;
        String message;
        try{
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if(resultCode.equals("0")){
                Gson gson = new Gson();
                String dataStr = resultJo.optString("data");
                analysisReportHomeBean = gson.fromJson(dataStr,AnalysisReportHomeBean.class);
            }
        }catch (Exception e){
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onGetRptFinish(resultCode,message,analysisReportHomeBean);
        }
    }

    public interface GetStudentAnalysisHomeRptListener {
        void onGetRptFinish(String resultCode,String message,AnalysisReportHomeBean analysisReportHomeBean);
    }
}
