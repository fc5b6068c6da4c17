/*
 * Updates user profile fields on the server and tells a listener the outcome. One overload changes
 * a single field whose key the caller chooses. The other posts a map the caller builds and adds
 * the version entry to that same map.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyUserInfoEntry extends BaseEntry {

    private ModifyUserInfoListener listener;

    public ModifyUserInfoEntry(Activity activity,ModifyUserInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void modifyUserInfo(String userId,String userInfoField,String userInfoParam){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The field name becomes the map key itself, so field "sex" with value "1" sends sex=1. A
        // field named userId replaces the id set just above, and one named version is replaced on
        // the next line.
        params.put(userInfoField, userInfoParam);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/modifyUserInfo", params,"");
    }

    public void modifyUserInfo(HashMap<String, String> params){
        // Writes into the caller's map, so after the call the caller's map also contains the
        // version entry.
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","user/modifyUserInfo", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // Apart from this read, success and failure are handled the same way here; the
            // listener receives only the code and the message.
            if (resultCode.equals("0")) {
                object.optString("userId");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onModifyFinish(resultCode, message);
        }
    }

    public interface ModifyUserInfoListener{
        void onModifyFinish(String resultCode, String message);
    }
}
