/*
 * Loads the grade list shown above the poetry view for one poetry type and forwards it to a
 * listener. getPoetryGradeList sends poetryType plus a fixed version to poetry/getPoetryGradeList
 * through postUrl, with an empty fourth argument. praseResoneString decodes the reply into
 * PoemGradeBean objects and calls back once per parse.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.PoemGradeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得古诗上方年级的列表
 */

public class GetPoetryGradeListEntry extends BaseEntry {

    private GetPoetryGradeListListener listener;

    public GetPoetryGradeListEntry(Activity activity, GetPoetryGradeListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得古诗上方年级的列表
     */
    public void getPoetryGradeList(String poetryType) {
        Map<String, String> params = new HashMap<>();
        params.put("poetryType", poetryType);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "poetry/getPoetryGradeList", params, "");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<PoemGradeBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // A non-"0" code skips decoding and leaves the list empty. A "0" reply with no data
            // gives "" from optString and null from Gson, and that null is passed on.
            if (resultCode.equals("0")) {
                String dateString = mainObject.optString("data");
                Gson gson = new Gson();
                itemList = gson.fromJson(dateString, new TypeToken<List<PoemGradeBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // A malformed body lands here too, so "-1" with the timeout text does not always mean
            // the network failed.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetGradeFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetPoetryGradeListListener {
        void onGetGradeFinish(String resultCode, String resultStr, List<PoemGradeBean> poemGradeBeanList);
    }
}
