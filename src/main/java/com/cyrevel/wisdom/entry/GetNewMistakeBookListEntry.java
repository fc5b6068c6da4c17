/*
 * Requests one page of a user's new mistake books for a discipline and hands it to a listener as
 * MistakeBookBean objects. getNewMistakeBookList stores the requested pageNo in a field before
 * posting. praseResoneString later stamps that stored page number on every parsed bean. That makes
 * the order binding: the request must run before the reply is parsed, and each reply carries the
 * page of the latest request made on this instance.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.MistakeBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetNewMistakeBookListEntry extends BaseEntry {


    public interface GetNewMistakeBookListListener {
        void onGetBookListFinish(String resultCode, String msg, List<MistakeBookBean> bookList);
    }

    private GetNewMistakeBookListListener listener;
    /**
     * -1 until a request is made; beans parsed before any request would be stamped -1.
     */
    private int pageNo = -1;

    public GetNewMistakeBookListEntry(Activity context,GetNewMistakeBookListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void getNewMistakeBookList(String userId,String disciplineCode,int pageNo,int pageSize) {
        this.pageNo = pageNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("disciplineCode", disciplineCode);
        // Page numbers travel as decimal text, e.g. pageNo 2 and pageSize 20 become "2" and "20".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("version", "1.0");

        // The last postUrl argument here is empty, where most of the single-request entries pass
        // "data".
        postUrl("http://api.school-server.example/school-mobile/", "selftest/getNewMistakeBookList", params, "");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        List<MistakeBookBean> bookList = new ArrayList<MistakeBookBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                bookList = gson.fromJson(jsonData, new TypeToken<List<MistakeBookBean>>() {
                }.getType());
                // Uses the pageNo field, not a value from the reply. For example, after a request
                // for page 3, every bean gets setPageNo(3). A null list from missing data throws
                // here and is reported as "-1".
                for (MistakeBookBean resourcePackageBean : bookList) {
                    resourcePackageBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Failures report "-1" and a fixed text; the list then holds whatever was assigned
            // before the throw.
            msg = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetBookListFinish(resultCode, msg, bookList);
        }
    }
}
