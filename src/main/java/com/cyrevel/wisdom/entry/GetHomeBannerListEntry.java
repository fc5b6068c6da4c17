/*
 * Requests the home banner list, sending only the version field. The records array inside the
 * reply's data object is decoded into ResourceBean objects. The listener receives the server's
 * code and message, or "-1" with a fixed timeout message when parsing throws, together with the
 * list.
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

public class GetHomeBannerListEntry extends BaseEntry {
    private GetBannerListListener listener;

    public GetHomeBannerListEntry(Activity activity, GetBannerListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getBannerList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getBannerList", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Empty default, so a reply with an error code still gives the listener an iterable list.
        List<ResourceBean> resourceBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                JSONObject jsonObject = new JSONObject(data);
                // records is nested inside the data object. If data is not a JSON object, the
                // constructor above throws and the reply is reported as "-1".
                String records = jsonObject.optString("records");
                resourceBeanList = gson.fromJson(records, new TypeToken<List<ResourceBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Discards the server's message for any exception and substitutes a fixed timeout
            // text.
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetBannerListFinish(resultCode, resultInfo, resourceBeanList);
    }

    public interface GetBannerListListener {
        void onGetBannerListFinish(String resultCode, String resultInfo, List<ResourceBean> resourceBeanList);
    }
}
