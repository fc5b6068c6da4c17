/*
 * Shows a vertical list of resources fetched from GetRecommendListEntry under the type "active"
 * and opens one when tapped. onCreate binds the views, then initViews builds the RecyclerView and
 * sends the first request. emptyView is shown while that request is pending and hidden in
 * onGetListFinish, which fills resourceBeanList and pushes it to the adapter. onItemClick indexes
 * into the same list, so adapter positions and that field must stay in step. onDestroy cancels the
 * request entry and drops it.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.ActiveCenterListRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetRecommendListEntry;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterActivity extends BaseActivity implements View.OnClickListener,
        GetRecommendListEntry.GetRecommendListListener,RecycleCommonAdapter.OnItemClickListener {

    ImageView backArrow;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;

    private  ActiveCenterListRecyclerAdapter adapter;
    /**
     * Shared by the adapter and onItemClick; it is cleared rather than set to null on failure or
     * an empty result, so a later lookup never meets a null list.
     */
    private List<ResourceBean> resourceBeanList=new ArrayList<>();

    private GetRecommendListEntry getRecommendListEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_center_layout);
        // Binding must follow setContentView so the views exist; initViews and bindClick both use
        // the bound fields.
        ButterKnife.bind(this);

        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActiveCenterListRecyclerAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        getRecommendList();
    }

    private void getRecommendList() {
        // The entry is created once and reused; onDestroy nulls it after cancelling.
        if(getRecommendListEntry ==null){
            getRecommendListEntry =new GetRecommendListEntry(this,this);
        }

        emptyView.setVisibility(View.VISIBLE);

        String userType = getUserModule().getUserType();
        // Page and size go in as strings built by concatenation, so 1+"" gives "1" and 20+"" gives
        // "20": the first page of up to 20 items.
        getRecommendListEntry.getRecommendList("active","",userType,1+"",20+"");
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getRecommendListEntry !=null){
            getRecommendListEntry.cancelEntry();
            getRecommendListEntry =null;
        }
    }

    @Override
    public void onGetListFinish(String code, String msg, List<ResourceBean> resourceBeanList) {
        // Hidden before the result is checked, so it goes away on success and failure alike.
        emptyView.setVisibility(View.GONE);

        if(code.equals("0")){
            if(resourceBeanList ==null || resourceBeanList.size()==0){
                CommonUtils.showShortToast(this,"暂无活动");
                this.resourceBeanList.clear();
                adapter.setData(this.resourceBeanList);
            }else{
                // On a non-empty result the field now refers to the received list, and item taps
                // read from it.
                this.resourceBeanList =resourceBeanList;
                adapter.setData(this.resourceBeanList);
            }
        }else{
            CommonUtils.showShortToast(this,msg);
            this.resourceBeanList.clear();
            adapter.setData(this.resourceBeanList);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ResourceBean resourceBean = resourceBeanList.get(position);
        // The bean's id is overwritten with its productId before the bean is handed to
        // openProductResource.
        resourceBean.setId(resourceBean.getProductId());
        ProductOperationUtils.openProductResource(this,resourceBean,false,false);
    }
}
