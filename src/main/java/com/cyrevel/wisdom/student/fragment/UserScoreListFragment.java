/*
 * Shows a user's achievement level and a two-column grid of score records. newInstance stores the
 * UserScoreInfoBean in the arguments, onCreate reads it back, and onCreateView binds the views,
 * fills the level text and progress bar from it, then requests the records with the current user
 * id. While the request runs a loading state covers the list; onGetScoreFinish hides it and hands
 * any non-empty result to the adapter. onDestroyView cancels the entry, and the root view consumes
 * every touch it receives.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.AchievementUserScoreListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserScoreInfoBean;
import com.cyrevel.wisdom.bean.UserScoreRecordBean;
import com.cyrevel.wisdom.entry.GetUserScoreListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class UserScoreListFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, GetUserScoreListEntry.GetUserScoreListListener {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView.
     */
    ImageView backArrow;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    TextView achievementLevel;
    ProgressBar progressBar;
    TextView progressBarText;

    private GetUserScoreListEntry getUserScoreListEntry;
    private AchievementUserScoreListAdapter adapter;

    /**
     * setUserScoreData reads this directly, so the argument set by newInstance must be present.
     */
    private UserScoreInfoBean userScoreInfo;
    /**
     * Last list received from the server; replaced on every success, even with null.
     */
    private List<UserScoreRecordBean> scoreRecordList = new ArrayList<>();

    public static UserScoreListFragment newInstance(UserScoreInfoBean userScoreInfoBean) {
        Bundle args = new Bundle();
        UserScoreListFragment instance = new UserScoreListFragment();
        args.putParcelable("UserScoreInfoBean", userScoreInfoBean);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bean is read only when its key is present; otherwise the field stays null.
            if (arguments.containsKey("UserScoreInfoBean")) {
                userScoreInfo = arguments.getParcelable("UserScoreInfoBean");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_user_score_list_layout, null, false);
        // Set on the root; onTouch returns true, so touches landing on it are consumed rather than
        // passed to views behind this fragment.
        inflate.setOnTouchListener(this);
        ButterKnife.bind(this, inflate);
        initViews();
        bindClick();
        return inflate;
    }

    private void initViews() {
        if (getActivity() == null) {
            return;
        }
        // Fills the header from the argument before the list is set up.
        setUserScoreData();

        // Two columns; records fill left to right, then down.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AchievementUserScoreListAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        getUserScoreList();
    }

    private void setUserScoreData() {
        // Example: max 120 and current 30 fill a quarter of the bar, and the text below reads
        // "30/120".
        progressBar.setMax(userScoreInfo.getMaxScore());
        progressBar.setProgress(userScoreInfo.getCurrScore());

        // Title and topic are joined with a single space.
        achievementLevel.setText(userScoreInfo.getTitle() + " " + userScoreInfo.getTopic());
        progressBarText.setText(userScoreInfo.getCurrScore() + "/" + userScoreInfo.getMaxScore());
    }

    private void getUserScoreList() {
        if (getActivity() == null) {
            return;
        }
        if (getUserScoreListEntry == null) {
            getUserScoreListEntry = new GetUserScoreListEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        // Made visible so the loading state covers the list.
        emptyView.setVisibility(View.VISIBLE);
        // The loading state is shown while the request is running; it is hidden again when the
        // result arrives.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getUserScoreListEntry.getUserScoreList(userId);
    }

    @Override
    public void onGetScoreFinish(String code, String desc, List<UserScoreRecordBean> scoreRecordListBeans) {
        if (getActivity() == null) {
            return;
        }
        // Hidden on every outcome, so a failure or an empty result leaves the list area showing
        // whatever the adapter already holds.
        emptyView.setVisibility(View.GONE);

        if (code.equals("0")) {
            this.scoreRecordList = scoreRecordListBeans;
            // Only a non-empty list reaches the adapter; otherwise its earlier rows stay.
            if (scoreRecordListBeans != null && scoreRecordListBeans.size() != 0) {
                adapter.setData(scoreRecordListBeans);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), desc);
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request; clearing the field makes a later getUserScoreList build a
        // new entry.
        if (getUserScoreListEntry != null) {
            getUserScoreListEntry.cancelEntry();
            getUserScoreListEntry = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks every touch on the root as handled.
        return true;
    }
}
