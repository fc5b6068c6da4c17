/*
 * Lists regions for a given pid and delivers them as RegionAreaFirstLetterBean objects. The data
 * field itself is the array, so Gson reads it directly without the records step the paged lists
 * use. The listener is called after every parse, and its list is empty unless resultCode is "0".
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.RegionAreaFirstLetterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetRegionInfoListByPidEntry extends BaseEntry {
    private GetRegionInfoListListener listener;

    public GetRegionInfoListByPidEntry(Activity activity, GetRegionInfoListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Sends pid and the version tag and stores nothing, so replies to overlapping calls reach the
     * one listener with nothing to tell them apart.
     */
    public void getRegionInfoListByPid(String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "school/getRegionInfoListByPid", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<RegionAreaFirstLetterBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // data must be a JSON array here; an object makes Gson throw, and control falls to
                // the catch.
                dataList = gson.fromJson(dataString, new TypeToken<List<RegionAreaFirstLetterBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Parse failures report "-1" with the timeout message and the empty list.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, message, dataList);
        }

    }

    public interface GetRegionInfoListListener {
        void onGetListFinish(String resultCode, String resultMessage, List<RegionAreaFirstLetterBean> list);
    }
}
