/*
 * Fetches one page of a user's collected items of a given productType and hands them to the
 * listener as ResourceCatalogSubBean objects. The request method records the page number in a
 * field, and the parse reads it back to tag each bean. The parse also sets each bean's mark status
 * to 1 before delivery. A non-"0" resultCode or a parse failure leaves the list empty.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetProductSubCollectionListEntry extends BaseEntry {
    private GetProductSubCollectionListener listener;
    /**
     * Starts at -1 until the first request sets it, and only the latest requested page is held.
     */
    private int pageNo = -1;

    public GetProductSubCollectionListEntry(Activity activity, GetProductSubCollectionListener listener) {
        super(activity);
        this.listener = listener;

    }

    /**
     * Must run before the reply is parsed, since praseResoneString tags beans with the page stored
     * here.
     */
    public void getProductSubCollectionList(String userId, String productType, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("productType", productType);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "product2/getProductCollectionList", params, "data");
    }


    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<ResourceCatalogSubBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // data arrives as an object whose records array holds the list; optString yields
                // its JSON text for reparsing.
                JSONObject dataObject = new JSONObject(dataString);
                String pageString = dataObject.optString("records");
                dataList = gson.fromJson(pageString, new TypeToken<List<ResourceCatalogSubBean>>() {
                }.getType());

                for (ResourceCatalogSubBean bean : dataList) {
                    // every entry of the collection list is marked as favored
                    bean.setMarkStatus(1);
                    bean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            // On failure the listener gets "-1", the timeout message and the list as it stood,
            // usually empty.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        // When the listener passed in was null, the parsed result is dropped.
        if (listener != null) {
            listener.onGetListFinish(resultCode, message, dataList);
        }

    }

    public interface GetProductSubCollectionListener {
        void onGetListFinish(String resultCode, String resultMessage, List<ResourceCatalogSubBean> list);
    }

}
