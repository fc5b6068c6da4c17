/*
 * Loads the catalog entries for one book as a flat list. getBookCatalogDetail builds the request
 * with bookId, adds userId and modelType only when they are non-empty, and posts it through the
 * inherited postUrl. On resultCode "0", praseResoneString parses the data array into
 * ResourceCatalogBean objects and hands resultCode, message and the list to the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetBookCatalogDetailEntry extends BaseEntry {
    private BookCatalogDetailListener listener;

    public GetBookCatalogDetailEntry(Activity context, BookCatalogDetailListener bookCatalogDetailListener) {
        super(context);

        this.listener = bookCatalogDetailListener;
    }

    public void getBookCatalogDetail(String bookId, String userId, String modelType) {
        HashMap<String, String> unpackRequestParams = new HashMap<>();
        unpackRequestParams.put("bookId", bookId);
        // TextUtils.isEmpty is true for both null and "". Either value leaves the key out of the
        // request entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(userId)) {
            unpackRequestParams.put("userId", userId);
        }

        if (!TextUtils.isEmpty(modelType)) {
            unpackRequestParams.put("modelType", modelType);
        }
        unpackRequestParams.put("version", "1.0");

        postUrl("http://api.school-platform.example/school-mobile/", "product/getBookCatalogDetail", unpackRequestParams, "data");
    }

    @Override
    public void praseResoneString(String result) {
        List<ResourceCatalogBean> catalogList = new ArrayList<>();
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = jsonObject.optString("data");
                // Here data is read directly as the array. The catalog-list request differs: its
                // entries sit one level deeper, under subList.
                catalogList = gson.fromJson(data, new TypeToken<List<ResourceCatalogBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            listener.onCatalogDetailFinish(resultCode, message, catalogList);
        }
    }

    public interface BookCatalogDetailListener {
        void onCatalogDetailFinish(String resultCode, String message, List<ResourceCatalogBean> catalogList);
    }
}
