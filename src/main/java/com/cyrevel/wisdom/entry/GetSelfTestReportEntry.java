/*
 * Requests a user's self-test detail report for a time period and hands the parsed result to a
 * listener. getSelfTestReport packs the class, user and period fields into a parameter map and
 * posts them to homework/getSelfInfoDetailRpt through BaseEntry.postUrl. praseResoneString then
 * turns the JSON reply into an STRptDetailBean and calls the listener registered in the
 * constructor.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.STRptDetailBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetSelfTestReportEntry extends BaseEntry{

    private GetHomeworkReportListener listener;

    public GetSelfTestReportEntry(Activity activity, GetHomeworkReportListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getSelfTestReport(String classId, String userId, String year, String season, String month, String week){
        Map<String, String> param = new HashMap<>();
        param.put("classId", classId);
        param.put("userId", userId);
        param.put("year", year);
        param.put("season", season);
        param.put("month", month);
        param.put("week", week);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "homework/getSelfInfoDetailRpt", param, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // Stays null unless resultCode is exactly "0", so listeners must null-check the bean on
        // any other code, including the "-1" set by the catch below.
        STRptDetailBean stRptDetailBean = null;
        String resultCode;
        String message;
        try{
             JSONObject resultJo = new JSONObject(result);
             resultCode = resultJo.optString("resultCode");
             message = resultJo.optString("message");
             // optString yields "" for a missing resultCode, which fails this test and is passed
             // unchanged to the listener.
             if(resultCode.equals("0")){
                 Gson gson = new Gson();
                 String dataStr = resultJo.optString("data");
                 stRptDetailBean = gson.fromJson(dataStr,STRptDetailBean.class);
             }
        }catch (Exception e){
            // Any parse failure, such as a non-JSON reply, replaces whatever code and message were
            // already read with "-1" and a fixed timeout message.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onGetReportFinish(resultCode,message,stRptDetailBean);
        }
    }

    public interface GetHomeworkReportListener{
        void onGetReportFinish(String resultCode, String message, STRptDetailBean stRptDetailBean);
    }
}
