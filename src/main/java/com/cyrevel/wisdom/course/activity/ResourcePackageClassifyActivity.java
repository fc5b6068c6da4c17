/*
 * Shows the "kw" catalog's icons in a three-column grid and opens the filter screen for the icon
 * the user taps. onCreate binds the views, initView builds the grid and adapter and starts one
 * icon-list request, and onGetIconListFinish fills dataList from the first catalog whose mode type
 * is "kw". The click listener looks up dataList by adapter position, so the adapter and dataList
 * are given the same list for the positions to match.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceClassifyIconRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.entry.GetHomeIconListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ResourcePackageClassifyActivity extends BaseActivity implements View.OnClickListener, GetHomeIconListEntry.GetHomeIconListListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView and given the list from each response.
     */
    private ResourceClassifyIconRecyclerAdapter adapter;


    /**
     * Created on the first request and reused after that; this activity receives its callback.
     */
    private GetHomeIconListEntry getHomeIconListEntry;
    /**
     * Replaced, not filled, by the list inside the matching catalog; clicks look up items here by
     * grid position.
     */
    public List<HomeIconBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_package_classify_layout);
        // Binding has to come before initView, which uses backArrow and recyclerView.
        ButterKnife.bind(this);
        initView();
        bindClicks();
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ResourceClassifyIconRecyclerAdapter(this);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                HomeIconBean homeIconBean = dataList.get(pos);
                Bundle bundle = new Bundle();
                // Source type "kw" makes the filter screen hide its grade picker and query by the
                // icon's code as discipline code.
                bundle.putString("SourceType", "kw");
                bundle.putParcelable("HomeIconBean", homeIconBean);
                openActivity(ResourcePackageFilterActivity.class, bundle);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Issued after the adapter is set, so the callback always has an adapter to fill.
        getHomeDataList();
    }

    public void getHomeDataList() {
        if (getHomeIconListEntry == null) {
            getHomeIconListEntry = new GetHomeIconListEntry(this, this);
        }
        getHomeIconListEntry.getHomeIconList("kw");
    }

    @Override
    public void onGetIconListFinish(String resultCode, String msg, List<HomeIconCatalogBean> iconCatalogList) {
        // Only result code "0" counts as success; any other code empties the grid and shows the
        // server's message.
        if (resultCode.equals("0")) {
            if (iconCatalogList != null && iconCatalogList.size() != 0) {
                for (HomeIconCatalogBean data : iconCatalogList) {
                    // Stops at the first catalog with mode type "kw"; if none matches, dataList
                    // keeps what it held before.
                    if (data.getModeType().equals("kw")) {
                        dataList = data.getData();
                        break;
                    }
                }
            }
            // A null or empty list clears the grid with a fresh empty list instead of leaving old
            // rows.
            if (dataList == null || dataList.size() == 0) {
                adapter.setData(new ArrayList());
            } else {
                adapter.setData(dataList);
            }
        } else {
            adapter.setData(new ArrayList());
            CommonUtils.showShortToast(this, msg);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the back arrow is handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }
}
