/*
 * Requests the oral model entries of one catalog and hands them to a listener as TopicModelBean
 * objects, each holding a list of TopicBean items. getOralModelInfoList sends catalogId and a
 * fixed version through postUrl on the product path. praseResoneString maps the data array with
 * Gson when resultCode is "0". It then walks every model's item list, copying each item's numeric
 * id into its exerciseId. The listener always receives a code, a message and a list.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetOralModelInfoListEntry extends BaseEntry {


    public interface GetOralModelInfoListListener {
        void onExerciseListFinish(String resultCode, String msg, List<TopicModelBean> exerciseList);
    }

    private GetOralModelInfoListListener listener;

    public GetOralModelInfoListEntry(Activity context, GetOralModelInfoListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getOralModelInfoList(String catalogId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("catalogId", catalogId);
        // catalogId is the only filter and is sent unchanged.
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "product/getOralModelInfoList", params, "data");
    }

	@Override
	public void praseResoneString(String str) {
		String resultCode;
		String msg;
		List<TopicModelBean> exerciseList = new ArrayList<TopicModelBean>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			resultCode = jsonObject.optString("resultCode");
			msg = jsonObject.optString("message");
			if (resultCode.equals("0")){
				String jsonData = jsonObject.optString("data");
				Gson gson = new Gson();
				exerciseList = gson.fromJson(jsonData, new TypeToken<List<TopicModelBean>>() {
				}.getType());
				// Two levels deep: for each model, every item in getItemlist gets exerciseId set
				// from id, e.g. id 88 becomes "88". A null outer list or a null item list throws
				// here, and the catch reports "-1".
				for (TopicModelBean oralModelBean : exerciseList) {
					for (TopicBean exerciseBean : oralModelBean.getItemlist()) {
						exerciseBean.setExerciseId(exerciseBean.getId()+"");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during parsing or the id copy is reported as "-1" with a fixed
			// message; items already updated keep their new exerciseId.
			resultCode = "-1";
			msg = "无法获取数据,网络连接超时";
		}
		if(listener!=null){
			listener.onExerciseListFinish(resultCode, msg, exerciseList);
		}
	}

}
