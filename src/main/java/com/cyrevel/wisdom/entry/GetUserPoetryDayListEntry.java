/*
 * Loads the per-day entries of a poetry activity for one user and hands them to a listener as
 * SignDayBean objects. Unlike the paged lists, the entries are read straight from the reply's data
 * array. There is no records wrapper and no page stamping.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.SignDayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetUserPoetryDayListEntry extends BaseEntry {

    private GetUserPoetryDayListListener listener;

    public GetUserPoetryDayListEntry(Activity activity,GetUserPoetryDayListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserPoetryDayList(String userId,String activeId){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("activeId", activeId);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","poetry/getUserPoetryDayList", params,"data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        List<SignDayBean> dayBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // A code other than "0" leaves the initial empty list in place, so in that case the
            // listener gets an empty list, not null.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");

                // The TypeToken subclass keeps the generic element type at runtime, so Gson builds
                // SignDayBean elements rather than generic maps.
                dayBeanList = gson.fromJson(data, new TypeToken<List<SignDayBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetPoetryDayListFinish(resultCode, message,dayBeanList);
        }
    }

    public interface GetUserPoetryDayListListener{
        void onGetPoetryDayListFinish(String resultCode,String message,List<SignDayBean> dayList);
    }
}
