/*
 * Fetches the hot search words for poetry and passes them to a listener. getPoetryHotWordList
 * sends only a fixed version through postUrl. praseResoneString digs into the reply's data object
 * and decodes its records array into HotWordBean objects before calling back.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.HotWordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得古诗热门搜索的文字列表
 */

public class GetPoetryHotWordListEntry extends BaseEntry {

    private GetPoetryHotWordListListener listener;

    public GetPoetryHotWordListEntry(Activity activity, GetPoetryHotWordListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得古诗热门搜索的文字列表
     */
    public void getPoetryHotWordList() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "poetry/getPoetryHotWordList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<HotWordBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // Words are read from data.records rather than from data itself. If data is missing,
            // new JSONObject("") throws and the catch reports "-1". If records alone is missing,
            // Gson returns null and the listener receives null.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dateString = mainObject.optString("data");
                JSONObject object = new JSONObject(dateString);
                itemList = gson.fromJson(object.optString("records"), new TypeToken<List<HotWordBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Every exception, JSON errors included, is reported with code "-1" and the fixed
            // timeout message.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetHotWordListFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetPoetryHotWordListListener {
        void onGetHotWordListFinish(String resultCode, String resultStr, List<HotWordBean> hotWordBeanList);
    }
}
