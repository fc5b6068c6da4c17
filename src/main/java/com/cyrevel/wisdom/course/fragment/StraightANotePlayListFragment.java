/*
 * Lists a resource's catalog sections in a vertical list that does not scroll by itself. It relays
 * two kinds of item action to a host listener: opening an entry, and opening its practice. The
 * host calls newInstance and setListener, and then, after onCreateView, calls setResourceBean and
 * setDataList. Both of those work on the StraightANotePlayListAdapter that initViews builds. Data
 * flows from the host into the adapter, and events flow back from the adapter callbacks through
 * the listener field.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.StraightANotePlayListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StraightANotePlayListFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;

    private StraightANotePlayListAdapter adapter;
    private StraightANotePlayListListener listener;

    private ResourceBean resourceBean;
    /**
     * Starts as an empty list. setDataList replaces it with the caller's list reference.
     */
    private List<ResourceCatalogBean> localCatalogList = new ArrayList<>();

    public static StraightANotePlayListFragment newInstance() {
        StraightANotePlayListFragment fragment = new StraightANotePlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(StraightANotePlayListListener listener) {
        this.listener = listener;
    }

    /**
     * Turns on VIP mode in the adapter only when getIsVip1 returns 1. Any other value leaves the
     * adapter's VIP setting as it was. resourceBean must be non-null, and the adapter must already
     * exist, which means onCreateView has run.
     */
    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        if (resourceBean.getIsVip1() == 1) {
            adapter.setIsVip(true);
        }
    }

    /**
     * Stores the list and passes the same reference to the adapter. Like setResourceBean, it has
     * to run after initViews has created adapter.
     */
    public void setDataList(List<ResourceCatalogBean> localCatalogList) {
        this.localCatalogList = localCatalogList;
        adapter.setDataList(localCatalogList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout resource as SoundPlayListFragment. Binding comes before
        // initViews because initViews reads recyclerView.
        View view = inflater.inflate(R.layout.fragment_sound_play_list_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }


    private void initViews() {
        // canScrollVertically returns false, which stops the RecyclerView itself from scrolling
        // vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each adapter callback is relayed only when listener is non-null, and it passes along the
        // same ResourceCatalogSubBean the adapter reported.
        adapter = new StraightANotePlayListAdapter(getActivity(), new StraightANotePlayListAdapter.StraightANotePlayListener() {
            @Override
            public void onItemClick(ResourceCatalogSubBean resourceMicroBean) {
                if (listener != null) {
                    listener.onItemClick(resourceMicroBean);
                }
            }

            @Override
            public void onPracticeClick(ResourceCatalogSubBean resourceMicroBean) {
                if (listener != null) {
                    listener.onPracticeClick(resourceMicroBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Hands every click to the inherited onClickViewAnimal helper.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {


        }
    }

    public void bindClick() {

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


    /**
     * Separates opening an entry from opening that entry's practice. Both methods receive the
     * catalog sub-entry that was tapped.
     */
    public interface StraightANotePlayListListener {
        void onItemClick(ResourceCatalogSubBean resourceMicroBean);

        void onPracticeClick(ResourceCatalogSubBean resourceMicroBean);
    }
}
