/*
 * Shows the upgrade steps of one achievement in a three-column grid, for the AchievementLevelBean
 * passed to newInstance. onCreate restores the bean from the arguments. onCreateView inflates the
 * same layout as the achievement list and binds its views plus a title, then initViews sets the
 * heading and requests the info by the bean's achieve code. On success, the upgrade list of the
 * first returned info item fills the adapter. On failure, the empty state and a toast appear, and
 * onDestroyView cancels the request.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.AchievementUpgradeListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AchievementInfoBean;
import com.cyrevel.wisdom.bean.AchievementLevelBean;
import com.cyrevel.wisdom.entry.GetAchievementInfoListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementInfoFragment extends BaseFragment implements
        View.OnClickListener, GetAchievementInfoListEntry.GetAchievementInfoListListener, View.OnTouchListener {

    private List<AchievementInfoBean> achievementInfoList = new ArrayList<>();

    ImageView backArrow;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    TextView title;
    private AchievementUpgradeListAdapter adapter;

    private GetAchievementInfoListEntry getAchievementInfoListEntry;
    /**
     * Set only from the arguments; getUserScoreList needs it non-null to read the achieve code.
     */
    private AchievementLevelBean achievementLevelBean;

    public static AchievementInfoFragment newInstance(AchievementLevelBean achievementLevelBean) {
        AchievementInfoFragment fragment = new AchievementInfoFragment();
        Bundle argument = new Bundle();
        // Stored under "AchievementLevelBean"; onCreate reads it back with the same key.
        argument.putParcelable("AchievementLevelBean", achievementLevelBean);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("AchievementLevelBean")) {
                achievementLevelBean = bundle.getParcelable("AchievementLevelBean");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement_layout, null, false);
        view.setOnTouchListener(this);
        // Binding must come before initViews, which writes to title and recyclerView.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        title.setText("成就说明");
        // Three items per row: seven upgrades, for example, lay out as rows of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AchievementUpgradeListAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        getUserScoreList();
    }

    /**
     * The entry is created once per view and reused until onDestroyView cancels and clears it.
     * Unlike the level list, no loading state is shown while this request runs.
     */
    public void getUserScoreList() {
        if (getAchievementInfoListEntry == null) {
            getAchievementInfoListEntry = new GetAchievementInfoListEntry(getActivity(), this);
        }
        // Throws if the fragment was created without the bean argument, since achievementLevelBean
        // is then null.
        String achieveCode = achievementLevelBean.getAchieveCode();
        getAchievementInfoListEntry.getAchievementInfoList(achieveCode);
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
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets getUserScoreList build a new entry if the view is created again.
        if (getAchievementInfoListEntry != null) {
            getAchievementInfoListEntry.cancelEntry();
            getAchievementInfoListEntry = null;
        }
    }

    @Override
    public void onGetAchievementInfoFinish(String flag, String errorMessage, List<AchievementInfoBean> achievementInfoListList) {
        // Hidden on every result; only the error branch shows it again, in the empty state.
        emptyView.setVisibility(View.GONE);
        if (flag.equals("0")) {
            this.achievementInfoList = achievementInfoListList;
            // Only element 0 is displayed. A null or empty list, or a null first item, leaves the
            // adapter's earlier data in place and the empty view hidden.
            if (achievementInfoListList != null && !achievementInfoListList.isEmpty() && achievementInfoListList.get(0) != null) {
                adapter.setData(achievementInfoListList.get(0).getUpgradeList());
            }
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
}
