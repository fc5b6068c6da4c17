/*
 * Retrieves the author list for one poetry type and hands it to a listener. getPoetryGradeList
 * posts poetryType and a fixed version to poetry/getPoetryAuthorList through postUrl, passing an
 * empty fourth argument where several sibling entries pass "data". praseResoneString then decodes
 * the reply into PoemAuthorBean objects and calls back with the server's code and message.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.PoemAuthorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得古诗上方的作者列表
 */

public class GetPoetryAuthorListEntry extends BaseEntry {

    private GetPoetryAuthorListListener listener;

    public GetPoetryAuthorListEntry(Activity activity, GetPoetryAuthorListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得古诗上方的作者列表
     */
    public void getPoetryGradeList(String poetryType) {
        Map<String, String> params = new HashMap<>();
        params.put("poetryType", poetryType);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "poetry/getPoetryAuthorList", params, "");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<PoemAuthorBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // Decoding happens only for code "0"; any other code leaves the list empty but still
            // forwards the server's code and message. With code "0" and no data field, Gson turns
            // the "" from optString into null, and that null reaches the listener.
            if (resultCode.equals("0")) {
                String dateString = mainObject.optString("data");
                Gson gson = new Gson();
                itemList = gson.fromJson(dateString, new TypeToken<List<PoemAuthorBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Exceptions override whatever code was read, so a body that fails to parse is
            // reported as "-1".
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetAuthorFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetPoetryAuthorListListener {
        void onGetAuthorFinish(String resultCode, String resultStr, List<PoemAuthorBean> poemAuthorBeanList);
    }
}
