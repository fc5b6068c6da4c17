/*
 * Resets an account's password using a verification pair. resetPassword sends account, the new
 * password passed through MD5Util.getMD5Code, randCode, identifier and version 1.0 to
 * auth/resetPwdByAccount. praseResoneString returns resultCode and message from the JSON reply to
 * the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.utils.MD5Util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 根据账号重置密码
 */
public class ResetPasswordEntry extends BaseEntry {

    public interface ResetPasswordListener {
        /**
         * @param resultCode
         * @param message
         */
        void onResetPasswordFinish(String resultCode, String message);
    }

    private ResetPasswordListener listener;

    public ResetPasswordEntry(Activity context, ResetPasswordListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * account     用户账号
     * newpwd        新密码（以md5值提交）
     * randCode     随机字符串
     * identifier  校验标识
     *
     * @param account
     * @param newpwd
     * @param randCode
     * @param identifier
     */
    public void resetPassword(String account, String newpwd, String randCode, String identifier) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        // The caller passes the plain new password. It is converted with MD5Util.getMD5Code before
        // going into params, so the plain value is never placed in the request map.
        params.put("newpwd", MD5Util.getMD5Code(newpwd));
        params.put("randCode", randCode);
        // randCode and identifier are sent exactly as given. They are not checked or transformed
        // here.
        params.put("identifier", identifier);

        params.put("version", "1.0");

        // The fourth argument to postUrl is empty here.
        postUrl("http://api.example/school-mobile/", "auth/resetPwdByAccount", params, "");

    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error becomes code -1 with the timeout message, even though the reset may
            // have succeeded on the server.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        // Called once per reply. Callers distinguish success by the resultCode string.
        if (listener != null) {
            listener.onResetPasswordFinish(resultCode, message);
        }

    }
}
