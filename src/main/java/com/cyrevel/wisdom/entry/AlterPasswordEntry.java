/*
 * Posts a password change, with both passwords hashed through MD5Util, and passes the server's
 * result code and message to the listener. The entry uses BaseEntry's plain context constructor,
 * so the reply reaches praseResoneString unparsed.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.utils.MD5Util;

import java.util.HashMap;

import org.json.JSONObject;

public class AlterPasswordEntry extends BaseEntry {
    private AlterPasswordListener listener;

    public AlterPasswordEntry(Activity context, AlterPasswordListener listener) {
        super(context);
        this.listener = listener;
    }
    public void alterPassword(String userId, String userCode, String oldPwd, String newPwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userCode", userCode);
        params.put("oldPwd", MD5Util.getMD5Code(oldPwd));
        params.put("newPwd", MD5Util.getMD5Code(newPwd));
        params.put("version", "1.0");

        postUrl("http://my.service.example/school-mobile/", "oauth/updatePwd", params, "");
    }

    @Override
    public void praseResoneString(String response) {
        // Parsing can only replace these failure defaults, and the catch block puts them back, so
        // a null or non-JSON reply reports "-1" with the default message.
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

        // The listener is called for every reply, failed or not; with a null listener the result
        // is dropped.
        if (listener != null) {
            listener.onAlterPasswordFinish(errorCode, msg);
        }
    }

    public interface AlterPasswordListener {
        void onAlterPasswordFinish(String errorCode,String msg);
    }
}
