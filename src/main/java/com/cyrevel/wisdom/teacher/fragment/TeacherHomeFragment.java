/*
 * Home screen for a teacher, with six tiles that open the homework, course, schedule, study record
 * and activity screens, plus a prize tile that only shows a toast. When the view is built,
 * ButterKnife fills the view fields and a recommendation request goes out through
 * GetRecommendListEntry, with this fragment as its listener. The reply stores the list and
 * collects the ids of its "topic" items into activeIds. If ActivePopHistoryPreferences does not
 * know any of those ids, the tip is shown. Tapping the activity tile then records every collected
 * id.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.TeacherCourseCatalogActivity;
import com.cyrevel.wisdom.entry.GetRecommendListEntry;
import com.cyrevel.wisdom.preferences.ActivePopHistoryPreferences;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherHomeWorkMainActivity;
import com.cyrevel.wisdom.zxxy.ActiveCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.ScheduleActivity;
import com.cyrevel.wisdom.zxxy.TeacherStudyRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeFragment extends BaseFragment implements View.OnClickListener, GetRecommendListEntry.GetRecommendListListener {

    /**
     * These are the tile views and the tip. TeacherHomeFragment_ViewBinding fills them when
     * onCreateView calls ButterKnife.bind, so they are null before that.
     */
    AutoRelativeLayout teacherHomeHomeworkView;
    AutoRelativeLayout teacherHomeCourseView;
    AutoRelativeLayout scheduleView;
    AutoRelativeLayout studyRecordsView;
    AutoRelativeLayout activityView;
    AutoRelativeLayout prizeView;
    TextView activeTip;

    private GetRecommendListEntry getRecommendListEntry;


    private List<ResourceBean> resourceBeanList = new ArrayList<>();
    /**
     * Holds the ids of the "topic" items in the latest accepted list, as strings.
     * showNewActiveTopicTip rebuilds it, and recordActiveTopicId writes it to preferences.
     */
    private List<String> activeIds = new ArrayList<>();
    /**
     * Set when the latest check found a topic id that preferences do not have yet. It decides
     * whether tapping the activity tile records the ids and hides the tip.
     */
    boolean hasNewTopic = false;


    public static TeacherHomeFragment newInstance() {
        TeacherHomeFragment fragment = new TeacherHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_home_layout, null, false);
        ButterKnife.bind(this, view);
        // Must come after bind, because initViews and bindClick both use the bound fields, and the
        // reply later touches activeTip.
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        getRecommendList();
    }

    public void bindClick() {
        teacherHomeHomeworkView.setOnClickListener(this);
        teacherHomeCourseView.setOnClickListener(this);
        scheduleView.setOnClickListener(this);
        studyRecordsView.setOnClickListener(this);
        activityView.setOnClickListener(this);
        prizeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class's onClickViewAnimal; the per-tile actions are written
        // in the onViewClick override below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.study_record_view:
                openActivity(TeacherStudyRecordActivity.class);
                break;
            case R.id.teacher_home_activity_view:
                // The ids are recorded and the tip hidden only when the last check showed the tip;
                // the activity screen opens either way.
                if (hasNewTopic) {
                    //记录已查看的活动并隐藏小红点
                    recordActiveTopicId();
                    activeTip.setVisibility(View.GONE);
                }
                openActivity(ActiveCenterActivity.class);
                break;
            case R.id.teacher_home_course_view:
                openActivity(TeacherCourseCatalogActivity.class);
                break;
            case R.id.teacher_home_homework_view:
                openActivity(TeacherHomeWorkMainActivity.class);
                break;
            case R.id.teacher_home_prize_view:
                CommonUtils.showShortToast(getActivity(), "敬请期待");
                break;
            case R.id.teacher_home_schedule_view:
                openActivity(ScheduleActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getRecommendListEntry != null) {
            getRecommendListEntry.cancelEntry();
            getRecommendListEntry = null;
        }
    }

    private void getRecommendList() {
        if (getRecommendListEntry == null) {
            getRecommendListEntry = new GetRecommendListEntry(getActivity(), this);
        }
        String userType = getUserModule().getUserType();
        // Asks for the "active" category for this user's type. The ints 1 and 20 are turned into
        // strings with + "" because the entry takes string arguments.
        getRecommendListEntry.getRecommendList("active", "", userType, 1 + "", 20 + "");
    }

    @Override
    public void onGetListFinish(String code, String message, List<ResourceBean> resourceBeanList) {
        // Only a code of "0" with a non-empty list updates state. Errors and empty replies leave
        // the old list, the ids and the tip as they were.
        if (code.equals("0") && resourceBeanList != null && resourceBeanList.size() != 0) {
            this.resourceBeanList = resourceBeanList;

            //显示是否有新的消息小红点
            showNewActiveTopicTip();
        }
    }

    private void showNewActiveTopicTip() {
        // For example, items typed topic, other, topic, where the two topics have ids 7 and 9,
        // give activeIds ["7","9"].
        activeIds.clear();
        for (ResourceBean bean : resourceBeanList) {
            if (bean.getProductType().equals("topic")) {
                activeIds.add(bean.getId() + "");
            }
        }
        // When the reply has no topic, this returns before hasNewTopic is reset, so the flag keeps
        // its previous value and the tip is not touched.
        if (activeIds.size() == 0) {
            return;
        }
        hasNewTopic = false;
        // One unseen id is enough: the loop stops at the first id that hasSameActiveInList reports
        // as absent.
        for (String activeId : activeIds) {
            if (!ActivePopHistoryPreferences.hasSameActiveInList(getActivity(), activeId)) {
                hasNewTopic = true;
                break;
            }
        }
        if (hasNewTopic) {
            activeTip.setVisibility(View.VISIBLE);
            CommonUtils.showShortToast(getActivity(), "有新的活动啦!!!");
        }
    }

    private void recordActiveTopicId() {
        // Stores every collected id, including ones already seen, so a later reply with the same
        // topics finds nothing new.
        for (String activeId : activeIds) {
            ActivePopHistoryPreferences.catchActiveId(getActivity(), activeId);
        }

    }
}
