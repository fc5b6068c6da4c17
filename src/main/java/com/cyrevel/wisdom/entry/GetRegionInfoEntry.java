/*
 * Looks up one region by name and returns it as a single RegionBean. The data field is mapped
 * directly onto the bean, with no records wrapper. The bean stays null unless resultCode is "0"
 * and parsing succeeds.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.RegionBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetRegionInfoEntry extends BaseEntry {
    private GetRegionInfoListener listener;

    public GetRegionInfoEntry(Activity activity, GetRegionInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getRegionInfo(String regionName) {
        Map<String, String> params = new HashMap<>();
        params.put("regionName", regionName);
        params.put("version", "1.0");

        postUrl("http://my.edu-app.example/school-mobile/", "school/getRegionInfo", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        // The listener sees null here on any non-"0" code or failed parse, so callers must check
        // before use.
        RegionBean regionBean = null;
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // Gson maps the whole data object onto RegionBean, and reply fields with no
                // matching bean field are ignored.
                regionBean = gson.fromJson(dataString, RegionBean.class);

            }
        } catch (Exception e) {
            // A parse error reports "-1" with the timeout message and a null region.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetInfoFinish(resultCode, message, regionBean);
        }

    }

    public interface GetRegionInfoListener {
        void onGetInfoFinish(String resultCode, String resultMessage, RegionBean bean);
    }
}
