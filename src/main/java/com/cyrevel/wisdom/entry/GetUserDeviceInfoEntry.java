/*
 * Asks the service about a device by its id and passes only the reply's result code and message to
 * a listener; no other field of the reply is read.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class GetUserDeviceInfoEntry extends BaseEntry {

    private GetUserDeviceInfoListener listener;

    public GetUserDeviceInfoEntry(Context activity,GetUserDeviceInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserDeviceInfo(String deviceId){
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/getUserDeviceInfo", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        try {
            JSONObject object = new JSONObject(result);
            // optString yields an empty string when the key is absent, so a reply without
            // resultCode reaches the listener as "" rather than as an error.
            resultCode = object.optString("resultCode");
            message = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            // Only an unparsable reply produces "-1"; a valid JSON reply always passes its own
            // code through.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetInfoFinish(resultCode, message);
        }
    }

    public interface GetUserDeviceInfoListener{
        void onGetInfoFinish(String resultCode,String message);
    }
}
