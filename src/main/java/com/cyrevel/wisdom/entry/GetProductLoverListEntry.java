/*
 * Loads one page of a user's favourites and delivers it to a listener. getProductLoverList records
 * the requested page number and posts userId, page number, page size and a fixed version through
 * postUrl. praseResoneString decodes data.records into ResourceBean objects, stamps each with the
 * recorded page number, and then calls back.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得收藏的列表
 */

public class GetProductLoverListEntry extends BaseEntry {

    private ProductLoverListListener listener;
    /**
     * Holds the page number of the most recent request; praseResoneString copies it into every
     * decoded item.
     */
    private int pageNo = 0;

    public GetProductLoverListEntry(Activity activity, ProductLoverListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得收藏的列表
     */
    public void getProductLoverList(String userId, int pageNo, int pageSize) {
        // The field is overwritten on every call, so items are stamped with the page of the latest
        // request. One request per instance should be in flight at a time, or a reply can carry
        // the wrong page number.
        this.pageNo = pageNo;
        Map<String, String> params = new HashMap<>();

        params.put("userId", userId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product3/getProductLoverList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<ResourceBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dateString = mainObject.optString("data");

                JSONObject object = new JSONObject(dateString);

                itemList = gson.fromJson(object.optString("records"), new TypeToken<List<ResourceBean>>() {
                }.getType());
                // If records is missing, Gson returns null and this loop throws, so the catch
                // reports "-1" instead of success.
                for (ResourceBean item : itemList) {
                    item.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            // Exceptions replace the server's code and message with "-1" and the fixed timeout
            // text.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, resultStr, itemList);
        }
    }

    public interface ProductLoverListListener {
        void onGetListFinish(String resultCode, String resultStr, List<ResourceBean> resourceBeanList);
    }
}
