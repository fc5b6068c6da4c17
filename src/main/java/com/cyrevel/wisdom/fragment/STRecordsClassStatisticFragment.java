/*
 * Shows per-topic statistics for one class and source in a three-column grid. newInstance puts
 * classId and sourceId into the arguments and onCreate reads them back. onCreateView binds the
 * views, sets up the grid and adapter, and at once requests the statistics through
 * GetMicroItemStatListEntry. The result comes back in onGetListFinish, which either fills the
 * adapter or shows the empty state with a toast, and onDestroyView cancels the request entry.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.STTopicStatisticRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.TopicStatisticBean;
import com.cyrevel.wisdom.entry.GetMicroItemStatListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class STRecordsClassStatisticFragment extends BaseFragment implements View.OnClickListener, GetMicroItemStatListEntry.GetMicroItemStatListListener {

    /**
     * Left package-private so the generated view binding can assign these fields.
     */
    ImageView backArrow;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    private STTopicStatisticRecyclerAdapter adapter;
    private GetMicroItemStatListEntry getMicroItemStatListEntry;

    /**
     * Empty strings are sent to the request when the arguments lack either key.
     */
    private String classId = "";
    private String sourceId = "";

    private List<TopicStatisticBean> topicStatisticList = new ArrayList<>();

    public static STRecordsClassStatisticFragment newInstance(String classId, String sourceId) {
        STRecordsClassStatisticFragment fragment = new STRecordsClassStatisticFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("sourceId", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("classId")) {
            classId = bundle.getString("classId");
        }
        if (bundle != null && bundle.containsKey("sourceId")) {
            sourceId = bundle.getString("sourceId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_records_class_statistic_layout, null, false);
        // Must run before initViews and bindClick, which use the bound fields; without it they
        // would be null.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        // Three columns per row, so seven topics fill two full rows and one cell of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new STTopicStatisticRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // A new request goes out every time the view is created.
        getMicroItemStatList();
    }

    public void getMicroItemStatList() {
        // The entry is created lazily and reused; onDestroyView nulls it, so a recreated view gets
        // a fresh one.
        if (getMicroItemStatListEntry == null) {
            getMicroItemStatListEntry = new GetMicroItemStatListEntry(getActivity(), this);
        }
        // The empty view stays visible in its loading state until onGetListFinish runs.
        emptyView.setVisibility(View.VISIBLE);
        // RecycleLoding shows while loading; RecycleEmpty is used below for empty or failed results.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getMicroItemStatListEntry.getMicroItemStatList(classId, sourceId);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is handed to the base class's onClickViewAnimal; the action for each view
        // sits in onViewClick below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running and drops the entry once the views are gone.
        if (getMicroItemStatListEntry != null) {
            getMicroItemStatListEntry.cancelEntry();
            getMicroItemStatListEntry = null;
        }
    }

    @Override
    public void onGetListFinish(String code, String message, List<TopicStatisticBean> topicStatisticBeanList) {
        // Hidden first, then shown again only in the empty and failure branches.
        emptyView.setVisibility(View.GONE);
        // "0" marks success; code must not be null, since equals is called on it.
        if (code.equals("0")) {
            // A null list and an empty list are handled alike: the empty state, a fixed toast and
            // a cleared adapter.
            if (topicStatisticBeanList == null || topicStatisticBeanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), "暂无统计数据");
                adapter.clearData();
            } else {
                // Keeps the same list object the adapter now shows.
                topicStatisticList = topicStatisticBeanList;
                adapter.setData(topicStatisticBeanList);

            }
        } else {
            // Any other code shows the empty state with the message returned by the request and
            // clears earlier data.
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), message);
            adapter.clearData();
        }
    }
}
