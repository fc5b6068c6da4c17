/*
 * Uploads a teacher's card details (user id, name, discipline code, idno and an image URL) as form
 * fields, then passes the server's code and message to an UploadTeacherCardListener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadTeacherCardEntry extends BaseEntry {

    private UploadTeacherCardListener listener;

    public UploadTeacherCardEntry(Activity activity, UploadTeacherCardListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Every argument goes out as given, alongside version "1.0"; this method returns before the
     * reply is parsed.
     */
    public void uploadTeacherCard(String userId, String userName, String disciplineCode, String idno, String teacherUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("disciplineCode", disciplineCode);
        map.put("idno", idno);
        map.put("teacherUrl", teacherUrl);
        map.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "user/uploadTeacherCard", map, "");
    }

    /**
     * On any exception the code becomes "-1" and the message is the fixed timeout text. The
     * listener, if set, always receives the pair.
     */
    @Override
    public void praseResoneString(String response) {
        String resultCode;
        String resultMessage;
        try {
            JSONObject jsonObject = new JSONObject(response);
            resultCode = jsonObject.optString("resultCode");
            resultMessage = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            resultMessage = "无法获取数据,网络连接超时";
        }
        if (null != listener)
            listener.onUploadFinish(resultCode, resultMessage);
    }

    public interface UploadTeacherCardListener {
        void onUploadFinish(String resultCode, String resultMessage);
    }
}
