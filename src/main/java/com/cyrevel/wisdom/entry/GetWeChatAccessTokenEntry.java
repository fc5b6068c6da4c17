/*
 * Exchanges a WeChat authorization code for an access token by sending appid, secret and code to
 * the WeChat OAuth endpoint with a GET request. The reply is not mapped to fields here. The
 * listener receives the whole JSON string and must extract the token itself.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class GetWeChatAccessTokenEntry extends BaseEntry {

    private GetWeChatAccessTokenListener listener;

    public GetWeChatAccessTokenEntry(Activity activity,GetWeChatAccessTokenListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getWeChatAccessToken(String appId,String secret,String wechatCode){
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", wechatCode);
        // grant_type authorization_code selects the code-for-token exchange of the OAuth 2.0
        // authorization code flow.
        params.put("grant_type", "authorization_code");
        params.put("version", "1.0");
        getUrl("https://api.weixin.qq.com/","sns/oauth2/access_token", params,"data", 3000L);
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        try {
            JSONObject object = new JSONObject(result);
            message = object.optString("message");
            // the response carries the access token, so its content is not logged
            Log.v("test", "access token response received");
            // An empty code stands for success here because this reply carries no resultCode; only
            // a reply that is not JSON produces "-1".
            resultCode = "";
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            // The raw result is passed on even when parsing failed, so on "-1" the listener still
            // receives the original text.
            listener.onGetAccessTokenFinish(resultCode, message,result);
        }
    }

    public interface GetWeChatAccessTokenListener{
        void onGetAccessTokenFinish(String resultCode,String message,String result);
    }
}
