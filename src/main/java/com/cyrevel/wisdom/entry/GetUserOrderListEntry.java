/*
 * Fetches one page of a user's orders, filtered by source, status and a date range, and delivers
 * them as ResourceOrderBean objects. getUserOrderList stores the requested page in a field before
 * posting. praseResoneString later stamps that page onto every decoded order, so the two methods
 * share state through pageNo. The page that gets stamped is always the one from the most recent
 * call to getUserOrderList.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetUserOrderListEntry extends BaseEntry {

    private GetUserOrderListListener listener;
    /**
     * Holds -1 until the first request is made; praseResoneString reads it, and it is never taken
     * from the reply.
     */
    private int pageNo = -1;

    public GetUserOrderListEntry(Activity activity,GetUserOrderListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserOrderList(String userId,String source,String orderStatus,String startDate,String endDate,int pageNo,int pageSize){
        this.pageNo = pageNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("source", source);
        params.put("orderStatus", orderStatus);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNo", pageNo+"");
        params.put("pageSize", pageSize+"");
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/getUserOrderList", params,"data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        List<ResourceOrderBean> orderBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // Only code "0" is decoded; any other code sends the listener an empty list together
            // with the server's message.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                JSONObject dataObject = new JSONObject(data);
                // The orders sit under data.records; if data is not a JSON object, the constructor
                // throws and the catch reports "-1".
                String records = dataObject.optString("records");

                orderBeanList = gson.fromJson(records, new TypeToken<List<ResourceOrderBean>>() {
                }.getType());

                for(ResourceOrderBean orderBean : orderBeanList){
                    orderBean.setPageNo(pageNo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetOrderListFinish(resultCode, message,orderBeanList);
        }
    }

    public interface GetUserOrderListListener{
        void onGetOrderListFinish(String resultCode,String message,List<ResourceOrderBean> orderList);
    }
}
