/*
 * Requests the list of mistake sources for one user and hands it to a listener as WCSourceBean
 * objects. getMistakeSourceList sends only userId and a fixed version through postUrl.
 * praseResoneString reads resultCode and message from the JSON reply and maps data with Gson only
 * when the code is "0". The listener always receives a code, a message and a list.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.WCSourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetMistakeSourceListEntry extends BaseEntry {


    public interface GetMistakeSourceListListener {
        void onGetMistakeSourceListFinish(String resultCode,String msg,List<WCSourceBean> sourceList);
    }

    private GetMistakeSourceListListener listener;

    public GetMistakeSourceListEntry( Activity context,GetMistakeSourceListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getMistakeSourceList(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Only the user and version are sent; the request applies no other filter.
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "selftest/getMistakeSourceList", params, "data");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
		String msg;
        // Stays empty unless the code is "0"; when data is absent, optString gives "" and Gson
        // turns that into null.
        List<WCSourceBean> sourceList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            // The comparison is exact, so a missing resultCode (read as "") or any other value
            // skips mapping and passes the server's code through.
            if (resultCode.equals("0")){
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                sourceList = gson.fromJson(jsonData, new TypeToken<List<WCSourceBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure anywhere in parsing replaces the server's code and message with "-1" and a
            // fixed text.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        if(listener !=null){
            listener.onGetMistakeSourceListFinish(resultCode, msg, sourceList);
        }
    }



}
