/*
 * Asks the server to send an SMS verification code to a mobile number for one of four purposes and
 * reports back the identifier it returns. Each public method is a thin wrapper that fixes the
 * optType value and an empty userId, and getSmsCode then posts to auth/getCode. praseResoneString
 * later pulls resultCode, message and identifier from the JSON reply and passes them to the
 * listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetSmsCodeEntry extends BaseEntry {

    private GetSMSCodeListener listener;

    public GetSmsCodeEntry(Activity activity, GetSMSCodeListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getRegistSmsCode(String mobile){
        getSmsCode(mobile,"","register");
    }

    public void getResetSmsCode(String mobile){
        getSmsCode(mobile,"","reset");
    }

    public void getBindPhoneSmsCode(String mobile){
        getSmsCode(mobile,"","binding");
    }

    public void getUnbindPhoneSmsCode(String mobile){
        getSmsCode(mobile,"","cancel");
    }

    /**
     * userId is always "" from the shown wrappers, and optType is one of register, reset, binding
     * or cancel.
     */
    private void getSmsCode(String mobile,String userId, String optType){
        Map<String,String> param = new HashMap<>();
        param.put("mobile",mobile);
        param.put("userId",userId);
        param.put("optType",optType);
        postUrl("http://my.school.example/school-mobile/","auth/getCode",param,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Starts as "" so the listener gets an empty identifier, never null, on any non-zero code
        // or parse failure.
        String identifier = "";
        try {
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if (resultCode.equals("0")) {
                identifier = resultJo.optString("identifier");
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetCodeFinish(resultCode, message, identifier);
        }
    }

    public interface GetSMSCodeListener {
        void onGetCodeFinish(String resultCode,String message, String identifier);
    }
}
