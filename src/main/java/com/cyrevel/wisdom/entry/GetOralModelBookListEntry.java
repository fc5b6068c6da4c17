/*
 * Requests the oral model book list for a grade and discipline and hands it to a listener as
 * ResourcePackageBean objects. getOralModelBookList sends the two filters and a fixed version
 * through postUrl on the product path. praseResoneString reads resultCode and message from the
 * JSON reply and maps data with Gson only for code "0". Success, server error and parse failure
 * all end in one listener call with a code, a message and a list.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetOralModelBookListEntry extends BaseEntry {


    public interface GetOralModelBookListListener {
        void onGetListFinish(String resultCode, String msg, List<ResourcePackageBean> bookList);
    }

    private GetOralModelBookListListener listener;

    public GetOralModelBookListEntry(Activity context, GetOralModelBookListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getOralModelBookList(String grade, String disciplineCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("grade", grade);
        params.put("disciplineCode", disciplineCode);
        // version is fixed at "1.0"; grade and disciplineCode are sent unchanged.
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "product/getOralModelBookList", params, "data");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        // Non-"0" codes deliver this empty list; a missing data field makes Gson yield null
        // instead.
        List<ResourcePackageBean> bookList = new ArrayList<ResourcePackageBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                bookList = gson.fromJson(jsonData, new TypeToken<List<ResourcePackageBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null or non-JSON reply, is reported as "-1" with a fixed
            // text.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        // Results are silently dropped when the constructor received a null listener.
        if (listener != null) {
            listener.onGetListFinish(resultCode, msg, bookList);
        }
    }
}
