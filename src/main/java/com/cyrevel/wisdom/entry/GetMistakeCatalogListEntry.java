/*
 * Requests the mistake catalog list for one book of a user's source and passes the parsed
 * ResourceCatalogBean list to a listener. getMistakeCatalogList sends userId, source, bookId and a
 * fixed version through postUrl. praseResoneString decodes the reply's resultCode and message, and
 * only for code "0" maps the data array with Gson. Every outcome, success, server error or parse
 * failure, ends in one listener call.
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

public class GetMistakeCatalogListEntry extends BaseEntry {


    public interface MistakeCatalogListListener {
        void onMistakeCatalogListFinish(String resultCode, String msg, List<ResourceCatalogBean> catalogList);
    }

    private MistakeCatalogListListener listener;

    public GetMistakeCatalogListEntry(Activity context,MistakeCatalogListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getMistakeCatalogList(String userId,String source,String bookId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("source", source);
        // bookId selects which book's catalog is listed; it is sent as given, with no check for
        // null or empty.
        params.put("bookId", bookId);
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "selftest/getMistakeCatalogList", params, "data");
    }

	@Override
	public void praseResoneString(String str) {
		String resultCode;
		String msg;
		// An empty default means a non-"0" code yields an empty list, while a missing data field
		// yields null from Gson.
		List<ResourceCatalogBean> catalogList = new ArrayList<ResourceCatalogBean>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			resultCode = jsonObject.optString("resultCode");
			msg = jsonObject.optString("message");
			if (resultCode.equals("0")){
				String jsonData = jsonObject.optString("data");
				Gson gson = new Gson();
				catalogList = gson.fromJson(jsonData, new TypeToken<List<ResourceCatalogBean>>() {
				}.getType());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A thrown exception replaces whatever code was read with "-1" and the fixed text, so
			// the server's message is lost.
			resultCode = "-1";
			msg = "无法获取数据,网络连接超时";
		}



		// The callback is skipped only when the entry was built with a null listener.
		if(listener !=null){
			listener.onMistakeCatalogListFinish(resultCode, msg, catalogList);
		}
	}

}
