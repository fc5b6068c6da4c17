/*
 * Fetches the schools of one region and delivers them as SchoolBean objects. This request sends
 * only regionId, with no version tag. The reply is parsed whatever its resultCode, so a non-"0"
 * reply still yields whatever data holds.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.SchoolBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetSchoolListByRegionIdEntry extends BaseEntry {
    private SchoolListByRegionIdListener listener;

    public GetSchoolListByRegionIdEntry(Activity activity, SchoolListByRegionIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getSchoolListByRegionId(String regionId) {
        Map<String, String> params = new HashMap<>();
        params.put("regionId", regionId);

        postUrl("http://my.edu-app.example/school-mobile/", "school/getSchoolListByRegionId", params, "");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<SchoolBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // There is no resultCode check, so data is parsed on every reply and the list reflects
            // data even when the code signals an error.
            Gson gson = new Gson();
            String dataString = object.optString("data");
            // data must be a JSON array; when it is missing, optString gives "" and Gson returns
            // null, so the listener gets null rather than an empty list.
            dataList = gson.fromJson(dataString, new TypeToken<List<SchoolBean>>() {
            }.getType());


        } catch (Exception e) {
            // A reply that is not valid JSON reports "-1" with the timeout message and the empty
            // list.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetSchoolListFinish(resultCode, message, dataList);
        }

    }

    public interface SchoolListByRegionIdListener {
        void onGetSchoolListFinish(String resultCode, String resultMessage, List<SchoolBean> dataList);
    }
}
