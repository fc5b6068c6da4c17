/*
 * Requests a page of events for a user and marks each decoded EventBriefBean as past. getEventList
 * records the requested page number in a field before posting. praseResoneString later stamps that
 * stored number onto every event, so the two methods share the pageNo state. Here the data field
 * is decoded directly as an array.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.EventBriefBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetEventListEntry extends BaseEntry {
    private GetEventListListener listener;
    /**
     * -1 until getEventList runs. Each call overwrites it, so events are stamped with the page of
     * the latest request made before the reply is parsed.
     */
    private int pageNo = -1;

    public GetEventListEntry(Activity activity, GetEventListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getEventList(String userId, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "event/getEventList", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Stays null, not empty, when resultCode is not "0", so listeners must handle a null list.
        List<EventBriefBean> eventList = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                eventList = gson.fromJson(data, new TypeToken<List<EventBriefBean>>() {
                }.getType());

                for (EventBriefBean eventBriefBean : eventList) {
                    eventBriefBean.initAttachBeanList();
                    // Every event from this endpoint is flagged as past, regardless of its
                    // content.
                    eventBriefBean.setPast(true);
                    eventBriefBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // If the exception came after decoding, eventList still holds the decoded list and is
            // passed along with "-1".
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetEventListFinish(resultCode, resultInfo, eventList);
    }

    public interface GetEventListListener {
        void onGetEventListFinish(String resultCode, String resultInfo, List<EventBriefBean> eventList);
    }
}
