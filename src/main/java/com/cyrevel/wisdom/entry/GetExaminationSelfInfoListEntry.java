/*
 * Loads one page of a student's self-test records together with summary statistics.
 * getExaminationSelfInfoList saves the requested page number in a field before posting.
 * praseResoneString stamps that number on each StudentSTRecordBean. The reply has two parts: a
 * top-level statData object decoded into STRecordsStatBean, and a data object whose records array
 * holds the page. Both reach the listener in a single callback.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.STRecordsStatBean;
import com.cyrevel.wisdom.bean.StudentSTRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetExaminationSelfInfoListEntry extends BaseEntry {
    private ExaminationSelfInfoListListener listener;
    /**
     * -1 until a request is made. It is overwritten by every getExaminationSelfInfoList call and
     * read back when the reply is parsed.
     */
    private int pageNo = -1;

    public GetExaminationSelfInfoListEntry(Activity activity, ExaminationSelfInfoListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getExaminationSelfInfoList(String userId, String objectId, String examSource, String disciplineCode, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("objectId", objectId);
        map.put("examSource", examSource);
        map.put("disciplineCode", disciplineCode);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "selftest/getExaminationSelfInfoList", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Stays null unless resultCode is "0", while the record list below defaults to empty.
        STRecordsStatBean STRecordsStatBean = null;
        List<StudentSTRecordBean> studentSTRecordBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();

                String statData = object.optString("statData");
                // statData sits beside data at the top level, not inside it. It is decoded first,
                // so if records parsing fails later the listener still receives the statistics,
                // but with code "-1".
                STRecordsStatBean = gson.fromJson(statData, STRecordsStatBean.class);

                String data = object.optString("data");
                JSONObject jsonObject = new JSONObject(data);
                // records is nested inside data, so data must be a JSON object. Otherwise the
                // JSONObject constructor throws and the whole reply is reported as "-1".
                String records = jsonObject.optString("records");
                studentSTRecordBeanList = gson.fromJson(records, new TypeToken<List<StudentSTRecordBean>>() {
                }.getType());

                for (StudentSTRecordBean bean : studentSTRecordBeanList) {
                    // Example: a request for page 3 marks every record in this reply with pageNo
                    // 3, whatever the reply itself contains.
                    bean.setPageNo(pageNo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Replaces the server's code and message for any exception; values decoded before the
            // failure are still passed on.
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetListFinish(resultCode, resultInfo, studentSTRecordBeanList, STRecordsStatBean);
    }

    public interface ExaminationSelfInfoListListener {
        void onGetListFinish(String resultCode, String resultInfo, List<StudentSTRecordBean> studentSTRecordBeanList, STRecordsStatBean STRecordsStatBean);
    }
}
