/*
 * Groups one class's students by record status, builds an ordered student list and a count summary
 * for a task, and shows them in a list. setTaskInfoBean and setCurrentClass feed the data;
 * setCurrentClass runs the grouping, the summary text and the adapter update in that order. It
 * writes to bound views and reads taskInfoBean, so the view must exist and the task must be set
 * first. A notification row is shown when students with status 2 or status 0 exist. Tapping it
 * passes those two groups to OneKeyNotificationActivity, and student taps are forwarded to the
 * listener.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.StudentHomeworkStateListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkStateBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.structure.study.OneKeyNotificationActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentHomeworkStateListFragment extends BaseFragment implements View.OnClickListener, StudentHomeworkStateListRecyclerAdapter.StudentStateListener {


    TextView completeState;
    TextView stateText;
    RecyclerView studentRecyclerView;
    RelativeLayout mRLNoti;

    private StudentHomeworkStateListRecyclerAdapter studentAdapter;

    private ClassInfoBean currentClass;
    private List<HomeworkStateBean> homeworkStateList = new ArrayList<>();
    /**
     * The adapter receives this same list object, which is cleared and refilled on every
     * setCurrentClass call.
     */
    private List<HKStudentBean> studentList = new ArrayList<>();

    /**
     * Summary such as " 待批:2 完成:1", rebuilt from "" on each grouping.
     */
    private String studentStateString = "";

    private HomeworkTaskInfoBean taskInfoBean;

    private HomeworkStateListFragmentListener listener;

    /**
     * Kept as fields so the notification click can read the status 0 and status 2 groups; they
     * stay null until the first setCurrentClass.
     */
    private HomeworkStateBean stateBean0;//未做
    private HomeworkStateBean stateBean2;//订正


    public void setListener(HomeworkStateListFragmentListener listener) {
        this.listener = listener;
    }

    public static StudentHomeworkStateListFragment newInstance() {
        StudentHomeworkStateListFragment fragment = new StudentHomeworkStateListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * May be called before or after the view exists; initViews passes a stored bean to the adapter
     * it creates later.
     */
    public void setTaskInfoBean(HomeworkTaskInfoBean taskInfoBean) {
        this.taskInfoBean = taskInfoBean;
        if (studentAdapter != null) {
            studentAdapter.setTaskInfoBean(taskInfoBean);
        }
    }

    /**
     * Each call regroups the whole class and replaces the displayed list.
     */
    public void setCurrentClass(ClassInfoBean currentClass) {
        this.currentClass = currentClass;
        showClassStudents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_homework_state_list_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        // Hidden until a grouping finds students with status 2 or status 0.
        mRLNoti.setVisibility(View.GONE);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studentRecyclerView.setLayoutManager(gridLayoutManager);
        studentAdapter = new StudentHomeworkStateListRecyclerAdapter(getActivity(), this);
        if (taskInfoBean != null) {
            studentAdapter.setTaskInfoBean(taskInfoBean);
        }
        studentRecyclerView.setAdapter(studentAdapter);

    }

    private void showClassStudents() {
        initClassStudentStateList();
        initStudentStateText();
        if (studentAdapter != null) {
            studentAdapter.setData(studentList);
        }
    }

    private void initClassStudentStateList() {
        // Fresh beans on every call keep counts from an earlier class from adding up.
        stateBean0 = new HomeworkStateBean(0);
        HomeworkStateBean stateBean1 = new HomeworkStateBean(1);
        stateBean2 = new HomeworkStateBean(2);
        HomeworkStateBean stateBean3 = new HomeworkStateBean(3);

        for (HKStudentBean studentBean : currentClass.getStudentList()) {

            // Students whose status is not 0 to 3 land in no group and appear nowhere.
            if (studentBean.getRecordStatus() == 0) {
                stateBean0.getStudentList().add(studentBean);
            } else if (studentBean.getRecordStatus() == 1) {
                stateBean1.getStudentList().add(studentBean);
            } else if (studentBean.getRecordStatus() == 2) {
                stateBean2.getStudentList().add(studentBean);
            } else if (studentBean.getRecordStatus() == 3) {
                stateBean3.getStudentList().add(studentBean);
            }
        }
        // The lists are cleared only after grouping, so the same list objects are refilled for the
        // adapter.
        homeworkStateList.clear();
        studentList.clear();
        studentStateString = "";
        mRLNoti.setVisibility(View.GONE);
        //待批
        if (stateBean1.getStudentList() != null && stateBean1.getStudentList().size() != 0) {
            // Groups are appended in the order 1, 2, 3, 0. For statuses 1, 1, 3, 0 the text
            // becomes " 待批:2 完成:1 未做:1", the list shows the two status 1 students first, and the
            // row is shown because of status 0.
            homeworkStateList.add(stateBean1);
            studentList.addAll(stateBean1.getStudentList());
            studentStateString = studentStateString + " 待批:" + stateBean1.getStudentList().size();
        }
        //订正
        if (stateBean2.getStudentList() != null && stateBean2.getStudentList().size() != 0) {
            homeworkStateList.add(stateBean2);
            studentList.addAll(stateBean2.getStudentList());
            studentStateString = studentStateString + " 订正:" + stateBean2.getStudentList().size();
            // The row is shown if either the status 2 group or the status 0 group is non-empty.
            mRLNoti.setVisibility(View.VISIBLE);
        }

        //完成
        if (stateBean3.getStudentList() != null && stateBean3.getStudentList().size() != 0) {
            homeworkStateList.add(stateBean3);
            studentList.addAll(stateBean3.getStudentList());
            studentStateString = studentStateString + " 完成:" + stateBean3.getStudentList().size();
        }


        //未做
        if (stateBean0.getStudentList() != null && stateBean0.getStudentList().size() != 0) {
            homeworkStateList.add(stateBean0);
            studentList.addAll(stateBean0.getStudentList());
            studentStateString = studentStateString + " 未做:" + stateBean0.getStudentList().size();
            mRLNoti.setVisibility(View.VISIBLE);
        }

    }

    public void initStudentStateText() {
        // completeState is shown only for task types "oral" and "written"; this needs taskInfoBean
        // to be set.
        if (taskInfoBean.getTaskType().equals("oral") || taskInfoBean.getTaskType().equals("written")) {
            completeState.setVisibility(View.VISIBLE);
        } else {
            completeState.setVisibility(View.GONE);
        }
        stateText.setText(studentStateString);
    }


    public void bindClick() {

    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Only the notification row is handled; it is the one view wired to onClick.
        if (v.getId() == R.id.rel_noti) {

            ArrayList<HKStudentBean> noAnsweredList = new ArrayList<>();

            // Before the first grouping the beans are null, so both lists passed on stay empty.
            if (stateBean0 != null && stateBean0.getStudentList() != null && stateBean0.getStudentList().size() > 0) {
                //未做
                noAnsweredList.addAll(stateBean0.getStudentList());
            }

            ArrayList<HKStudentBean> wrongList = new ArrayList<>();

            if (stateBean2 != null && stateBean2.getStudentList() != null && stateBean2.getStudentList().size() > 0) {
                //订正
                wrongList.addAll(stateBean2.getStudentList());
            }
            // New ArrayList copies are passed, together with the task id.
            OneKeyNotificationActivity.jumpActivity(getActivity(), noAnsweredList, wrongList, taskInfoBean.getId());
        }
    }

    @Override
    public void onStudentClick(HKStudentBean studentBean) {
        // Clicks are dropped when no listener is set.
        if (listener != null) {
            listener.onStudentClick(studentBean);
        }
    }

    public interface HomeworkStateListFragmentListener {
        void onStudentClick(HKStudentBean studentBean);
    }
}
