/*
 * Fetches the grade and discipline classes for a teacher as ClassInfoBean objects. Unlike the
 * other requests, this one reads resultCode as an integer and treats 200 as success, so its
 * listener receives an int code. The data array is decoded without further processing.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ClassInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetGradeDisciplineListByTeacherIdEntry extends BaseEntry {
    private GetGradeDisciplineListByTeacherIdListener listener;

    public GetGradeDisciplineListByTeacherIdEntry(Activity activity, GetGradeDisciplineListByTeacherIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getGradeDisciplineListByTeacherId(String teacherId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("teacherId", teacherId);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "data/getGradeDisciplineListByTeacherId", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // optInt gives 0 when resultCode is missing or not numeric, which is not 200, so the list
        // stays empty. A numeric string such as "200" is converted and still counts as success.
        int resultCode;
        String resultInfo;
        List<ClassInfoBean> classInfoList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optInt("resultCode");
            resultInfo = object.optString("message");
            // 200 is the only success value; any other code leaves the empty default list in
            // place.
            if (resultCode == 200) {
                Gson gson = new Gson();
                String data = object.optString("data");
                classInfoList = gson.fromJson(data, new TypeToken<List<ClassInfoBean>>() {
                }.getType());
            }
        } catch (Exception e) {

            e.printStackTrace();
            // Same failure value as the other requests, but as an int, so the caller compares
            // numbers, not strings.
            resultCode = -1;
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetGradeDisciplineFinish(resultCode, resultInfo, classInfoList);
    }

    public interface GetGradeDisciplineListByTeacherIdListener {
        /**
         * resultCode is 200 on success, -1 on a local parse failure, or any other integer the
         * server sent.
         */
        void onGetGradeDisciplineFinish(int resultCode, String resultInfo, List<ClassInfoBean> classInfoList);
    }
}
