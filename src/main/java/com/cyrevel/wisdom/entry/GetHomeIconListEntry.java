/*
 * Requests the home icon catalog with a POST through the inherited postUrl helper and turns the
 * JSON reply into HomeIconCatalogBean items for the listener. getHomeIconList only builds the form
 * parameters; parsing happens in the praseResoneString override, which receives the reply text.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetHomeIconListEntry extends BaseEntry {
    private GetHomeIconListListener listener;

    public interface GetHomeIconListListener {
        void onGetIconListFinish(String resultCode, String message, List<HomeIconCatalogBean> iconList);
    }

    public GetHomeIconListEntry(Activity activity, GetHomeIconListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getHomeIconList(String type) {
        HashMap<String, String> params = new HashMap<>();
        // modeType is sent only when a type is given; an empty or null type leaves it out
        // entirely.
        if (!TextUtils.isEmpty(type)) {
            params.put("modeType", type);
        }
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "product2/getProductIconList", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        List<HomeIconCatalogBean> iconList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // Only the code 0 counts as success; any other code, or a missing one (optString then
            // gives an empty string), passes the server message on with an empty list.
            if (resultCode.equals("0")) {
                // The TypeToken carries the generic list type Gson needs; if data is absent Gson
                // returns null, so the list can be null even on success.
                iconList = new Gson().fromJson(object.optString("data"), new TypeToken<List<HomeIconCatalogBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Malformed JSON or a Gson mismatch is reported as code -1 with a fixed message,
            // replacing whatever the server sent.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetIconListFinish(resultCode, message, iconList);
        }
    }
}
