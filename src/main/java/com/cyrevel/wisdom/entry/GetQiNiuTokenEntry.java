/*
 * Asks the server for an upload access token and the matching download domain, then passes both to
 * the listener. The fields are read from the top level of the reply JSON, not from a data object.
 * They are forwarded whatever resultCode says.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetQiNiuTokenEntry extends BaseEntry {
    private QiNiuTokenListener listener;

    public GetQiNiuTokenEntry(Context context, QiNiuTokenListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getQiNiuToken() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        postUrl("https://m.edu-app.example/", "xddfile/getQiNiuAccessToken", params, "");
    }

    @Override
    public void praseResoneString(String resultString) {
        // Defaults to empty strings so that no listener argument is null, even on failure.
        String resultCode = "";
        String message = "";
        String accessToken = "";
        String downDomain = "";
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // optString returns "" when a key is absent, so a missing token shows up as an empty
            // string rather than an exception.
            accessToken = object.optString("accessToken");
            downDomain = object.optString("domainUrl");
        } catch (Exception e) {
            // Reached when the reply is not a JSON object; the listener then gets "-1", the
            // timeout message and an empty token and domain.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetTokenFinish(resultCode, message, accessToken, downDomain);
        }
    }


    public interface QiNiuTokenListener {
        void onGetTokenFinish(String resultCode, String resultMessage, String accessToken, String downDomain);
    }

}
