/*
 * Retrieves one page of a user's poetry records. getUserPoetryList saves the requested page in a
 * field and posts the request. praseResoneString then decodes data.records into PoetryRecordsBean
 * objects and tags each one with that saved page, so callers can tell which page a record came
 * from. The listener is called exactly once for each reply that is processed.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.PoetryRecordsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetUserPoetryListEntry extends BaseEntry {

    private GetUserPoetryListListener listener;
    /**
     * -1 marks that no page has been requested yet; every call to getUserPoetryList overwrites it.
     */
    private int pageNo = -1;

    public GetUserPoetryListEntry(Activity activity,GetUserPoetryListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserPoetryList(String userId,int pageNo,int pageSize){
        this.pageNo = pageNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNo", pageNo+"");
        params.put("pageSize", pageSize+"");
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","poetry/getUserPoetryList", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        List<PoetryRecordsBean> poetryList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                JSONObject dataObject = new JSONObject(data);
                // optString returns the records array as JSON text, which Gson then parses again
                // into typed objects.
                String records = dataObject.optString("records");

                poetryList = gson.fromJson(records, new TypeToken<List<PoetryRecordsBean>>() {
                }.getType());

                // Tags every record with the requested page: a call with pageNo 3 yields records
                // whose page is 3, whatever the reply itself says.
                for(PoetryRecordsBean poetryRecords : poetryList){
                    poetryRecords.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetPoetryListFinish(resultCode, message,poetryList);
        }
    }

    public interface GetUserPoetryListListener{
        void onGetPoetryListFinish(String resultCode,String message,List<PoetryRecordsBean> poetryList);
    }
}
