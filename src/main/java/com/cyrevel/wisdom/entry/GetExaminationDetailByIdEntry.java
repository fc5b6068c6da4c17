/*
 * Fetches an examination by productId and userId and flattens its passes into a single topic list.
 * The ExaminationBean is read from the reply's record field rather than data. Every TopicBean in
 * each pass is given that pass's name. All topics are then joined in pass order and stored back on
 * the bean with setTopicList.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ExamPassBean;
import com.cyrevel.wisdom.bean.ExaminationBean;
import com.cyrevel.wisdom.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GetExaminationDetailByIdEntry extends BaseEntry {
    private ExaminationDetailByIdListener listener;

    public GetExaminationDetailByIdEntry(Activity activity, ExaminationDetailByIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getExaminationDetailById(String productId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("userId", userId);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "selftest/getExaminationDetailById", map, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Null unless resultCode is "0", so the listener must check the code before using it.
        ExaminationBean examinationBean = null;
        try {
            // Built fresh for each reply, so repeated parses never mix topics from earlier
            // replies.
            ArrayList<TopicBean> allTopicList = new ArrayList<>();

            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("record");
                examinationBean = gson.fromJson(data, ExaminationBean.class);
                for (ExamPassBean examPassBean : examinationBean.getPassList()) {
                    for (TopicBean topicBean : examPassBean.getItemList()) {
                        // The topics keep their pass's name here because the pass grouping is lost
                        // once they are flattened.
                        topicBean.setPassName(examPassBean.getPassName());
                    }
                    // Example: passes with 3 and 2 items give a 5-topic list, the first pass's 3
                    // topics followed by the second pass's 2.
                    allTopicList.addAll(examPassBean.getItemList());
                }
                examinationBean.setTopicList(allTopicList);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the exception occurs while walking the passes, examinationBean already holds the
            // decoded but unflattened bean, and it is passed on with "-1".
            resultCode = "-1";
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetExaminationDetailFinish(resultCode, resultInfo, examinationBean);
    }

    public interface ExaminationDetailByIdListener {
        void onGetExaminationDetailFinish(String resultCode, String resultInfo, ExaminationBean examinationBean);
    }
}
