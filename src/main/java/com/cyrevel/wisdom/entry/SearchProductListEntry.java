/*
 * Searches products by several filters plus paging, posts them with version 1.0, and parses the
 * paged reply into ResourceBean objects for the SearchProductListListener. The requested page
 * number is kept in a field between searchProductList and praseResoneString, so every returned
 * bean can be stamped with it. The list starts empty and is filled only when resultCode is "0".
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchProductListEntry extends BaseEntry {

    public interface SearchProductListListener{

        void onSearchProductFinish(String resultCode, String resultMsg, List<ResourceBean> result);
    }

    private SearchProductListListener listener;

    public SearchProductListEntry(Activity activity, SearchProductListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Holds the last requested page and is -1 until the first search. A reply is tagged with
     * whichever page was requested most recently, so overlapping searches share this one value.
     */
    private int pageNo = -1;

    public void searchProductList(String productType, String grade, String disciplineCode, String textBook, String keyword, String schoolCode, String sourceType, String isFine, int pageNo, int pageSize){
        this.pageNo = pageNo;
        HashMap<String ,String> map = new HashMap<>();
        map.put("productType", productType);
        map.put("grade", grade);
        map.put("disciplineCode", disciplineCode);
        map.put("textBook", textBook);
        map.put("keyword", keyword);
        map.put("schoolCode", schoolCode);
        map.put("sourceType", sourceType);
        map.put("isFine", isFine);
        // Paging values go out as decimal strings; for example, page 3 with size 20 becomes "3"
        // and "20".
        map.put("pageNo", pageNo+"");
        map.put("pageSize", pageSize+"");
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/","product3/searchProductList", map, "data");
    }

    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        List<ResourceBean> resultList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            if(resultCode.equals("0")){
                Gson gson = new Gson();
                String data = object.optString("data");
                // The records sit one level down: data is itself a JSON object whose records field
                // holds the array. If records is missing, Gson is handed an empty string.
                JSONObject jsonData = new JSONObject(data);
                String record = jsonData.optString("records","");
                resultList = gson.fromJson(record,new TypeToken<List<ResourceBean>>(){}.getType());
                for(ResourceBean resourceBean : resultList){
                    // Each bean carries the page it came from; for example, every result of a page
                    // 2 request is set to 2.
                    resourceBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here can come after resultCode was set to "0", for example when records is
            // absent and the loop meets a null list. The reset makes such a case reach the
            // listener as "-1" with the default message.
            resultCode = "-1";
            resultMsg = "无法获取数据,网络连接超时";
        }
        if (null != listener) {
            listener.onSearchProductFinish(resultCode, resultMsg, resultList);
        }
    }
}
