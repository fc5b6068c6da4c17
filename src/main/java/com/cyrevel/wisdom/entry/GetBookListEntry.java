/*
 * Retrieves resource packages matching a grade, a discipline and a product type. getBookList posts
 * those filters with a fixed page size. On resultCode "0", praseResoneString turns the data array
 * into ResourcePackageBean objects and passes resultCode, message and the list to the listener.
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

public class GetBookListEntry extends BaseEntry {
    private GetBookListListener listener;

    public GetBookListEntry(Activity context, GetBookListListener getBookListFinishListener) {
        super(context);

        this.listener = getBookListFinishListener;
    }

    public void getBookList(String grade, String discipline, String productType) {
        HashMap<String, String> unpackRequestParams = new HashMap<>();
        unpackRequestParams.put("grade", grade);
        // The discipline argument goes out under the key disciplineCode.
        unpackRequestParams.put("disciplineCode", discipline);
        unpackRequestParams.put("productType", productType);
        // pageSize is fixed at "100" and no page number is sent, so callers cannot page through
        // results with this method.
        unpackRequestParams.put("pageSize", "100");
        unpackRequestParams.put("version", "1.0");

        postUrl("http://api.school-platform.example/school-mobile/", "product/getBookList", unpackRequestParams, "data");
    }

    @Override
    public void praseResoneString(String result) {
        List<ResourcePackageBean> packageList = new ArrayList<>();
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = jsonObject.optString("data");
                packageList = gson.fromJson(data, new TypeToken<List<ResourcePackageBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Reached for malformed JSON, and also for a data value Gson cannot map to a list,
            // such as an object. In both cases packageList keeps its empty default and the code
            // becomes "-1".
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, message, packageList);
        }
    }

    public interface GetBookListListener {
        void onGetListFinish(String resultCode, String message, List<ResourcePackageBean> packageList);
    }
}
