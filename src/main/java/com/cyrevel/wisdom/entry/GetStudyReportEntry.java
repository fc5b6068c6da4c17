/*
 * Fetches a user's study detail report for a time period and assembles it from four separately
 * decoded sections. getStudyReport posts the class, user and period fields to
 * homework/getStudyDetailRpt. praseResoneString parses the data object and fills a
 * StudyRptDetailBean field by field. It then has the bean derive its pie-chart data before the
 * listener is called.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.StudyRptBean;
import com.cyrevel.wisdom.bean.StudyRptDetailBean;
import com.cyrevel.wisdom.bean.StudyRptLineChartBean;
import com.cyrevel.wisdom.bean.StudyRptTimesChartBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetStudyReportEntry extends BaseEntry{

    private GetStudyReportListener listener;

    public GetStudyReportEntry(Activity activity, GetStudyReportListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getStudyReport(String classId, String userId, String year, String season, String month, String week){
        Map<String, String> param = new HashMap<>();
        param.put("classId", classId);
        param.put("userId", userId);
        param.put("year", year);
        param.put("season", season);
        param.put("month", month);
        param.put("week", week);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "homework/getStudyDetailRpt", param, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // Created up front, so the listener always gets a non-null bean, which is empty when the
        // code is not "0".
        StudyRptDetailBean studyRptDetailBean = new StudyRptDetailBean();
        String resultCode;
        String message;
        try{
             JSONObject resultJo = new JSONObject(result);
             resultCode = resultJo.optString("resultCode");
             message = resultJo.optString("message");
             if(resultCode.equals("0")){
                 Gson gson = new Gson();
                 String dataStr = resultJo.optString("data");
                 JSONObject dataJo = new JSONObject(dataStr);
                 // getString throws when a key is missing, so a reply without one of the four
                 // sections ends in the catch with code "-1". Any sections already set stay on the
                 // bean.
                 studyRptDetailBean.setTotalStat(gson.fromJson(dataJo.getString("totalStat"),StudyRptBean.class));
                 studyRptDetailBean.setCountStat(gson.fromJson(dataJo.getString("countStat"),new TypeToken<List<StudyRptLineChartBean>>(){}.getType()));
                 studyRptDetailBean.setTimeStat(gson.fromJson(dataJo.getString("timeStat"),StudyRptTimesChartBean.class));
                 // ratioStat is kept as the raw JSON string rather than mapped to a bean.
                 studyRptDetailBean.setRatioStat(dataJo.getString("ratioStat"));
                 // Runs only after all four sections are set, and is skipped entirely when any
                 // getString above throws.
                 studyRptDetailBean.initStudyRptPieChartBean();
             }
        }catch (Exception e){
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onGetReportFinish(resultCode,message,studyRptDetailBean);
        }
    }

    public interface GetStudyReportListener{
        void onGetReportFinish(String resultCode, String message, StudyRptDetailBean studyRptDetailBean);
    }
}
