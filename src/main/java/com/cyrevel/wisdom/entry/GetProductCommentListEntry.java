/*
 * Requests one page of comments for a product and returns two lists to a listener.
 * getProductCommentList posts the product id, page number, page size and a fixed version through
 * postUrl. praseResoneString reads the data object, decodes its records array and its finelList
 * array into separate ResourceCommentBean lists, and calls back with both.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceCommentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得作品评论的列表
 */

public class GetProductCommentListEntry extends BaseEntry {

    private GetProductCommentListListener listener;
    private int pageNo = -1;

    public GetProductCommentListEntry(Activity activity, GetProductCommentListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得作品评论的列表
     */
    public void getProductCommentList(String productId, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        Map<String, String> params = new HashMap<>();

        params.put("productId", productId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product2/getProductCommentList", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        // Both lists start empty, so a non-"0" code or an exception thrown before decoding still
        // gives the listener two empty lists rather than nulls.
        List<ResourceCommentBean> hotItemList = new ArrayList<>();
        List<ResourceCommentBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dateString = mainObject.optString("data");

                // data must be a JSON object; a missing data field makes new JSONObject("") throw,
                // and the catch reports "-1".
                JSONObject object = new JSONObject(dateString);

                // records is decoded before finelList, so if finelList is malformed the listener
                // gets the decoded records with an empty second list and code "-1". A key that is
                // simply missing yields null for that list instead.
                itemList = gson.fromJson(object.optString("records"), new TypeToken<List<ResourceCommentBean>>() {
                }.getType());
                hotItemList = gson.fromJson(object.optString("finelList"), new TypeToken<List<ResourceCommentBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            // The regular records come first and the finelList entries second, matching the
            // listener's parameter order.
            listener.onGetCommentListFinish(resultCode, resultStr, itemList, hotItemList);
        }
    }

    public interface GetProductCommentListListener {
        void onGetCommentListFinish(String resultCode, String resultStr, List<ResourceCommentBean> resourceCommentBeanList, List<ResourceCommentBean> hotResourceCommentBeanList);
    }
}
