/*
 * Fetches reading products for a product type, grade, discipline code and source type with version
 * 1.0. The reply's data array becomes ResourceEditionBean objects for the
 * SearchReadingProductListListener. No page number or size is sent, so the whole list comes in one
 * reply.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceEditionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchReadingProductListEntry extends BaseEntry {

    public interface SearchReadingProductListListener{
        void onSearchReadingProductFinish(String resultCode, String resultMsg, List<ResourceEditionBean> result);
    }

    private SearchReadingProductListListener listener;

    public SearchReadingProductListEntry(Activity activity, SearchReadingProductListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void searchReadingProductList(String productType, String grade, String disciplineCode, String sourceType){
        HashMap<String ,String> map = new HashMap<>();
        map.put("productType", productType);
        map.put("grade", grade);
        map.put("disciplineCode", disciplineCode);
        map.put("sourceType", sourceType);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/","product3/searchProductList2", map, "data");
    }

    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        // Starts empty, so a non-zero resultCode or a parse failure still hands the listener a
        // list rather than null.
        List<ResourceEditionBean> resultList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            if(resultCode.equals("0")){
                Gson gson = new Gson();
                String data = object.optString("data");
                // Unlike the product search, data is read directly as the array. If data is
                // absent, optString gives an empty string, Gson returns null for it, and code "0"
                // can arrive with a null list.
                resultList = gson.fromJson(data,new TypeToken<List<ResourceEditionBean>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            resultMsg = "无法获取数据,网络连接超时";
        }
        if (null != listener) {
            listener.onSearchReadingProductFinish(resultCode, resultMsg, resultList);
        }
    }
}
