/*
 * Fetches the active-code records for a user id. getClassActiveCode posts userId through the
 * inherited postUrl. When resultCode is "0", praseResoneString deserialises the data array into
 * ClassActiveCodeBean objects and passes resultCode, message and that list to the listener from
 * the constructor.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetClassActiveCodeListEntry extends BaseEntry {

    private ClassActiveCodeListener listener;

    public GetClassActiveCodeListEntry(Activity activity, ClassActiveCodeListener getActiveCodeListFinishListener) {
        super(activity);
        this.listener = getActiveCodeListFinishListener;
    }

    public void getClassActiveCode(String userId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "school/getActiveCode", hashMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        List<ClassActiveCodeBean> activeCodeList = new ArrayList<>();
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            // A reply such as {"resultCode":"1","message":"..."} skips parsing. The listener then
            // sees code "1", the server's message and the empty list.
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = jsonObject.optString("data");
                activeCodeList = gson.fromJson(data, new TypeToken<List<ClassActiveCodeBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Gson errors inside the try are caught here too, for example when data is an object
            // instead of an array. They turn the code into "-1".
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onGetActiveCodeFinish(resultCode, message, activeCodeList);
        }
    }

    public interface ClassActiveCodeListener {
        void onGetActiveCodeFinish(String resultCode, String message, List<ClassActiveCodeBean> activeCodeList);
    }
}
