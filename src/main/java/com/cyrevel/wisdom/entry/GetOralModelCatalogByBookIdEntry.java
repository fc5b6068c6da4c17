/*
 * Requests the oral model catalog of one book and hands it to a listener as ResourceCatalogBean
 * objects. getOralModelCatalogByBookId sends only bookId and a fixed version through postUrl on
 * the product path. praseResoneString reads resultCode and message, and maps the data array with
 * Gson when the code is "0". One listener call reports every outcome.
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

public class GetOralModelCatalogByBookIdEntry extends BaseEntry {

    public interface GetOralModelCatalogByBookIdListener {
        void onCatalogDetailFinish(String resultCode, String msg, List<ResourceCatalogBean> catalogList);
    }

    private GetOralModelCatalogByBookIdListener listener;

    public GetOralModelCatalogByBookIdEntry(Activity context, GetOralModelCatalogByBookIdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getOralModelCatalogByBookId(String bookId) {
        HashMap<String, String> params = new HashMap<>();
        // bookId is the only filter and is sent as given, with no null or empty check.
        params.put("bookId", bookId);
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "product/getOralModelCatalogByBookId", params, "data");
    }

	@Override
	public void praseResoneString(String str) {
		String resultCode;
		String msg;
		// Empty unless the code is "0"; if data is missing, optString returns "" and Gson returns
		// null.
		List<ResourceCatalogBean> catalogList = new ArrayList<ResourceCatalogBean>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			resultCode = jsonObject.optString("resultCode");
			msg = jsonObject.optString("message");
			// A missing resultCode reads as "", which fails this check, so the empty list and that
			// code are passed on.
			if (resultCode.equals("0")){
				String jsonData = jsonObject.optString("data");
				Gson gson = new Gson();
				catalogList = gson.fromJson(jsonData, new TypeToken<List<ResourceCatalogBean>>() {
				}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions replace the code with "-1" and the server message with a fixed text.
			resultCode = "-1";
			msg = "无法获取数据,网络连接超时";
		}
		if(listener!=null){
			listener.onCatalogDetailFinish(resultCode, msg, catalogList);
		}
	}

}
