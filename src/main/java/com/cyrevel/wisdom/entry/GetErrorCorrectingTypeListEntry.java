/*
 * Loads the list of exercise error-correcting types; the request carries nothing but the version
 * field. The reply's data field is read as a JSON array and decoded straight into
 * TopicErrorTypeBean objects, with no further processing. The listener gets the code, the message
 * and the list, which stays empty unless resultCode is "0".
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicErrorTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetErrorCorrectingTypeListEntry extends BaseEntry {
    private GetErrorCorrectingTypeListener listener;

    public GetErrorCorrectingTypeListEntry(Activity activity, GetErrorCorrectingTypeListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getErrorCorrectingType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getExerciseCorrectingTypeList", map, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Pre-filled with an empty list, so callers can iterate it when the server returns an
        // error code.
        List<TopicErrorTypeBean> topicErrorTypeBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                // The TypeToken keeps the generic element type. Without it Gson would build
                // untyped maps instead of TopicErrorTypeBean elements.
                topicErrorTypeBeanList = gson.fromJson(data, new TypeToken<List<TopicErrorTypeBean>>() {
                }.getType());

            }
        } catch (Exception e) {
            e.printStackTrace();
            // "-1" is the only code this class produces itself; every other code comes from the
            // server.
            resultCode = "-1";
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetTypeFinish(resultCode, resultInfo, topicErrorTypeBeanList);
    }

    public interface GetErrorCorrectingTypeListener {
        void onGetTypeFinish(String resultCode, String resultInfo, List<TopicErrorTypeBean> topicErrorTypeBeanList);
    }
}
