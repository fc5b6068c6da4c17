/*
 * Shows resources fetched for the current user's id in a three-column grid, with pull-to-refresh
 * and load-more, page by page through GetProductLoverListEntry. Both gestures and every onResume
 * call getProductLoverList. isRefresh tells that method and the callback whether to start again at
 * page 1 or to append the next page. onGetListFinish merges each page into collectList, which is
 * the list handed to the adapter and read by onItemClick, so grid positions index straight into
 * it. Tapping an item opens it, unless it is VIP-only and not paid for, in which case the user
 * gets a VIP prompt or a toast.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetProductLoverListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceCollectionFragment extends BaseFragment implements View.OnClickListener, GetProductLoverListEntry.ProductLoverListListener, RecycleCommonAdapter.OnItemClickListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.resource_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    private ResourceGridRecyclerAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private GetProductLoverListEntry getProductLoverListEntry;

    /**
     * Holds every page received since the last refresh. It is cleared only when a refresh response
     * arrives, and the page number of its last item decides which page load-more asks for next.
     */
    private List<ResourceBean> collectList = new ArrayList<>();
    /**
     * True means the pending request and its response belong to a refresh, which asks for page 1
     * and replaces the list. False means a load-more that appends.
     */
    private boolean isRefresh = false;

    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;

    public static ResourceCollectionFragment newInstance() {
        ResourceCollectionFragment fragment = new ResourceCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ResourceCollectionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_resource_collection_layout, null, false);
        // Must run before initViews and bindClick, because both use the bound view fields.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ResourceGridRecyclerAdapter(getActivity(), true);
        adapter.setOnItemClickListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getProductLoverList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                getProductLoverList();
            }
        });
        // When getIsAuthorize() returns 1 the back arrow is hidden, so the screen has no
        // in-fragment way back.
        if (getUserModule().getIsAuthorize() == 1) {
            backArrow.setVisibility(View.GONE);
        }

    }


    /**
     * Requests up to 20 items for the current user's id. The entry is created lazily and reused,
     * and is built again if onDestroy has cleared it.
     */
    public void getProductLoverList() {
        if (getProductLoverListEntry == null) {
            getProductLoverListEntry = new GetProductLoverListEntry(getActivity(), this);
        }
        int pageNo = 1;
        // Load-more continues after the page stored on the last received item: if that item holds
        // page 2, pageNo becomes 1 + 2 = 3. A refresh or an empty list asks for page 1.
        if (!isRefresh && collectList != null && collectList.size() != 0) {
            pageNo += collectList.get(collectList.size() - 1).getPageNo();
        }

        getProductLoverListEntry.getProductLoverList(getUserModule().getUserId() + "", pageNo, 20);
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
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Ends the spinner that matches isRefresh before looking at the result, so the header or
     * footer stops even when the request failed.
     */
    @Override
    public void onGetListFinish(String code, String msg, List<ResourceBean> resourceBeans) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // The old items are dropped only when the refresh response arrives, so the grid keeps
            // showing them while the request is in flight.
            collectList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            // An empty successful page keeps the items already shown and only toasts the message.
            // The grid is emptied only when nothing was loaded before.
            if (resourceBeans == null || resourceBeans.size() == 0) {
                if (collectList == null || collectList.size() == 0) {
                    adapter.setData(new ArrayList<ResourceBean>());
                }
                CommonUtils.showShortToast(getActivity(), msg);
            } else {
                collectList.addAll(resourceBeans);
                adapter.setData(collectList);
            }
        } else {

            // A failed request shows the empty-state view only when there is nothing to display.
            // With items already on screen, the failure leaves them in place and shows no message.
            if (collectList == null || collectList.size() == 0) {
                collectList.clear();
                adapter.setData(new ArrayList<ResourceBean>());
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), msg);
            }
        }
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Stops before get() below when collectList has no item at this position.
        if (collectList == null || collectList.size() <= position) {
            return;
        }
        ResourceBean resourceBean = collectList.get(position);
        // The types savant, sound and microclass open regardless of the VIP flags. Every other
        // type is gated by getIsVip1 and getPayVip.
        if (resourceBean.getProductType().equals("savant")
                || resourceBean.getProductType().equals("sound")
                || resourceBean.getProductType().equals("microclass")) {
            ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
        } else {
            if (resourceBean.getIsVip1() == 1) {
                if (resourceBean.getPayVip() == 1) {
                    ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
                } else {
                    // Students get a dialog offering VIP. Any other user type only gets a toast.
                    if (getUserModule().getUserType().equals("student")) {
                        showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                    } else {
                        CommonUtils.showShortToast(getActivity(), "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                    }
                }
            } else {
                ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 and discards load-more progress, so the grid shows fresh
        // server data whenever the fragment comes back.
        isRefresh = true;
        getProductLoverList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request through the entry and drops it. getProductLoverList would
        // build a new entry if it were called again.
        if (getProductLoverListEntry != null) {
            getProductLoverListEntry.cancelEntry();
            getProductLoverListEntry = null;
        }
    }
}
