/*
 * Registers a user by mobile number. It sends the name, a hashed password, user type, verification
 * code and identifier, then reports the server's result code and message to a
 * UserRegisterListener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserRegisterEntry extends BaseEntry {

    private UserRegisterListener listener;

    public UserRegisterEntry(Activity activity, UserRegisterListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * The password is sent only as its MD5Util hash. The rand argument is sent under the key
     * "randCode".
     */
    public void register(String userName, String mobile, String pwd, String userType, String rand, String identifier) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("pwd", MD5Util.getMD5Code(pwd));
        map.put("userType", userType);
        map.put("randCode", rand);
        map.put("identifier", identifier);
        map.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "auth/mobileRegister", map, "");
    }

    /**
     * Only resultCode and message reach the listener. Malformed or missing JSON gives "-1" with
     * the fixed timeout text.
     */
    @Override
    public void praseResoneString(String response) {
        String resultCode;
        String resultMessage;
        try {
            JSONObject jsonObject = new JSONObject(response);
            resultCode = jsonObject.optString("resultCode");
            resultMessage = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                jsonObject.optString("userId");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            resultMessage = "无法获取数据,网络连接超时";
        }
        if (null != listener)
            listener.onRegisterFinish(resultCode, resultMessage);
    }

    public interface UserRegisterListener {
        void onRegisterFinish(String resultCode, String resultMessage);
    }
}
