/*
 * Requests the circle home page for one user and decodes the data object into a CircleHomeBean.
 * The request method only sets userId and version; the praseResoneString override reads the code
 * and message and calls the listener once, if present, with the bean or null.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.CircleHomeBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetIndexEventListEntry extends BaseEntry {
    private GetIndexEventListListener listener;

    public interface GetIndexEventListListener {
        void onGetIndexEventFinish(String resultCode, String message, CircleHomeBean indexEvent);
    }

    public GetIndexEventListEntry(Activity activity, GetIndexEventListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取圈子首页信息
     *
     * @param userId
     */
    public void getIndexEventList(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "event/getIndexEventList", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Null unless the code is 0; a missing data field also leaves it null, because Gson
        // returns null for empty text.
        CircleHomeBean homeBean = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                homeBean = new Gson().fromJson(object.optString("data"), CircleHomeBean.class);
            }
        } catch (Exception e) {
            // Parse errors replace the server's code and message with -1 and the fixed message.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetIndexEventFinish(resultCode, message, homeBean);
        }
    }
}
