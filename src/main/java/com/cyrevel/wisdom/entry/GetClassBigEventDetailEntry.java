/*
 * Loads one page of replies for a class event, along with the event's topic and access counts.
 * getClassBigEventDetail posts userId, eventId and the paging values. On resultCode "0",
 * praseResoneString opens the data object and reads pageNo, topicNum and accessNum. It then
 * deserialises the records array into EventReplyBean objects, stamps each with the page number,
 * calls initAttachBeanList on each, and reports the list and both counts to the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.EventReplyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetClassBigEventDetailEntry extends BaseEntry {

    private GetClassBigEventDetailListener listener;

    public GetClassBigEventDetailEntry(Activity activity, GetClassBigEventDetailListener onGetEventDetailFinishListener) {
        super(activity);
        listener = onGetEventDetailFinishListener;
    }

    public void getClassBigEventDetail(String userId, String eventId, String pageNo, String paseSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("eventId", eventId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("paseSize", paseSize);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "event/getClassBigEventTopic", hashMap, "data");
    }

    @Override
    public void praseResoneString(String result) {
        List<EventReplyBean> topicList = new ArrayList<>();
        String resultCode;
        String message;
        // The -1 defaults mark counts that were never read, because parsing failed or the code was
        // not "0". optInt instead gives 0 for a field missing from a parsed data object.
        int pageNo = -1;
        int topicNum = -1;
        int accessNum = -1;
        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();

                String data = jsonObject.optString("data");
                JSONObject dataJSONObject = new JSONObject(data);
                pageNo = dataJSONObject.optInt("pageNo");
                topicNum = dataJSONObject.optInt("topicNum");
                accessNum = dataJSONObject.optInt("accessNum");
                data = dataJSONObject.optString("records");

                topicList = gson.fromJson(data, new TypeToken<List<EventReplyBean>>() {
                }.getType());

                // If records is absent, Gson returns null and this loop throws
                // NullPointerException. The catch turns that into resultCode "-1", while topicNum
                // and accessNum keep the values already read.
                for (EventReplyBean eventReply : topicList) {
                    eventReply.setPageNo(pageNo);
                    eventReply.initAttachBeanList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onGetEventDetailFinish(resultCode, message, topicList, topicNum, accessNum);
        }
    }

    public interface GetClassBigEventDetailListener {
        void onGetEventDetailFinish(String resultCode, String message, List<EventReplyBean> topicList, int topicNum, int accessNum);
    }

}
