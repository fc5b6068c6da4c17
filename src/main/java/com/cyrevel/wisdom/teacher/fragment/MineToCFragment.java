/*
 * Builds the consumer-facing "mine" page. It shows the photo, name, school, class, a VIP badge and
 * a teacher-verification banner, all taken from the user module. onCreateView binds the views,
 * registers with EventBus, sets up the page and attaches click handlers; onDestroyView
 * unregisters. Pull-to-refresh sets isRefresh and asks for fresh user info. uploadUserInfoEventBus
 * then redraws the page and ends the refresh when an UpdateUserInfoEventMessage with what 0
 * arrives. Three rows are gated behind needOpenVip.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.mine.MyResourceSubCollectionActivity;
import com.cyrevel.wisdom.mine.WrongCollectionActivity;
import com.cyrevel.wisdom.student.activity.StudentShareForPresentsActivity;
import com.cyrevel.wisdom.teacher.activity.TeacherIdentifyActivity;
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

public class MineToCFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.user_photo)
    SimpleDraweeView userPhoto;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_class)
    TextView userClass;

    @BindView(R.id.user_school)
    TextView userSchool;

    @BindView(R.id.setting_view)
    AutoRelativeLayout settingView;

    @BindView(R.id.local_file_view)
    AutoRelativeLayout localFileView;

    @BindView(R.id.history_browse_view)
    AutoRelativeLayout historyBrowseView;

    @BindView(R.id.my_collection_view)
    AutoRelativeLayout myCollectionView;

    @BindView(R.id.teacher_identify_view)
    AutoRelativeLayout teacherIdentifyView;

    @BindView(R.id.teacher_identify_text)
    TextView identifyText;

    @BindView(R.id.teacher_identify_sign)
    ImageView identifySign;

    @BindView(R.id.member_vip_sign)
    ImageView vipSign;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True only between a pull-to-refresh starting and the next what-0 event. This way
     * finishRefresh is called only for a refresh this page began.
     */
    private boolean isRefresh = false;

    public static MineToCFragment newInstance() {
        MineToCFragment fragment = new MineToCFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_toc_layout, null, false);
        ButterKnife.bind(this, view);
        // Registration happens once per created view and is matched by the unregister in
        // onDestroyView. This lets a recreated view register again without duplication.
        EventBus.getDefault().register(this);
        initViews();
        bindClick(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fitSystemWindows(view, R.id.rel_action_bar);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The VIP badge is shown only for getIsVip() == 1. Students get the class name. Other user
     * types go through the check-status branches, where a value other than -1, 0, 1 or 2 leaves
     * the banner as it was.
     */
    public void setUserData() {
        String logoUrl = getUserModule().getLogoUrl();
        ImageLoader.loadImage(userPhoto, logoUrl);
        userName.setText(getUserModule().getUserName());
        userSchool.setText(getUserModule().getSchoolName());
        if (getUserModule().getIsVip() == 1) {
            vipSign.setVisibility(View.VISIBLE);
        } else {
            vipSign.setVisibility(View.GONE);
        }

        if (getUserModule().getUserType().equals("student")) {
            userClass.setText(getUserModule().getClassName());
        } else {
            // For -1 the banner is shown and recoloured, but its text is left as it was.
            if (getUserModule().getCheckStatus() == -1) {
                teacherIdentifyView.setVisibility(View.VISIBLE);
                teacherIdentifyView.setBackgroundColor(Color.parseColor("#44ACF0"));
            } else if (getUserModule().getCheckStatus() == 0) {
                teacherIdentifyView.setVisibility(View.VISIBLE);
                teacherIdentifyView.setBackgroundColor(Color.parseColor("#FCB353"));
                identifyText.setText("审核中，请耐心等待");
            } else if (getUserModule().getCheckStatus() == 1) {
                teacherIdentifyView.setVisibility(View.GONE);
                identifySign.setVisibility(View.VISIBLE);
            } else if (getUserModule().getCheckStatus() == 2) {
                teacherIdentifyView.setVisibility(View.VISIBLE);
                identifyText.setText("审核未通过，请重新提交认证信息");
                teacherIdentifyView.setBackgroundColor(Color.parseColor("#F87860"));
            }
        }
    }

    /**
     * Hides the class label only for "teacher". Any other type, including one that setUserData
     * does not treat as "student", shows the label with the class name.
     */
    private void initViews() {
        if (getUserModule().getUserType().equals("teacher")) {
            userClass.setVisibility(View.GONE);
        } else {
            userClass.setText(getUserModule().getClassName());
            userClass.setVisibility(View.VISIBLE);
        }
        setUserData();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the request, so the event handler can tell that this
                // refresh needs finishing.
                isRefresh = true;
                updateUserInformation();
            }
        });
    }

    /**
     * Six rows come from bound fields. The four found by id below have no fields and are looked up
     * on the root passed in from onCreateView.
     */
    public void bindClick(View view) {
        userPhoto.setOnClickListener(this);
        localFileView.setOnClickListener(this);
        historyBrowseView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        myCollectionView.setOnClickListener(this);
        teacherIdentifyView.setOnClickListener(this);
        view.findViewById(R.id.member_center_view).setOnClickListener(this);
        view.findViewById(R.id.schedule_view).setOnClickListener(this);
        view.findViewById(R.id.share_view).setOnClickListener(this);
        view.findViewById(R.id.wrong_collection_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.user_photo:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.member_center_view:
                openActivity(MemberCenterActivity.class);
                break;
            case R.id.schedule_view:
                openActivity(ScheduleActivity.class);
                break;
            case R.id.share_view:
                openActivity(StudentShareForPresentsActivity.class);
                break;
            case R.id.wrong_collection_view:
                openActivity(WrongCollectionActivity.class);
                break;
            case R.id.setting_view:
                openActivity(SettingActivity.class);
                break;
            case R.id.local_file_view:
                // needOpenVip shows the VIP dialog and returns true when the user lacks access, so
                // the screen opens only when it returns false.
                if (!needOpenVip()) {
                    openActivity(LocalFileActivity.class);
                }
                break;
            case R.id.history_browse_view:
                if (!needOpenVip()) {
                    openActivity(BrowseHistoryActivity.class);
                }
                break;
            case R.id.my_collection_view:
                if (!needOpenVip()) {
                    openActivity(MyResourceSubCollectionActivity.class);
                }
                break;
            // Only teachers whose status is -1 or 2 can open the verification screen; for status 0
            // a tap does nothing.
            case R.id.teacher_identify_view:
                if (getUserModule().getUserType().equals("teacher")) {
                    if (getUserModule().getCheckStatus() == -1 || getUserModule().getCheckStatus() == 2) {
                        //审核未通过，或未提交
                        openActivity(TeacherIdentifyActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Returns true, after showing the dialog, when isCircleOpen() is false; callers then skip
     * opening their screen.
     */
    private boolean needOpenVip() {
        if (!getUserModule().isCircleOpen()) {
            showVipDialog("开通VIP后才可使用!");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUserInfoEventBus(UpdateUserInfoEventMessage message) {
        // Only messages with what 0 are handled. Any other value is ignored, and a pending refresh
        // keeps spinning.
        if (message.getWhat() == 0) {
            // The flag is reset before finishing, so later what-0 events redraw the page without
            // calling finishRefresh again.
            if (isRefresh) {
                isRefresh = false;
                refreshLayout.finishRefresh();
            }
            setUserData();
        }
    }
}
