/*
 * Fetches one page of home resource packages through the shared Retrofit client and reports the
 * result to a listener. On success every record is stamped with the requested page, stored in
 * HomeTool's cache under a key made from type and page, and passed on. On failure the same key
 * reads back previously cached records, so a page loaded earlier can still be shown. The listener
 * is the only output, and nothing is reported when it is null.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.structure.home.tool.HomeTool;

import java.util.ArrayList;
import java.util.List;

public class GetHomeDataListEntry {
    private GetHomeDataListListener listener;

    public interface GetHomeDataListListener {
        void onGetDataListFinish(String resultCode, String message, List<ResourcePackageBean> resourceList);
    }

    public GetHomeDataListEntry(Activity activity, GetHomeDataListListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; the listener fires later from the enqueued callback, so callers must not
     * expect the list on return.
     */
    public void getHomeDataList(final String subjectID, final String grade, final String type, String keyWord, final int page, final int pageSize) {

        RetrofitRequest.getInstance().getNormalRetrofit().getHomeDataList(subjectID, type, grade, keyWord, page, pageSize)
                .enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<ResourcePackageBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<ResourcePackageBean>> result) {
                ArrayList<ResourcePackageBean> resourcePackageBeans = result.getData().getRecords();
                for (ResourcePackageBean resourcePackageBean : resourcePackageBeans) {
                    // Each record remembers which page it came from, so callers can tell pages
                    // apart after lists are merged.
                    resourcePackageBean.setPageNo(page);
                }
                // The cache key is the type text followed by the page number, e.g. type video and
                // page 3 give video3; onFailed builds the same key, so the two must stay in step.
                String avaCode = type + page;

                HomeTool.cachePackageData(avaCode, resourcePackageBeans);

                if (listener != null) {
                    // The message is always the same fixed success text; the server's own message
                    // is not passed on.
                    listener.onGetDataListFinish(result.getResultCode(), "成功", resourcePackageBeans);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                // For code -2 the listener receives a null list.
                ArrayList<ResourcePackageBean> list = null;
                // "-2" skips the cached fallback
                if (!("" + resultCode).equals("-2")) {
                    String avaCode = type + page;
                    list = HomeTool.getHomePackageData(avaCode);
                }
                if (listener != null)
                    listener.onGetDataListFinish("" + resultCode, message, list);
            }
        });
    }

}
