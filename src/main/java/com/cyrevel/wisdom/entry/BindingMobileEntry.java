/*
 * Sends a request that either activates or cancels a mobile number binding, depending on isBind.
 * It reports the result code, the message and that same flag to the listener. The flag is kept in
 * a field because the reply arrives later through praseResoneString, which BaseEntry calls for
 * entries built with the plain context constructor.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class BindingMobileEntry extends BaseEntry {
    private BindingMobileListener listener;

    /**
     * Holds the flag of the last request sent, and is read back when a reply arrives.
     */
    private boolean isBind = false;

    public BindingMobileEntry(Activity context, BindingMobileListener listener) {
        super(context);
        this.listener = listener;
    }

    public void bindingMobile(String userId, String mobile, String randCode, String identifier,boolean isBind) {
        this.isBind = isBind;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mobile", mobile);
        params.put("randCode", randCode);
        params.put("identifier", identifier);
        params.put("version", "1.0");

        if (isBind) {
            postUrl("http://my.service.example/school-mobile/", "user/mobileActive", params, "");
        } else {
            postUrl("http://my.service.example/school-mobile/", "user/mobileCancel", params, "");
        }

    }

    @Override
    public void praseResoneString(String response) {
        // A null or non-JSON reply reports "-1" with the default message; the catch block restores
        // both values.
        String errorCode = "-1";
        String msg = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";

        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                errorCode = jsonObject.optString("resultCode");
                msg = jsonObject.optString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = "-1";
            msg = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onBindMobileFinish(errorCode, msg,isBind);
        }
    }

    public interface BindingMobileListener {
        void onBindMobileFinish(String errorCode, String msg,boolean isBind);
    }
}
