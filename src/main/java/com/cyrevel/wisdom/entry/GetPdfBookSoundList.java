/*
 * Fetches the sound list for one picture-book product and delivers it to a listener.
 * getBookSoundList posts the product id and a fixed version through BaseEntry's postUrl.
 * praseResoneString decodes the reply string into PdfBookSoundBean objects and then calls back.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.PdfBookSoundBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得绘本的音乐列表
 */

public class GetPdfBookSoundList extends BaseEntry {

    private PdfBookSoundListener listener;

    public GetPdfBookSoundList(Activity activity, PdfBookSoundListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得绘本中的音乐列表
     */
    public void getBookSoundList(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getEbookSoundList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<PdfBookSoundBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // No resultCode check guards decoding here, so data is decoded whatever the code is.
            // When data is absent, optString gives "" and Gson returns null, so the listener can
            // receive null rather than the initial empty list.
            String dateString = mainObject.optString("data");
            Gson gson = new Gson();
            itemList = gson.fromJson(dateString, new TypeToken<List<PdfBookSoundBean>>() {
            }.getType());
        } catch (Exception e) {
            // Any exception, malformed JSON included, is reported as code "-1" with the same fixed
            // timeout message.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetSoundFinish(resultCode, resultStr, itemList);
        }
    }

    public interface PdfBookSoundListener {
        void onGetSoundFinish(String resultCode, String resultStr, List<PdfBookSoundBean> pdfBookSoundBeanList);
    }
}
