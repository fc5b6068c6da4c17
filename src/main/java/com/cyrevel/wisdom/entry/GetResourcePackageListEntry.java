/*
 * Searches resource packages one page at a time by grade, discipline, textbook, keyword, source
 * type and product type. The sourceType of the latest request is kept in a field and passed back
 * to the listener with the results. The page number stamped on each bean is read from the reply's
 * data object, not from the request. Success needs resultCode "0" and a records array inside data.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetResourcePackageListEntry extends BaseEntry {
    private ResourcePackageListListener listener;
    /**
     * Passed back with every result, so the listener sees which sourceType the list belongs to; it
     * holds only the last call's value.
     */
    private String sourceType = "";

    public GetResourcePackageListEntry(Activity activity, ResourcePackageListListener listener) {
        super(activity);
        this.listener = listener;

    }

    /**
     * pageNo and pageSize are strings and are sent unchanged.
     */
    public void getPackageList(String grade, String disciplineCode, String textBook, String keyword, String sourceType,
                               String productType, String pageNo, String pageSize) {
        this.sourceType = sourceType;
        Map<String, String> params = new HashMap<>();
        params.put("grade", grade);
        params.put("disciplineCode", disciplineCode);
        params.put("textBook", textBook);
        params.put("keyword", keyword);
        params.put("sourceType", sourceType);
        params.put("productType", productType);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "product/getPackageList", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<ResourcePackageBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                JSONObject dataObject = new JSONObject(dataString);
                // The page comes from the reply, not the request; optInt yields 0 if data has no
                // pageNo, and every bean is then stamped 0.
                int pageNo = dataObject.optInt("pageNo");
                String pageString = dataObject.optString("records");
                dataList = gson.fromJson(pageString, new TypeToken<List<ResourcePackageBean>>() {
                }.getType());
                for (ResourcePackageBean bean : dataList) {
                    bean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            // On failure the listener still receives the stored sourceType, along with "-1" and
            // the timeout message.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, message, dataList, sourceType);
        }

    }

    public interface ResourcePackageListListener {
        void onGetListFinish(String resultCode, String resultMessage, List<ResourcePackageBean> list, String sourceType);
    }
}
