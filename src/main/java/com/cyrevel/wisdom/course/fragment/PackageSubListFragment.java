/*
 * Shows a three-column grid of resources with PackageSubRecyclerAdapter and reports a tapped
 * resource to a PackageSubListListener. The host supplies the list through setDataList after the
 * view exists. The click handler looks up the bean by position in that same list, so the adapter
 * and the field must hold the same data. setNeedPurchase has no effect until onCreateView has
 * created the adapter.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.PackageSubRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PackageSubListFragment extends BaseFragment implements View.OnClickListener {
    private PackageSubRecyclerAdapter adapter;
    private ResourceBean resourceBean;
    /**
     * Starts empty and is replaced by setDataList; item clicks index into it.
     */
    private List<ResourceBean> resourceList = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * May be null; a click is reported only when it is set.
     */
    private PackageSubListListener listener;

    public static PackageSubListFragment newInstance() {
        PackageSubListFragment fragment = new PackageSubListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PackageSubListFragment() {
        // Required empty public constructor
    }

    public void setListener(PackageSubListListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect before onCreateView, because the flag is not stored for later.
     */
    public void setNeedPurchase(boolean needPurchase) {
        if (adapter != null) {
            adapter.setNeedPurchase(needPurchase);
        }
    }

    /**
     * Requires onCreateView to have run, because the adapter is used directly without a null
     * check.
     */
    public void setDataList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
        adapter.setData(resourceList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sound_play_list_layout, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();
        return rootView;
    }

    private void initViews() {
        // Three items per row.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Disabling nested scrolling leaves scroll handling to any enclosing scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PackageSubRecyclerAdapter(getActivity());
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos is an adapter position looked up in resourceList, so the adapter must show
                // this list in the same order.
                ResourceBean bean = resourceList.get(pos);
                if (listener != null) {
                    listener.onResourceClick(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {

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
    }


    public interface PackageSubListListener {
        void onResourceClick(ResourceBean resourceBean);
    }
}
