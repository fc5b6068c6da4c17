/*
 * Requests one page of optimization tests for a school, discipline, grade and textbook, and hands
 * them to a listener as ResourceBean objects. getOptimizationTestList stores the requested pageNo
 * in a field, then posts all filters through postUrl on the homework path. praseResoneString maps
 * the data array with Gson when resultCode is "0" and stamps each bean with that stored page. The
 * stamp comes from the field, not the reply, so the request must precede parsing, and overlapping
 * requests share the last page set.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetOptimizationTestListEntry extends BaseEntry {


    public interface GetOptimizationTestListListener {
        void onGetListFinish(String resultCode, String msg, List<ResourceBean> testBookList);
    }

    /**
     * The only receiver of results; it is set once in the constructor and may be null, in which
     * case results are dropped.
     */
    private GetOptimizationTestListListener optimizationBooklistListener;
    /**
     * -1 until getOptimizationTestList runs, so beans parsed before any request carry -1.
     */
    private int pageNo = -1;

    public GetOptimizationTestListEntry(Activity context, GetOptimizationTestListListener listener) {
        super(context);
        optimizationBooklistListener = listener;
    }

    public void getOptimizationTestList(String schoolId, String disciplineCode, String grade, String textBook, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("disciplineCode", disciplineCode);
        params.put("grade", grade);
        params.put("textBook", textBook);
        // For example, pageNo 1 with pageSize 15 sends "1" and "15"; no bounds are checked here.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("version", "1.0");


        postUrl("http://api.school-server.example/school-mobile/", "homework/getOptimizationTestList", params, "data");
    }

    @Override
    public void praseResoneString(String jsonString) {
        String resultCode;
		String msg;
        List<ResourceBean> testBookList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                testBookList = gson.fromJson(jsonData, new TypeToken<List<ResourceBean>>() {
                }.getType());
                // Marks each ResourceBean with the page it was requested on, so a caller appending
                // pages can tell them apart. A null list from a missing data field throws here and
                // ends in the catch.
                for (ResourceBean resourcePackageBean : testBookList) {
                    resourcePackageBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Parse and mapping failures become "-1" with a fixed message, replacing any server
            // text.
            msg = "无法获取数据,网络连接超时";
        }


        if (optimizationBooklistListener != null) {
            optimizationBooklistListener.onGetListFinish(resultCode, msg, testBookList);
        }
    }

}
