/*
 * Shows the user's browse history as a three-column grid. Ids read from shared preferences are
 * sent as a JSON array to GetProductListByIdsEntry, and the returned list fills the adapter in
 * onGetListFinish. A tap opens the item directly, or for a VIP-only resource not yet paid for,
 * prompts students to open VIP and tells other users to certify as teachers. The entry is created
 * lazily, then cancelled and dropped in onDestroy. resourceBeanList is shared by the result
 * callback and the click handler, so adapter positions index into it.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetProductListByIdsEntry;
import com.cyrevel.wisdom.entry.GetRecommendListEntry;
import com.cyrevel.wisdom.preferences.BrowseHistorySharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryActivity extends BaseActivity implements View.OnClickListener, GetRecommendListEntry.GetRecommendListListener, RecycleCommonAdapter.OnItemClickListener, GetProductListByIdsEntry.GetProductListByIdsListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    private ResourceGridRecyclerAdapter adapter;
    private GetProductListByIdsEntry getProductListByIdsEntry;

    private List<String> productIdList = new ArrayList<>();
    private List<ResourceBean> resourceBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_browse_history_layout);
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }

    private void initViews() {
        // Replaces the initial empty list; a null result is treated as empty by getProductIds.
        productIdList = BrowseHistorySharedPreferences.getHistoryList(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ResourceGridRecyclerAdapter(this, true);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the callback always has an
        // adapter to fill.
        getProductListByIds();

    }

    private void getProductListByIds() {
        if (getProductListByIdsEntry == null) {
            getProductListByIdsEntry = new GetProductListByIdsEntry(this, this);
        }
        String productIds = getProductIds();
        // With no stored ids, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(productIds)) {
            CommonUtils.showShortToast(this, "暂无历史浏览记录");
            return;
        }
        // The empty view is shown while the request runs and hidden again at the start of
        // onGetListFinish.
        emptyView.setVisibility(View.VISIBLE);
        getProductListByIdsEntry.getProductListByIds(productIds);
    }


    private String getProductIds() {
        if (productIdList == null || productIdList.size() == 0) {
            return "";
        } else {
            // For example, ids a and b become the string ["a","b"].
            return new Gson().toJson(productIdList);
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getProductListByIdsEntry != null) {
            // Cancelling stops a late response from reaching this destroyed activity.
            getProductListByIdsEntry.cancelEntry();
            getProductListByIdsEntry = null;
        }
    }

    @Override
    public void onGetListFinish(String code, String msg, List<ResourceBean> resourceBeans) {
        emptyView.setVisibility(View.GONE);
        // Only code "0" counts as success; any other code shows msg and clears the grid.
        if (code.equals("0")) {
            if (resourceBeans == null || resourceBeans.size() == 0) {
                CommonUtils.showShortToast(this, "暂无历史浏览记录");
                // Clearing before setData removes any items shown earlier.
                resourceBeanList.clear();
                adapter.setData(resourceBeanList);
                return;
            } else {
                // The returned list itself becomes resourceBeanList, so onItemClick positions
                // match what the adapter shows.
                resourceBeanList = resourceBeans;
                adapter.setData(resourceBeanList);
            }
        } else {
            CommonUtils.showShortToast(this, msg);
            resourceBeanList.clear();
            adapter.setData(resourceBeanList);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        ResourceBean resourceBean = resourceBeanList.get(pos);
        // These three product types open without any VIP check.
        if (resourceBean.getProductType().equals("savant") || resourceBean.getProductType().equals("sound") || resourceBean.getProductType().equals("microclass")) {
            ProductOperationUtils.openProductResource(this, resourceBean, false, false);
        } else {
            // getIsVip1 equal to 1 marks a VIP-only resource; it opens only when getPayVip is also
            // 1.
            if (resourceBean.getIsVip1() == 1) {
                if (resourceBean.getPayVip() == 1) {
                    ProductOperationUtils.openProductResource(this, resourceBean, false, false);
                } else {
                    // A student gets the VIP dialog; any other user type gets a toast instead.
                    if (getUserModule().getUserType().equals("student")) {
                        showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                    } else {
                        CommonUtils.showShortToast(this, "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                    }
                }
            } else {
                ProductOperationUtils.openProductResource(this, resourceBean, false, false);
            }
        }
    }
}
