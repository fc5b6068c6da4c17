/*
 * Screen that loads up to 100 resources of type microclass in one request when it is created, and
 * shows them in a vertical list. Each successful result replaces resourceList and is handed to the
 * adapter, and item clicks read that same list by position, so the list and the adapter stay in
 * step. The empty text shows both for an empty result and for a failed request. The search entry
 * is cancelled and dropped in onDestroy.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.MicroclassResourceListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.SearchProductListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课列表：首页图标 "microclass" 打开，按类型 microclass 搜索资源，点击后按资源类型打开（微课播放页自己检查试看/VIP/购买）。
 */
public class MicroClassListActivity extends BaseActivity implements SearchProductListEntry.SearchProductListListener {
    private MicroclassResourceListAdapter adapter;
    private SearchProductListEntry searchProductListEntry;
    /**
     * Replaced, not filled, by each successful result; clicks index into it by adapter position.
     */
    private List<ResourceBean> resourceList = new ArrayList<>();
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class_list_layout);
        ((TextView) findViewById(R.id.titlename)).setText("微课");
        findViewById(R.id.lefttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyText = findViewById(R.id.empty_text);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MicroclassResourceListAdapter(this);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                ProductOperationUtils.openProductResource(MicroClassListActivity.this, resourceList.get(pos), false, false);
            }
        });
        recyclerView.setAdapter(adapter);
        searchProductList();
    }

    private void searchProductList() {
        // The entry is made once and reused if the search runs again.
        if (searchProductListEntry == null) {
            searchProductListEntry = new SearchProductListEntry(this, this);
        }
        showProgressDialog(this, "正在加载数据，请稍后...");
        // Only the first page is requested, with 100 items, so any further microclass resources
        // are not shown.
        searchProductListEntry.searchProductList("microclass", "", "", "", "", "", "", "", 1, 100);
    }

    @Override
    public void onSearchProductFinish(String resultCode, String resultMsg, List<ResourceBean> result) {
        dismissProgressDialog();
        // A resultCode of "0" means success; a null result becomes an empty list, so size() and
        // the adapter never see null.
        if ("0".equals(resultCode)) {
            resourceList = result == null ? new ArrayList<ResourceBean>() : result;
            adapter.setData(resourceList);
            emptyText.setVisibility(resourceList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // On failure the old list stays in the adapter while the empty text and the server
            // message are shown.
            emptyText.setVisibility(View.VISIBLE);
            CommonUtils.showShortToast(this, resultMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchProductListEntry != null) {
            // Cancelled and set to null so the entry is not kept past the life of this screen.
            searchProductListEntry.cancelEntry();
            searchProductListEntry = null;
        }
    }
}
