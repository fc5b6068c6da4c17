/*
 * Fetches the current hot search words with a POST that sends only the version, and passes them to
 * the listener as HotWordBean items. The praseResoneString override unwraps the records array
 * nested inside the data object; unlike the task list entry, no page number is read or stored.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.HotWordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetHotWordListEntry extends BaseEntry {
    private GetHotWordListListener listener;

    public interface GetHotWordListListener {
        void onGetListFinish(String resultCode, String message, List<HotWordBean> hotWordList);
    }

    public GetHotWordListEntry(Activity activity, GetHotWordListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取热搜内容
     */
    public void getHotWordlList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "user/getHotWordList", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Empty list by default, so a non-zero code gives an empty list rather than null.
        List<HotWordBean> hotWordList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // data is itself an object; only its records field is decoded, and any other
                // fields in it are ignored.
                JSONObject jsonObject = new JSONObject(dataString);
                String records = jsonObject.optString("records");
                // A missing records field makes Gson return null, which the listener then receives
                // together with code 0.
                hotWordList = gson.fromJson(records, new TypeToken<List<HotWordBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Parse errors are reported as code -1 with the fixed message instead of the server's.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetListFinish(resultCode, message, hotWordList);
        }
    }
}
