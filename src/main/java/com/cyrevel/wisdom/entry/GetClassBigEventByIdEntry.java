/*
 * Fetches one class event by id as a single object. getClassBigEventById posts eventId. On
 * resultCode "0", praseResoneString maps the data object onto EventBriefBean with Gson; otherwise
 * it keeps a freshly constructed EventBriefBean. Either way the bean is passed to the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.EventBriefBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetClassBigEventByIdEntry extends BaseEntry {

    private GetClassBigEventByIdListener listener;

    public GetClassBigEventByIdEntry(Activity activity, GetClassBigEventByIdListener onGetEventFinishListener) {
        super(activity);
        this.listener = onGetEventFinishListener;
    }

    public void getClassBigEventById(String eventId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("eventId", eventId);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "event/getClassBigEventById", hashMap, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // Failures and codes other than "0" deliver this default instance. Only a "0" reply with
        // no data makes Gson return null.
        EventBriefBean event = new EventBriefBean();
        String resultCode;
        String message;
        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = jsonObject.optString("data");
                // Gson is given the class directly, because a single object needs no TypeToken,
                // unlike the list requests.
                event = gson.fromJson(data, EventBriefBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onGetEventFinish(resultCode, message, event);
        }
    }

    public interface GetClassBigEventByIdListener {
        void onGetEventFinish(String resultCode, String message, EventBriefBean eventBriefBean);
    }

}
