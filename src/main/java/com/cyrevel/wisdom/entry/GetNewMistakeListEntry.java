/*
 * Requests one page of a user's new mistake exercises for a discipline and hands them to a
 * listener as TopicBean objects. getNewMistakeList stores the requested pageNo before posting.
 * praseResoneString maps the reply's data array with Gson, passes the list through
 * CommonUtils.initDataBaseTopicBeanList, and stamps the stored page number on each bean. Because
 * the page comes from the field, each reply carries the page of the most recent request on this
 * instance.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetNewMistakeListEntry extends BaseEntry {


    public interface GetNewMistakeListListener {
        void onGetListFinish(String resultCode, String msg, List<TopicBean> exerciseList);
    }

    private GetNewMistakeListListener listener;
    /**
     * Holds the requested page between the request and the reply; it stays -1 if no request has
     * been made.
     */
    private int pageNo = -1;

    public GetNewMistakeListEntry(Activity context,GetNewMistakeListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getNewMistakeList(String userId,String disciplineCode,int pageNo,int pageSize) {
        this.pageNo = pageNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("disciplineCode", disciplineCode);
        params.put("pageNo", pageNo + "");
        // Both paging values are sent as decimal strings, e.g. 1 and 10 become "1" and "10".
        params.put("pageSize", pageSize + "");
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "selftest/getNewMistakeList", params, "");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        List<TopicBean> exerciseList = new ArrayList<TopicBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                exerciseList = gson.fromJson(jsonData, new TypeToken<List<TopicBean>>() {
                }.getType());
                // The list is replaced by this call's return value, so the page stamping below
                // applies to the returned list, not the raw Gson result.
                exerciseList = CommonUtils.initDataBaseTopicBeanList(exerciseList,1);
                for (TopicBean topicBean : exerciseList) {
                    // A request for page 2 stamps every returned bean with 2, whatever the reply
                    // holds.
                    topicBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null list reaching the helper or the loop, turns the
            // result into "-1" with a fixed message.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetListFinish(resultCode, msg, exerciseList);
        }

    }

}
