/*
 * Asks the server for the most recent push message and decodes it into the imported push message
 * bean for the listener. No user or device parameters are sent, only the version. The
 * praseResoneString override handles the reply and calls the listener once, if set.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.qq.xg.push.QQMessageBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLatestPushInfo extends BaseEntry {
    private GetLatestPushInfoListener listener;

    public interface GetLatestPushInfoListener {
        void onGetPushInfoFinish(String resultCode, String message, QQMessageBean pushInfo);
    }

    public GetLatestPushInfo(Activity activity, GetLatestPushInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取最新的push消息
     */
    public void getLatestPushInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "auth/getLatestPushInfo", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Null unless the code is 0 and data decodes; callers must check it before use.
        QQMessageBean pushInfo = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                // Gson maps the data object field by field onto the bean, ignoring JSON fields the
                // bean does not declare.
                pushInfo = new Gson().fromJson(object.optString("data"), QQMessageBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply is reported as code -1 with the fixed message, and the push info
            // stays null.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetPushInfoFinish(resultCode, message, pushInfo);
        }
    }
}
