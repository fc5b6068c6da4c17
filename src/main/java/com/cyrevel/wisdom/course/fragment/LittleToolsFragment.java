/*
 * Shows a pull-to-refresh, endlessly scrolling list of resource packages of type "tool", fetched
 * page by page through GetResourcePackageListEntry and shown by a
 * DisciplineResourceListRecyclerAdapter. onResume and the swipe listener reset the list and
 * request page one, while the scroll listener requests the next page when the user scrolls down to
 * the last item. Both paths go through getResourceList, and results come back in onGetListFinish,
 * which clears the loading flags and then appends rows or marks the end of data. Tapping a package
 * opens ResourcePackageIntroduceActivity with the bean attached.
 */
package com.cyrevel.wisdom.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DisciplineResourceListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.course.activity.ResourcePackageIntroduceActivity;
import com.cyrevel.wisdom.entry.GetResourcePackageListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class LittleToolsFragment extends BaseFragment implements View.OnClickListener, GetResourcePackageListEntry.ResourcePackageListListener, DisciplineResourceListRecyclerAdapter.DisciplineResourceAdapterListener {
    /**
     * True while a next-page request is in flight; it blocks further scroll-triggered requests
     * until onGetListFinish resets it.
     */
    private boolean isLoadingMore = false;
    /**
     * True while a first-page reload runs; the touch listener swallows list touches during that
     * time.
     */
    private boolean isRefreshing = false;
    /**
     * Set once the server answers code "-2"; it stops scroll paging until a refresh or resume
     * resets it to false.
     */
    private boolean last = false;

    /**
     * Created lazily in getResourceList and reused for every request; it is cancelled and dropped
     * in onDestroy.
     */
    private GetResourcePackageListEntry getPackageListEntry;

    private DisciplineResourceListRecyclerAdapter adapter;
    /**
     * Accumulates every page received; its last item's page number decides which page is requested
     * next.
     */
    private List<ResourcePackageBean> toolList = new ArrayList<>();
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.resource_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static LittleToolsFragment newInstance() {
        LittleToolsFragment fragment = new LittleToolsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public LittleToolsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;

        // The layout depends on the user type: "teacher" gets the teacher layout and any other
        // value gets the student one, so both layouts must contain the four bound ids. getUserType
        // must not return null here, since equals is called on it.
        if (getUserModule().getUserType().equals("teacher")) {
            rootView = inflater.inflate(
                    R.layout.fragment_teacher_little_tools_layout, null, false);
        } else {
            rootView = inflater.inflate(
                    R.layout.fragment_student_little_tools_layout, null, false);
        }

        // Binding must come before initViews, which uses recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();
        return rootView;
    }

    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DisciplineResourceListRecyclerAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1680E2"));
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    // Clearing the list and pushing it to the adapter empties the screen first, so
                    // getResourceList sees an empty list and asks for page 1.
                    public void onRefresh() {
                        last = false;
                        toolList.clear();
                        adapter.setData(toolList);
                        isRefreshing = true;
                        getResourceList();
                    }
                });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing) {
                    return true;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滑动且最后一个item已显示时才触发加载
                if (linearLayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount() && dy > 0) {
                    Log.d("test", "loading executed");
                    // 如果最后一页数据未刷出，则忽略下拉操作
                    if (isLoadingMore) {
                        Log.d("test", "ignore manually update!");
                    } else {
                        Log.d("test", "下拉刷新");
                        // No further page is fetched once last has been set, which happens when
                        // a response returns code "-2".
                        if (!last) {
                            isLoadingMore = true;
                            getResourceList();
                        }
                    }
                }
            }
        });
    }

    public void getResourceList() {
        if (getPackageListEntry == null) {
            getPackageListEntry = new GetResourcePackageListEntry(getActivity(), this);
        }
        // The loading state is shown for every request, including next-page ones; onGetListFinish
        // hides it again.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        int page = 1;
        // Page 1 is requested when nothing is loaded; otherwise the request is for the last bean's
        // page number plus one, so after beans tagged page 2 the request is for page 3.
        if (toolList == null || toolList.size() == 0) {
            page = 1;
        } else {
            page = toolList.get(toolList.size() - 1).getPageNo() + 1;
        }
        // All filters are empty except the type "tool", with 20 items per page; both numbers are
        // passed as strings.
        getPackageListEntry.getPackageList("", "", "", "", "", "tool", page + "", 20 + "");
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
                // The back arrow hands control to the host activity's back handling.
                getActivity().onBackPressed();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetListFinish(String code, String message, List<ResourcePackageBean> resourcePackageBeanList, String sourceType) {
        // Both flags and the spinner are reset first, whatever the code, so paging and touches
        // resume even after a failure.
        isLoadingMore = false;
        isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        // Code "0" with rows appends them and redraws. With no rows, only the message is toasted
        // and last stays false.
        if (code.equals("0")) {
            if (resourcePackageBeanList == null || resourcePackageBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), message);
            } else {
                toolList.addAll(resourcePackageBeanList);
                adapter.setData(toolList);
            }
        } else if (code.equals("-2")) {
            last = true;
            CommonUtils.showShortToast(getActivity(), message);
        } else {
            //更新失败
            if (toolList == null || toolList.size() == 0) {
                toolList.clear();
                adapter.setData(toolList);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            }
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1. The list is cleared without calling setData, so the old
        // rows stay displayed until onGetListFinish passes the new list to the adapter.
        last = false;
        toolList.clear();
        isRefreshing = true;
        getResourceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The entry is cancelled and released here, which ties its lifetime to the fragment.
        if (getPackageListEntry != null) {
            getPackageListEntry.cancelEntry();
            getPackageListEntry = null;
        }
    }

    @Override
    public void onClickPackage(ResourcePackageBean resourcePackageBean) {
        Bundle bundle = new Bundle();
        // The bean travels under the key "ResourcePackageBean", and the opened activity must read
        // that same key.
        bundle.putParcelable("ResourcePackageBean", resourcePackageBean);
        openActivity(ResourcePackageIntroduceActivity.class, bundle);
    }
}
