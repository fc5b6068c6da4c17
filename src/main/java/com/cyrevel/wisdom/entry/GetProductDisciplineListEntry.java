/*
 * Retrieves the subject list for picture books of a given product type and grade and passes it to
 * a listener. getProductDisciplineList posts productType, grade and a fixed version through
 * BaseEntry's postUrl. praseResoneString decodes the data array into DisciplineBean objects and
 * reports them, with the server's code and message, through the listener held since construction.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.DisciplineBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得绘本的科目的列表
 */

public class GetProductDisciplineListEntry extends BaseEntry {

    private GetProductDisciplineListListener listener;

    public GetProductDisciplineListEntry(Activity activity, GetProductDisciplineListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得绘本的科目的列表
     */
    public void getProductDisciplineList(String productType, String grade) {
        Map<String, String> params = new HashMap<>();
        params.put("productType", productType);
        params.put("grade", grade);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getProductDisciplineList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<DisciplineBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // Decoding runs only for code "0", so any other code yields the server message with an
            // empty list. If data is absent, optString gives "" and Gson returns null, which then
            // reaches the listener in place of a list.
            if (resultCode.equals("0")) {
                String dateString = mainObject.optString("data");
                Gson gson = new Gson();
                itemList = gson.fromJson(dateString, new TypeToken<List<DisciplineBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            // Any failure while parsing replaces the code with "-1" and the message with the fixed
            // timeout text, whatever the cause.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetDisciplineListFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetProductDisciplineListListener {
        void onGetDisciplineListFinish(String resultCode, String resultStr, List<DisciplineBean> itemList);
    }
}
