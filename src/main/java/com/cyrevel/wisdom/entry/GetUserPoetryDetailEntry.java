/*
 * Fetches a single poetry record by id and decodes the reply's data object into one
 * PoetryRecordsBean for a listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.PoetryRecordsBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetUserPoetryDetailEntry extends BaseEntry {

    private GetUserPoetryDetailListener listener;

    public GetUserPoetryDetailEntry(Activity activity,GetUserPoetryDetailListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserPoetryDetail(String id){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","poetry/getUserPoetryDetail", params,"data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        // Stays null unless the code is "0" and decoding succeeds, so listeners must handle null
        // for every non-success and failure case.
        PoetryRecordsBean poetryBean = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");

                // Gson maps the data object field by field onto PoetryRecordsBean; an empty data
                // string decodes to null rather than throwing.
                poetryBean = gson.fromJson(data, PoetryRecordsBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onPoetryDetailFinish(resultCode, message,poetryBean);
        }
    }

    public interface GetUserPoetryDetailListener{
        void onPoetryDetailFinish(String resultCode,String message,PoetryRecordsBean poetryInfo);
    }
}
