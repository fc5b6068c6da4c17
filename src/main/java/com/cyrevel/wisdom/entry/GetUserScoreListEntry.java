/*
 * Fetches a user's score records and delivers them as UserScoreRecordBean objects. The request
 * sends only the user id, so there is no paging input and no page stamping on the results.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.UserScoreRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetUserScoreListEntry extends BaseEntry {

    private GetUserScoreListListener listener;

    public GetUserScoreListEntry(Activity activity,GetUserScoreListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserScoreList(String userId){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/getUserScoreList", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        List<UserScoreRecordBean> scoreRecordBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                // The reply nests the list as data.records, so data is first parsed as an object
                // and records is then extracted as text.
                String data = object.optString("data");
                JSONObject dataObject = new JSONObject(data);
                String records = dataObject.optString("records");

                // A code other than "0" skips this step, so the listener receives the initial
                // empty list together with the server's message.
                scoreRecordBeanList = gson.fromJson(records, new TypeToken<List<UserScoreRecordBean>>() {
                }.getType());

            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        // The listener call sits outside the try, so an exception thrown by the listener is not
        // turned into a "-1" result; it propagates to whoever called praseResoneString.
        if (listener != null) {
            listener.onGetScoreFinish(resultCode, message,scoreRecordBeanList);
        }
    }

    public interface GetUserScoreListListener{
        void onGetScoreFinish(String resultCode,String message,List<UserScoreRecordBean> scoreList);
    }
}
