/*
 * Loads the self-test model types for a discipline and returns them as HomeIconBean objects. data
 * is read directly as an array. The list stays empty unless resultCode is "0" and parsing
 * succeeds. Each parse ends with one listener call when a listener is set.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.HomeIconBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetSelfTestModelTypeListEntry extends BaseEntry {

    private GetSelfTestModelListener listener;

    public GetSelfTestModelTypeListEntry(Activity activity, GetSelfTestModelListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getSelfTestModel(String disciplineCode) {
        Map<String, String> params = new HashMap<>();
        params.put("disciplineCode", disciplineCode);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "selftest/getSelfTestModelTypeList", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<HomeIconBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // Gson maps each array element onto a HomeIconBean; unknown fields are ignored,
                // and an element of the wrong shape makes the whole parse fail.
                dataList = gson.fromJson(dataString, new TypeToken<List<HomeIconBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // On failure the listener gets "-1", the timeout message and the empty list.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onSelfTestModelFinish(resultCode, message, dataList);
        }

    }

    public interface GetSelfTestModelListener {
        void onSelfTestModelFinish(String resultCode, String resultMessage, List<HomeIconBean> list);
    }
}
