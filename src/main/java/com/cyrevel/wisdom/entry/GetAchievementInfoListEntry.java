/*
 * Fetches a list of achievement records for a code and delivers them parsed.
 * getAchievementInfoList posts the code. praseResoneString reads resultCode and message and, only
 * when resultCode is "0", deserialises the data array with Gson into AchievementInfoBean objects
 * before calling the listener. On any other code the listener gets an empty list.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.AchievementInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetAchievementInfoListEntry extends BaseEntry {

    private GetAchievementInfoListListener listener;

    public GetAchievementInfoListEntry(Activity activity, GetAchievementInfoListListener onGetAchievementInfoFinishListener) {
        super(activity);
        this.listener = onGetAchievementInfoFinishListener;
    }

    public void getAchievementInfoList(String code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "user/getAchievementInfoList", hashMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        List<AchievementInfoBean> achievementInfoList = new ArrayList<>();
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            // The test compares against the string "0". A missing resultCode ("" from optString)
            // therefore skips parsing and leaves the list empty.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = jsonObject.optString("data");
                // If the data key is absent, Gson is given an empty string and returns null
                // instead of the empty default. In that case the listener can receive null.
                achievementInfoList = gson.fromJson(data, new TypeToken<List<AchievementInfoBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onGetAchievementInfoFinish(resultCode, message, achievementInfoList);
        }
    }

    public interface GetAchievementInfoListListener {
        void onGetAchievementInfoFinish(String resultCode, String message, List<AchievementInfoBean> achievementInfoBeanList);
    }

}
