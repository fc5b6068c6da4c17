/*
 * Hosts a vertical list of a resource's catalog entries through MicroClassPlayListAdapter and
 * relays item events to a MicroClassPlayListListener. The host sets the listener, data, resource
 * and playing item from outside. Item clicks become onVideoPlay and practice taps become
 * onPracticeClick, while long clicks are ignored. The adapter exists only after onCreateView, so
 * setResourceBean, setDataList and setPlayingPosition need the view to be created, whereas
 * setOnItemMenuClickListener and notifyDataChange can also be called before.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.MicroClassPlayListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MicroClassPlayListFragment extends BaseFragment implements View.OnClickListener {
    private MicroClassPlayListAdapter adapter;
    private ResourceBean resourceBean;
    private List<ResourceCatalogBean> localCatalogList = new ArrayList<>();

    /**
     * The menu listener is held here so it can be set before the adapter exists; initViews applies
     * it once the adapter is built.
     */
    private MicroClassPlayListAdapter.OnClickMenuListener onItemMenuClickListener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * May be null; each adapter callback checks it before forwarding.
     */
    private MicroClassPlayListListener listener;

    public static MicroClassPlayListFragment newInstance() {
        MicroClassPlayListFragment fragment = new MicroClassPlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MicroClassPlayListFragment() {
        // Required empty public constructor
    }

    public void setListener(MicroClassPlayListListener listener) {
        this.listener = listener;
    }

    /**
     * A purchased resource puts the adapter in tab state 1. Otherwise a VIP-1 flag gives state 0,
     * and with neither flag the state is left unchanged.
     */
    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        if (resourceBean.getIsPurchase() == 1) {
            adapter.setResourceTabState(1);
        } else if (resourceBean.getIsVip1() == 1) {
            adapter.setResourceTabState(0);
        }
    }

    /**
     * Replaces the held list reference and passes that same list to the adapter.
     */
    public void setDataList(List<ResourceCatalogBean> localCatalogList) {
        this.localCatalogList = localCatalogList;
        adapter.setDataList(localCatalogList);
    }

    public void setPlayingPosition(ResourceCatalogSubBean tempBean) {
        adapter.setPlayingPosition(tempBean);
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
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MicroClassPlayListAdapter(getActivity(), new MicroClassPlayListAdapter.MicroVideoPlayListener() {
            @Override
            public void onItemClick(ResourceCatalogSubBean resourceMicroBean) {
                if (listener != null) {
                    listener.onVideoPlay(resourceMicroBean);
                }
            }

            @Override
            public void onMircoPractice(ResourceCatalogSubBean resourceMicroBean) {
                if (listener != null) {
                    listener.onPracticeClick(resourceMicroBean);
                }
            }

            // Long clicks are accepted and dropped.
            @Override
            public void onItemLongClick(ResourceCatalogSubBean resourceMicroBean) {
            }
        });
        // Applies a menu listener that was set before the view existed.
        if (onItemMenuClickListener != null) {
            adapter.setOnClickMenuListener(onItemMenuClickListener);
        }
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

    /**
     * Works before or after onCreateView: without an adapter the listener is only stored, and
     * initViews applies it later.
     */
    public void setOnItemMenuClickListener(MicroClassPlayListAdapter.OnClickMenuListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
        if (adapter != null) {
            adapter.setOnClickMenuListener(onItemMenuClickListener);
        }
    }

    /**
     * Does nothing until the adapter exists; after that it asks the adapter to redraw all rows.
     */
    public void notifyDataChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface MicroClassPlayListListener {
        void onVideoPlay(ResourceCatalogSubBean resourceMicroBean);

        void onPracticeClick(ResourceCatalogSubBean resourceMicroBean);
    }
}
