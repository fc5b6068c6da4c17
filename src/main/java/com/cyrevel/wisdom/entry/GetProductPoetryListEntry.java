/*
 * Requests one page of poems filtered by poetry type, grade, semester, dynasty, author, clCode and
 * content text, then turns the reply into PoemBriefBean objects for the listener.
 * getProductPoetryList stores the requested page in a field and posts the parameters. The
 * praseResoneString override later reads that field back to stamp each bean. Success needs
 * resultCode "0" and a data object whose records array holds the poems. Each parse ends in one
 * listener call when a listener is set.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.PoemBriefBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetProductPoetryListEntry extends BaseEntry {

    private GetProductPoetryListListener listener;
    /**
     * Holds the page of the most recent request, which the parse copies onto every returned bean;
     * a reply parsed after a newer call gets the newer number.
     */
    private int pageNo = 0;

    public GetProductPoetryListEntry(Activity activity, GetProductPoetryListListener listener) {
        super(activity);
        this.listener = listener;
    }


    public void getProductPoetryList(String poetryType, String grade, String semester, String dynasty,
                                     String author, String clCode, String content, int pageNo, int pageSize) {
        // Stored before posting because the parse does not read a page number from the reply.
        this.pageNo = pageNo;
        Map<String, String> params = new HashMap<>();
        params.put("poetryType", poetryType);
        params.put("grade", grade);
        params.put("semester", semester);
        params.put("dynasty", dynasty);
        params.put("author", author);
        params.put("clCode", clCode);
        params.put("content", content);
        // Integers are sent as text, so pageNo 2 and pageSize 20 become "2" and "20".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "poetry/getProductPoetryList", params, "");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<PoemBriefBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // optString returns the data object as JSON text, so it is parsed again to reach
                // its records array.
                JSONObject dataObject = new JSONObject(dataString);
                String pageString = dataObject.optString("records");
                dataList = gson.fromJson(pageString, new TypeToken<List<PoemBriefBean>>() {
                }.getType());
                for (PoemBriefBean bean : dataList) {
                    bean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            // Any parse error, including a missing data object, replaces the code with "-1" and a
            // fixed timeout message; dataList keeps what it held, normally the empty list.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onProductPoetryListFinish(resultCode, message, dataList);
        }

    }

    public interface GetProductPoetryListListener {
        void onProductPoetryListFinish(String resultCode, String resultMessage, List<PoemBriefBean> list);
    }
}
