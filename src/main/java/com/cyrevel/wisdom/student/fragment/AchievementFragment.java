/*
 * Shows a user's achievement levels as a vertical list, loaded for the user id passed to
 * newInstance. onCreate reads the id from the arguments. onCreateView binds the views and starts
 * the request through a GetUserAchievementListEntry that is created on first use.
 * onGetAchievementFinish fills the adapter and stores the list that item clicks are resolved
 * against. Tapping an item hands its bean to the AchievementListener, the back arrow triggers the
 * activity's back press, and onDestroyView cancels the pending request.
 */
package com.cyrevel.wisdom.student.fragment;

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

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.AchievementLevelListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AchievementLevelBean;
import com.cyrevel.wisdom.bean.UserScoreInfoBean;
import com.cyrevel.wisdom.entry.GetUserAchievementListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementFragment extends BaseFragment implements View.OnClickListener, GetUserAchievementListEntry.GetUserAchievementListListener,
        RecycleCommonAdapter.OnItemClickListener, View.OnTouchListener {

    /**
     * Holds the beans from the last successful load; onItemClick indexes into it, so positions
     * line up only while the adapter shows this same list.
     */
    private List<AchievementLevelBean> achievementLevelList = new ArrayList<>();

    ImageView backArrow;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    private AchievementLevelListAdapter adapter;

    private AchievementListener listener;
    private GetUserAchievementListEntry getUserAchievementListEntry;

    /**
     * Stores the id under the key "UserId", which onCreate reads back; fragment arguments are kept
     * when the system re-creates the fragment.
     */
    public static AchievementFragment newInstance(String userId) {
        AchievementFragment fragment = new AchievementFragment();
        Bundle argument = new Bundle();
        argument.putString("UserId", userId);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * Stays "-1" when no "UserId" argument exists; a null id given to newInstance is read back as
     * null and sent by getUserScoreList as the text "null".
     */
    private String userId = "-1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("UserId")) {
                userId = bundle.getString("UserId");
            }
        }
    }

    /**
     * Optional; item clicks do nothing while it is null. Of the interface's three callbacks, this
     * class calls only onOpenAchievementInfoFragment.
     */
    public void setListener(AchievementListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement_layout, null, false);
        view.setOnTouchListener(this);
        // Must run before initViews, which uses recyclerView and emptyView assigned by the
        // binding.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AchievementLevelListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The load starts as soon as the views exist, so every newly created view triggers a fresh
        // request.
        getUserScoreList();
    }

    /**
     * Can be called again to reload; it reuses the entry until onDestroyView cancels and drops it,
     * after which the next call builds a new one. Does nothing while detached from an activity.
     */
    public void getUserScoreList() {
        if (getActivity() == null) {
            return;
        }
        if (getUserAchievementListEntry == null) {
            getUserAchievementListEntry = new GetUserAchievementListEntry(getActivity(), this);
        }
        // The loading state is shown while the request is pending; the finish callback hides it or
        // switches to the empty state.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getUserAchievementListEntry.getUserAchievementList(userId + "");

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request and clears the field so getUserScoreList creates a fresh
        // entry when the view is built again.
        if (getUserAchievementListEntry != null) {
            getUserAchievementListEntry.cancelEntry();
            getUserAchievementListEntry = null;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // pos comes from the adapter and must be a valid index into the stored list; the third
        // row, for example, gives pos 2.
        AchievementLevelBean bean = achievementLevelList.get(pos);
        if (listener != null) {
            listener.onOpenAchievementInfoFragment(bean);
        }
    }

    @Override
    public void onGetAchievementFinish(String flag, String errorMessage, List<AchievementLevelBean> achievementLevelList) {
        // Hidden before the detached check, so the loading indicator is cleared even when the rest
        // of the method is skipped.
        emptyView.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        // "0" marks success; any other flag shows the empty state, a toast and an empty list. A
        // null flag throws here.
        if (flag.equals("0")) {
            // Keeps the same list reference the adapter receives, so click positions resolve to
            // the beans on screen.
            this.achievementLevelList = achievementLevelList;
            adapter.setData(achievementLevelList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), errorMessage);
            adapter.clearData();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //防止事件穿透
        return true;
    }

    /**
     * Callbacks to the owner registered through setListener; each asks it to open another screen
     * with the given data.
     */
    public interface AchievementListener {

        void onOpenUserScoreListFragment(UserScoreInfoBean scoreInfoBean);

        void onOpenAchievementInfoFragment(AchievementLevelBean achievementLevelBean);

        void onOpenAchievementFragment();

    }
}
