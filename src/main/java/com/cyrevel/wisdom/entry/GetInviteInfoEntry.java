/*
 * Sends a user code to the invite endpoint and passes whatever comes back under data to the
 * listener as plain text, with no bean decoding.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class GetInviteInfoEntry extends BaseEntry {
    private GetInviteInfoListener listener;

    public interface GetInviteInfoListener {
        void onGetInfoFinish(String resultCode, String message, String inviteInfo);
    }

    public GetInviteInfoEntry(Activity activity, GetInviteInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取邀请码信息
     *
     * @param code
     */
    public void getInviteInfo(String code) {
        HashMap<String, String> params = new HashMap<>();
        // The argument goes out under the key userCode.
        params.put("userCode", code);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "auth/saveInviteInfo", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Empty string, not null, when the code is not 0 or parsing fails.
        String inviteInfo = "";
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                // optString coerces non-string values, so an object under data arrives as its JSON
                // text and a missing one as an empty string.
                inviteInfo = object.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetInfoFinish(resultCode, message, inviteInfo);
        }
    }
}
