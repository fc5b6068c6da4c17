/*
 * Shows a short row of whole-book reading packages: the constructor binds the RecyclerView, sizes
 * a grid from is43, installs the adapter and then requests the first page of packages. The
 * response is trimmed to the column count before it reaches the adapter, and tapping an item opens
 * that package's detail screen.
 */
package com.cyrevel.wisdom.presenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.cyrevel.http.HttpUtils;
import com.cyrevel.ui.FullyGridLayoutManager;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.structure.home.adapter.WholeBookReadingAdapter;
import com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WholeBookReadingPresenter extends BasePresenter {

    // bound by WholeBookReadingPresenter_ViewBinding
    RecyclerView wholeBookReadingRecycler;

    private WholeBookReadingAdapter wholeBookReadingAdapter;

    /**
     * Column count and number of items shown: 4 when is43 is true, otherwise 3. The adapter
     * receives the same value.
     */
    private int showNum = 3;
    private final boolean is43 = ScreenUtils.is43();

    public WholeBookReadingPresenter(BaseActivity activity, View itemView) {
        super(activity);
        // Must run first, because initView uses the RecyclerView that this binding fills in.
        ButterKnife.bind(this, itemView);

        showNum = is43 ? 4 : 3;
        // initView has to create the adapter before initData starts the request whose callback
        // fills it.
        initView();
        initData();
    }

    private void initData() {
        getHomeDataList();
    }

    private void initView() {

        wholeBookReadingRecycler.setLayoutManager(new FullyGridLayoutManager(activity, showNum));
        wholeBookReadingRecycler.setItemAnimator(new DefaultItemAnimator());

        wholeBookReadingAdapter = new WholeBookReadingAdapter(activity, showNum);
        wholeBookReadingRecycler.setAdapter(wholeBookReadingAdapter);

        wholeBookReadingAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's current list, which is the trimmed list set
                // in getHomeDataList.
                WholeBookReadingDetailActivity.Companion.openActivity(activity,
                        wholeBookReadingAdapter.getDataList().get(position)
                );
            }
        });
    }

    public void getHomeDataList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", "");
        map.put("grade", "");
        map.put("productType", "");
        map.put("catalogId", "");
        // All filters are empty and only the first page of four is asked for, which covers the
        // larger column count.
        map.put("pageNum", "1");
        map.put("pageSize", "4");


        RetrofitRequest.getInstance().getNormalRetrofit()
                .getProductBookPackageList(HttpUtils.jsonRequestBody(map))
                .enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<ResourcePackageBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<ResourcePackageBean>> response) {

                if (response.getData() != null) {
                    ArrayList<ResourcePackageBean> dataList = response.getData().getRecords();
                    if (dataList != null) {
                        // Keeps only the first maxCount records: four records with is43 false
                        // leave three, and fewer records than maxCount are all kept.
                        int maxCount = is43 ? 4 : 3;
                        ArrayList<ResourcePackageBean> beans = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (i < maxCount) {
                                beans.add(dataList.get(i));
                            }
                        }
                        // The whole list is replaced and redrawn, so repeated calls to
                        // getHomeDataList do not append duplicates.
                        wholeBookReadingAdapter.setDataList(beans);
                        wholeBookReadingAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {

            }

        });
    }
}
