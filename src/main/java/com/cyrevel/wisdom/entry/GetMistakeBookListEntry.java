/*
 * Requests the mistake book list for one user and source, then delivers it to a listener.
 * getMistakeBookList puts the request fields into a map and passes it to postUrl.
 * praseResoneString reads a JSON reply with resultCode, message and data fields; when the code is
 * "0" it maps data into WCBookBean objects with Gson. The listener always receives a code, a
 * message and a list, so callers branch on the code instead of catching exceptions.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.WCBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetMistakeBookListEntry extends BaseEntry {


    public interface GetMistakeBookListListener {
        void onGetMistakeListFinish(String resultCode,String msg,List<WCBookBean> bookList);
    }

    private GetMistakeBookListListener listener;

    public GetMistakeBookListEntry( Activity context,GetMistakeBookListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getMistakeBookList(String userId,String source) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("source", source);
        // version is always "1.0"; userId and source go into the map exactly as passed, null
        // included.
        params.put("version","1.0");

        postUrl("http://api.school-server.example/school-mobile/", "selftest/getMistakeBookList", params, "data");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        // Starts empty, so a reply whose code is not "0" delivers an empty list. If data is
        // missing, optString yields "" and Gson returns null for that, so the listener gets null.
        List<WCBookBean> bookList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")){
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                bookList = gson.fromJson(jsonData, new TypeToken<List<WCBookBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null or non-JSON reply, overrides the server's code and
            // message with "-1" and a fixed text.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        if(listener !=null){
            listener.onGetMistakeListFinish(resultCode, msg, bookList);
        }
    }
}
