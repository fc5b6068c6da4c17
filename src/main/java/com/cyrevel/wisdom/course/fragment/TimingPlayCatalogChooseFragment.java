/*
 * Lists the catalog of one resource so the user can pick an entry for timed play. Creating the
 * view requests the resource's details; a successful reply replaces the resource and fills the
 * list adapter with its catalog. When isShowPayVip reports the resource as locked, only the first
 * entry of the first catalog's micro list may be picked, and other picks show a toast. A permitted
 * pick goes to the TimingPlayCatalogListener if one is set. The root view consumes every touch,
 * and the request entry is cancelled when the fragment is destroyed.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.TimingPlayChooseCategoryRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.entry.GetProductLoverListEntry;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class TimingPlayCatalogChooseFragment extends BaseFragment implements View.OnClickListener
        , GetProductLoverListEntry.ProductLoverListListener, GetResourceDetailEntry.ResourceDetailListener
        , TimingPlayChooseCategoryRecyclerAdapter.ChooseCatalogListener, View.OnTouchListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    private TimingPlayChooseCategoryRecyclerAdapter adapter;
    /**
     * Starts as the argument bean and is replaced by the fetched one, so lock checks and the
     * first-entry comparison use the latest details.
     */
    private ResourceBean resourceBean;
    private TimingPlayCatalogListener listener;
    private GetResourceDetailEntry getResourceDetailEntry;

    public static TimingPlayCatalogChooseFragment newInstance(ResourceBean resourceBean) {
        TimingPlayCatalogChooseFragment fragment = new TimingPlayCatalogChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否显示支付VIP
     */
    private boolean isShowPayVip() {
        // limit true means the resource may be used freely. A vip resource needs getPayVip() to be
        // 1, a charge resource needs getPurchase1() to be 1 or a sale price of 0, and any other
        // charge type is free. The method returns the negation, so true means locked. For example,
        // a charge resource with purchase flag 0 and price 5 returns true.
        boolean limit = false;

        //是否是免费
        switch (resourceBean.getChargeType()) {
            case "vip":
                if (resourceBean.getPayVip() == 1) {
                    limit = true;
                } else {
                    limit = false;
                }
                break;
            case "charge":
                if (resourceBean.getPurchase1() == 1 || resourceBean.getSalePrice() == 0) {
                    limit = true;
                } else {
                    limit = false;
                }
                break;
            default:
                limit = true;
                break;
        }
        return !limit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ResourceBean")) {
                resourceBean = bundle.getParcelable("ResourceBean");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timing_play_choose_catalog_layout, null, false);
        ButterKnife.bind(this, view);
        // Gives the root a touch listener whose onTouch returns true, so touches on empty areas
        // are consumed here instead of reaching views underneath.
        view.setOnTouchListener(this);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TimingPlayCatalogListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        title.setText(resourceBean.getProductName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TimingPlayChooseCategoryRecyclerAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The list stays empty until the detail reply arrives.
        getResourceDetail();

    }

    /**
     * Reuses one entry and sends the id as a string together with the product type.
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(getActivity(), this);
        }
        int resourceId = resourceBean.getId();
        String resourceType = resourceBean.getProductType();
        getResourceDetailEntry.getResourceDetail(resourceId + "", resourceType);
    }

    @Override
    public void onGetResourceDetailFinish(String code, String msg, ResourceBean resourceBean) {
        // Code "0" is success. Any other code leaves the list as it was and shows the message as a
        // toast.
        if (code.equals("0")) {
            this.resourceBean = resourceBean;
            adapter.setDataList(resourceBean.getCatalogList());
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail request when the fragment is destroyed and drops the entry.
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
    }

    @Override
    public void onGetListFinish(String code, String msg, List<ResourceBean> dataList) {

    }

    @Override
    public void onItemClick(ResourceCatalogSubBean catalogSubBean) {
        // Locked resources allow only the first sub-entry of the first catalog. The check uses
        // reference identity, which holds because the adapter was filled from this same bean's
        // catalog list. If either list is null or empty, the pick is allowed.
        if (isShowPayVip()) {
            List<ResourceCatalogBean> catalogList = resourceBean.getCatalogList();
            if (catalogList != null && catalogList.size() > 0) {
                List microList = catalogList.get(0).getMicroList();
                if (microList != null && microList.size() > 0) {
                    if (microList.get(0) != catalogSubBean) {
                        ToastUtils.show("该资源需要购买或者开通VIP才可选择!");
                        return;
                    }
                }
            }
        }
        // Without a listener the permitted pick is silently dropped.
        if (listener != null) {
            listener.onCatalogChoose(catalogSubBean);
        }
    }

    /**
     * Implemented by the host to receive the chosen catalog sub-entry.
     */
    public interface TimingPlayCatalogListener {
        /**
         * 目录选择回调
         */
        void onCatalogChoose(ResourceCatalogSubBean catalogSubBean);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
