/*
 * Shows a vertical list of audio catalog entries and reports a tap on an entry to a listener
 * supplied by the host. The host creates it with newInstance and sets a SoundPlayListListener.
 * Once the view exists, the host pushes data into the SoundPlayListAdapter through setSoundList,
 * setResId and setPlayingPosition. The adapter exists only after onCreateView has run initViews,
 * so those setters depend on that order. An item tap travels from the adapter through the
 * anonymous callback to the listener field.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.SoundPlayListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, and used only in initViews.
     */
    RecyclerView recyclerView;

    private SoundPlayListAdapter soundPlayListAdapter;
    private SoundPlayListListener listener;

    private boolean needPay;

    /**
     * setSoundList replaces this by reference, and the same list instance is handed to the
     * adapter.
     */
    private List<ResourceCatalogSubBean> soundList = new ArrayList<>();

    public static SoundPlayListFragment newInstance() {
        SoundPlayListFragment fragment = new SoundPlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SoundPlayListListener listener) {
        this.listener = listener;
    }

    /**
     * Requires onCreateView to have run, because soundPlayListAdapter stays null until initViews
     * creates it. needPay is passed on to the adapter's setListen.
     */
    public void setSoundList(List<ResourceCatalogSubBean> soundList, boolean needPay) {
        this.soundList = soundList;
        soundPlayListAdapter.setDataList(soundList);
        soundPlayListAdapter.setListen(needPay);
    }

    /**
     * Delegates straight to the adapter, so it has the same rule as setSoundList: the view must
     * already have been created.
     */
    public void setResId(int resId) {
        soundPlayListAdapter.setResId(resId);
    }

    /**
     * Forwards the bean to the adapter, which uses it to mark the entry now playing. It needs the
     * adapter to exist.
     */
    public void setPlayingPosition(ResourceCatalogSubBean tempBean){
        soundPlayListAdapter.setPlayingPosition(tempBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container. Binding has to come before initViews, because
        // initViews reads recyclerView.
        View view = inflater.inflate(R.layout.fragment_sound_play_list_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // An item click is forwarded only when a listener is set, so a tap before setListener is
        // dropped. Long clicks are ignored.
        soundPlayListAdapter = new SoundPlayListAdapter(getActivity(), new SoundPlayListAdapter.SoundBookPlayListener() {
            @Override
            public void onItemClick(ResourceCatalogSubBean resourceSoundBean) {
                if (listener != null) {
                    listener.onSoundPlay(resourceSoundBean);
                }
            }

            @Override
            public void onItemLongClick(ResourceCatalogSubBean resourceSoundBean) {

            }
        });
        recyclerView.setAdapter(soundPlayListAdapter);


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
     * The host implements this to learn which entry the user picked to play.
     */
    public interface SoundPlayListListener {
        void onSoundPlay(ResourceCatalogSubBean resourceSoundBean);
    }
}
