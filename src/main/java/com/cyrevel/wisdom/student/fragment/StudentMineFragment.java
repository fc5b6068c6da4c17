/*
 * Shows the signed-in student's profile page: a head view, a school and class line, and a menu of
 * eleven rows that each open their own activity. setUserData fills the header from getUserModule
 * when the view is created. It runs again on the next onResume after an UpdateUserInfoEventMessage
 * with what 0 marks the header stale. EventBus registration spans onCreateView to onDestroyView.
 * Row clicks are passed to BaseFragment's onClickViewAnimal, while onViewClick maps each row id to
 * its activity.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.StudentHeadLogoView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.student.activity.StudentCardHolderActivity;
import com.cyrevel.wisdom.student.activity.StudentGrowthWorldActivity;
import com.cyrevel.wisdom.student.activity.StudentShareForPresentsActivity;
import com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity;
import com.cyrevel.wisdom.student.activity.StudentWrongCollectionActivity;
import com.cyrevel.wisdom.zxxy.BrowseHistoryActivity;
import com.cyrevel.wisdom.zxxy.LocalFileActivity;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.ScheduleActivity;
import com.cyrevel.wisdom.zxxy.SettingActivity;
import com.cyrevel.wisdom.zxxy.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentMineFragment extends BaseFragment implements View.OnClickListener {
    public static StudentMineFragment newInstance() {
        StudentMineFragment fragment = new StudentMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.student_head_view)
    StudentHeadLogoView studentHeadView;
    @BindView(R.id.class_info_text)
    TextView classInfoText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.class_info_view)
    AutoRelativeLayout classInfoView;
    @BindView(R.id.end_date_view)
    AutoRelativeLayout endDateView;
    @BindView(R.id.growth_world_view)
    AutoRelativeLayout growthWorldView;
    @BindView(R.id.history_browse_view)
    AutoRelativeLayout historyBrowseView;
    @BindView(R.id.local_resource_view)
    AutoRelativeLayout localResourceView;
    @BindView(R.id.member_center_view)
    AutoRelativeLayout memberView;
    @BindView(R.id.setting_view)
    AutoRelativeLayout settingView;
    @BindView(R.id.study_record_view)
    AutoRelativeLayout studyRecordView;
    @BindView(R.id.wrong_collection_view)
    AutoRelativeLayout wrongCollectionView;

    @BindView(R.id.card_holder_view)
    AutoRelativeLayout cardHolderView;

    @BindView(R.id.schedule_view)
    AutoRelativeLayout scheduleView;

    @BindView(R.id.share_view)
    AutoRelativeLayout shareView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Rebuilds the header only if an update event has arrived since the last rebuild, then clears
     * the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            setUserData();
            needRefresh = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_mine_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so update events set needRefresh only
        // while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        setUserData();
    }

    /**
     * Rebuilds the header text from the current user module: the school name, then a newline and
     * the class name, each only when non-empty. School A with class B gives A, a newline, B; a
     * class alone gives a leading newline; neither gives an empty string. The head view is updated
     * first through its own no-argument setUserModule.
     */
    public void setUserData() {
        studentHeadView.setUserModule();
        UserModule userModule = getUserModule();
        String infoStr = "";
        if (!TextUtils.isEmpty(userModule.getSchoolName())) {
            infoStr += userModule.getSchoolName();
        }
        if (userModule.getClassName() != null && !TextUtils.isEmpty(userModule.getClassName())) {
            infoStr = infoStr + "\n" + userModule.getClassName();
        }
        classInfoText.setText(infoStr);
    }

    /**
     * Eleven rows are wired here, and each has a matching case in onViewClick; a row added to one
     * must be added to the other.
     */
    public void bindClick() {
        localResourceView.setOnClickListener(this);
        historyBrowseView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        scheduleView.setOnClickListener(this);
        studyRecordView.setOnClickListener(this);
        wrongCollectionView.setOnClickListener(this);
        growthWorldView.setOnClickListener(this);
        classInfoView.setOnClickListener(this);
        memberView.setOnClickListener(this);
        cardHolderView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Each id opens one activity with no extras; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.local_resource_view:
                openActivity(LocalFileActivity.class);
                break;
            case R.id.history_browse_view:
                openActivity(BrowseHistoryActivity.class);
                break;
            case R.id.setting_view:
                openActivity(SettingActivity.class);
                break;
            case R.id.share_view:
                openActivity(StudentShareForPresentsActivity.class);
                break;
            case R.id.member_center_view:
                openActivity(MemberCenterActivity.class);
                break;
            case R.id.class_info_view:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.growth_world_view:
                openActivity(StudentGrowthWorldActivity.class);
                break;
            case R.id.wrong_collection_view:
                openActivity(StudentWrongCollectionActivity.class);
                break;
            case R.id.study_record_view:
                openActivity(StudentStudyRecordActivity.class);
                break;
            case R.id.card_holder_view:
                openActivity(StudentCardHolderActivity.class);
                break;
            case R.id.schedule_view:
                openActivity(ScheduleActivity.class);
                break;
        }
    }

    /**
     * Set by the event subscriber on the main thread and read by onResume, so several updates
     * while paused cause only one rebuild.
     */
    private boolean needRefresh = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUserInfoEventBus(UpdateUserInfoEventMessage updateUserInfoEventMessage) {
        if (updateUserInfoEventMessage.getWhat() == 0) {
            needRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so no events arrive after the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
