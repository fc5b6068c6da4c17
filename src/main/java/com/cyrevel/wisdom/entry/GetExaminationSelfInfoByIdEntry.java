/*
 * Looks up one self-test by examId and hands the decoded SelfTestingBean to the listener without
 * post-processing. The bean stays null when resultCode is not "0", so listener code has to check
 * the code before using it.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.SelfTestingBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetExaminationSelfInfoByIdEntry extends BaseEntry {
    private ExamSelfInfoByIdListener listener;

    public GetExaminationSelfInfoByIdEntry(Activity activity, ExamSelfInfoByIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getExaminationSelfInfoById(String examId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("examId", examId);
        map.put("version", "1.0");
        // The last postUrl argument is an empty string here, where some other requests pass
        // "data".
        postUrl("http://api.learning.example/school-mobile/", "selftest/getExaminationSelfInfoById", map, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        SelfTestingBean selfTestingBean = null;
        try {

            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                // Unlike the list requests, data is decoded as a single object, not as an array.
                selfTestingBean = gson.fromJson(data, SelfTestingBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Any exception yields "-1" with a fixed timeout message, whatever code the server
            // actually returned.
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetExamSelfInfoFinish(resultCode, resultInfo, selfTestingBean);
    }

    public interface ExamSelfInfoByIdListener {
        void onGetExamSelfInfoFinish(String resultCode, String resultInfo, SelfTestingBean selfTestingBean);
    }
}
