/*
 * Loads a page of recommended resources for a model type, discipline and user type and delivers
 * them as ResourceBean objects. Page number and size are passed in as strings, and no page is
 * stored or stamped on the results. The listener is called after every parse. Its list is empty
 * unless resultCode is "0" and data holds a records array.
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

public class GetRecommendListEntry extends BaseEntry {
    private GetRecommendListListener listener;

    public GetRecommendListEntry(Activity activity, GetRecommendListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * pageNo and pageSize are sent unchanged, so callers format them as text such as "1" and "10".
     */
    public void getRecommendList(String modelType, String disciplineCode, String userType, String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("modelType", modelType);
        params.put("disciplineCode", disciplineCode);
        params.put("userType", userType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "product3/getRecommendList", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        List<ResourceBean> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // Any other code keeps the empty list but still forwards the server's own message.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // data is an object whose records array is the list, reached through the JSON text
                // that optString returns.
                JSONObject dataObject = new JSONObject(dataString);
                String pageString = dataObject.optString("records");
                dataList = gson.fromJson(pageString, new TypeToken<List<ResourceBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // A reply that fails to parse gets the local code "-1" in place of the server's code,
            // along with the fixed timeout message.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        // With no listener, the result is discarded.
        if (listener != null) {
            listener.onGetListFinish(resultCode, message, dataList);
        }

    }

    public interface GetRecommendListListener {
        void onGetListFinish(String resultCode, String resultMessage, List<ResourceBean> list);
    }
}
