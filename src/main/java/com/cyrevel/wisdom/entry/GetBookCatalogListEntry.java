/*
 * Requests a book's catalog and returns its top-level entries as a list. getCatalogList posts
 * bookId, userId, modelType and a fixed version. On resultCode "0", praseResoneString opens the
 * data object, takes its subList array and deserialises it with Gson into ResourceCatalogBean
 * objects for the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetBookCatalogListEntry extends BaseEntry {
    private BookCatalogListListener listener;

    public GetBookCatalogListEntry(Activity context, BookCatalogListListener bookCatalogListListener) {
        super(context);

        this.listener = bookCatalogListListener;
    }

    public void getCatalogList(String bookId, String userId, String modelType) {
        HashMap<String, String> unpackRequestParams = new HashMap<>();
        unpackRequestParams.put("bookId", bookId);
        // Unlike the detail request, userId and modelType are always put into the map, even when
        // null or empty.
        unpackRequestParams.put("userId", userId);
        unpackRequestParams.put("modelType", modelType);
        unpackRequestParams.put("version", "1.0");

        postUrl("http://api.school-platform.example/school-mobile/", "product/getBookCatalogInfo", unpackRequestParams, "data");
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
                // the catalog entries are nested under data.subList
                JSONObject json = new JSONObject(data);
                // If data is missing, optString gives "" and parsing that empty string as a
                // JSONObject throws. A success code with no data is therefore reported as "-1"
                // with the fallback message.
                data = json.optString("subList");
                catalogList = gson.fromJson(data, new TypeToken<List<ResourceCatalogBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            // catalogList is still the empty default unless parsing reached the Gson call and it
            // succeeded.
            listener.onCatalogListFinish(resultCode, message, catalogList);
        }
    }

    public interface BookCatalogListListener {
        void onCatalogListFinish(String resultCode, String message, List<ResourceCatalogBean> catalogList);
    }
}
