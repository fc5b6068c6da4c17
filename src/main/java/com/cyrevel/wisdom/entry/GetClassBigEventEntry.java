/*
 * Requests one page of class events for a user and decodes the reply into EventBriefBean objects
 * for a listener. getClassBigEvent puts the form fields into a map and passes it to BaseEntry's
 * postUrl. praseResoneString overrides the BaseEntry method and parses a response string. Whenever
 * a listener is set, it ends with one callback, whether the reply succeeded, carried a server
 * error code or failed to parse.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.EventBriefBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetClassBigEventEntry extends BaseEntry {
    /**
     * May be null; parsed results are then simply dropped.
     */
    private GetClassBigEventListener listener;

    public GetClassBigEventEntry(Activity activity, GetClassBigEventListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getClassBigEvent(String userId, String pageNo, String paseSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        map.put("paseSize", paseSize);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "event/getClassBigEvent", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Starts empty, so a reply whose resultCode is not "0" still gives the listener a non-null
        // list.
        List<EventBriefBean> eventList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                JSONObject jsonObject = new JSONObject(data);
                int pageNo = jsonObject.optInt("pageNo");
                // records is an array nested inside the data object. pageNo is taken from the
                // reply, not from the request, and is stamped onto every event below.
                eventList = gson.fromJson(jsonObject.optString("records"), new TypeToken<List<EventBriefBean>>() {
                }.getType());
                for (EventBriefBean eventBriefBean : eventList) {
                    eventBriefBean.initAttachBeanList();
                    eventBriefBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception replaces the server's code and message with "-1" and a fixed timeout
            // text. This includes a data field that is not a JSON object.
            resultCode = "-1";
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetClassBigEventFinish(resultCode, resultInfo, eventList);
    }

    /**
     * resultCode is "0" on success, "-1" on a local parse failure, or whatever other code the
     * server sent.
     */
    public interface GetClassBigEventListener {
        void onGetClassBigEventFinish(String resultCode, String resultInfo, List<EventBriefBean> eventList);
    }
}
