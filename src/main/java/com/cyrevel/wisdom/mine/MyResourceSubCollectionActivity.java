/*
 * Shows the signed-in user's collected sub-items in a list and opens the owning resource when one
 * is tapped. onCreate sets up the list and starts a single request. The result comes back through
 * onGetListFinish, which fills the adapter and switches the empty view between loading, empty and
 * hidden. Taps arrive through onItemClick, and onDestroy cancels the request entry.
 */
package com.cyrevel.wisdom.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.MyResourceSubCollectionAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.entry.GetProductSubCollectionListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

/**
 * 我的收藏：收藏的听书音频与微课，点击打开所属资源
 */
public class MyResourceSubCollectionActivity extends BaseActivity implements GetProductSubCollectionListEntry.GetProductSubCollectionListener, MyResourceSubCollectionAdapter.MyResourceSubCollectionListener {

    private RecycleEmptyView emptyView;
    private MyResourceSubCollectionAdapter adapter;
    /**
     * Created on first use, then cancelled and dropped in onDestroy.
     */
    private GetProductSubCollectionListEntry getListEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resource_sub_collection_layout);
        ((TextView) findViewById(R.id.action_bar_title)).setText("我的收藏");
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.recycler_empty_view);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyResourceSubCollectionAdapter(this, this);
        recyclerView.setAdapter(adapter);
        getCollectionList();
    }

    private void getCollectionList() {
        if (getListEntry == null) {
            getListEntry = new GetProductSubCollectionListEntry(this, this);
        }
        // The empty view stays in its loading state until onGetListFinish changes it.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // Asks for page 1 with 100 items for the user id as a string, with the second argument
        // left empty. No further pages are requested, so entries past 100 do not appear.
        getListEntry.getProductSubCollectionList(getUserModule().getUserId() + "", "", 1, 100);
    }

    @Override
    public void onGetListFinish(String resultCode, String resultMessage, List<ResourceCatalogSubBean> list) {
        // A resultCode of "0" counts as success. Any other code leaves the empty view in its empty
        // state and shows the server message as a toast.
        if (resultCode.equals("0")) {
            adapter.setDataList(list);
            if (list.isEmpty()) {
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(this, resultMessage);
        }
    }

    @Override
    public void onItemClick(ResourceCatalogSubBean bean) {
        // Builds a minimal ResourceBean from the collected item, using the product id for both id
        // and productId. This bean is what openProductResource receives.
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setId(bean.getProductId());
        resourceBean.setProductId(bean.getProductId());
        resourceBean.setProductType(bean.getProductType());
        resourceBean.setProductName(bean.getProductName());
        ProductOperationUtils.openProductResource(this, resourceBean, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getListEntry != null) {
            getListEntry.cancelEntry();
            getListEntry = null;
        }
    }
}
