/*
 * Shows the logged-in student's homework tasks in a RecyclerView with pull-to-refresh and
 * load-more paging, requesting 20 tasks per page through GetHomeworkTaskInfoListEntry and taking
 * each reply in onGetTaskListFinish. The fields isRefresh and pageNo carry state between a request
 * and its reply: refresh resets pageNo to 1 so the reply replaces the list, and load-more
 * increments pageNo so the reply is appended. The same taskList instance is handed to the adapter
 * after every change. Tapping a task opens a screen chosen by its task type and record status. The
 * list reloads from page 1 after a date selection, after a RESULT_OK return for DoHomeworkRequest,
 * or on an EventBus update message whose what is 0; if that message arrives while the fragment is
 * not visible, the reload waits for the next onResume.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentHomeworkTaskListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.entry.DeleteTaskInfoEntry;
import com.cyrevel.wisdom.entry.GetHomeworkTaskInfoListEntry;
import com.cyrevel.wisdom.event.UpdateHomeworkMainEventMessage;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.student.activity.DoOralObjectHomeworkActivity;
import com.cyrevel.wisdom.student.activity.HomeWorkDetailActivity;
import com.cyrevel.wisdom.student.activity.LittleExamBriefActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherObjectiveHomeWorkDetailActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 学生作业列表
 */
public class StudentHomeworkTaskListFragment extends BaseFragment implements View.OnClickListener,
        RecycleCommonAdapter.OnItemClickListener,
        GetHomeworkTaskInfoListEntry.TeacherTaskInfoListListener {
    /**
     * These three fields are assigned by the generated binding class when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.recycle_student_homework_task_list)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout_student_homework_task_list)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;



    /**
     * Holds the tasks from every page loaded so far, in order. onItemClick indexes it by adapter
     * position, so it must match what the adapter shows.
     */
    private List<HomeworkTaskInfoBean> taskList = new ArrayList<>();
    private StudentHomeworkTaskListAdapter homeworkTaskListAdapter;

    /**
     * Request code for task screens opened for a result. A RESULT_OK return with this code reloads
     * the list.
     */
    private static final int DoHomeworkRequest = 103;
    public static final int PostHomeWorkRequest = 119;

    private GetHomeworkTaskInfoListEntry getStudentTaskInfoListEntry;
    private DeleteTaskInfoEntry deleteTaskInfoEntry;
    private HomeworkTaskInfoBean deleteTask;

    /**
     * Set when an update event arrives while the fragment is not visible; onResume consumes it.
     */
    private boolean needRefresh = false;

    /**
     * True only after pull-to-refresh. It decides whether the next reply clears the list and
     * finishes the header, or finishes the footer.
     */
    private boolean isRefresh = false;

    /**
     * Filters sent with every list request. Both stay empty until onDateSelected sets them.
     */
    private String dataNum = "";
    private String searchDate = "";
    /**
     * The error toast is held back for the first reply and shown only while resumed; isPause is
     * true before onResume and again after onPause.
     */
    private boolean isFirstRequest = true;
    private boolean isPause = true;
    /**
     * One-based page number sent with each request.
     */
    int pageNo = 1;

    /**
     * Attaches an empty Bundle as arguments; nothing in this fragment reads it.
     */
    public static StudentHomeworkTaskListFragment newInstance() {
        StudentHomeworkTaskListFragment fragment = new StudentHomeworkTaskListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_student_homework_task_list_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered here once per fragment and unregistered in onDestroy; later view creations
        // skip registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must follow bind, because it uses the bound views; it also sends the first page request.
        initViews();
        bindClick();
        return view;
    }

    public void bindClick() {

    }

    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        homeworkTaskListAdapter = new StudentHomeworkTaskListAdapter(getActivity());
        homeworkTaskListAdapter.setOnItemClickListener(this);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(homeworkTaskListAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                pageNo = 1;
                getStudentTaskInfoList();
            }
        });
        // pageNo is incremented before the request, so the first load-more after the initial page
        // asks for page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                pageNo++;
                getStudentTaskInfoList();
            }
        });
        // Initial load. isRefresh is still false, so the reply takes the load-more branch and
        // appends to the empty list.
        getStudentTaskInfoList();

    }

    /**
     * Stores the filter pair and reloads from page 1; later load-more requests keep these filters.
     */
    public void onDateSelected(String dataNum,String searchDate){
        this.dataNum = dataNum;
        this.searchDate = searchDate;
        refreshTaskList();
    }

    /**
     * Creates the request object once and reuses it. Sends the user id, date filters, pageNo and a
     * fixed page size of 20, all as strings, with the other parameters empty; the reply comes back
     * to onGetTaskListFinish.
     */
    private void getStudentTaskInfoList() {
        if (getStudentTaskInfoListEntry == null) {
            getStudentTaskInfoListEntry = new GetHomeworkTaskInfoListEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        getStudentTaskInfoListEntry.getStudentTaskInfoList(userId, "", "", searchDate, dataNum, "", pageNo + "", 20 + "");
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

    /**
     * Delivered on the main thread. Only what == 0 triggers a reload: it runs now if the fragment
     * is visible, otherwise it is deferred through needRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeworkListEventBus(UpdateHomeworkMainEventMessage event) {
        if (event.getWhat() == 0) {
            if (isVisible()){
                refreshTaskList();
            }else {
                needRefresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // The flag is cleared before reloading so the deferred reload runs only once.
        if (needRefresh) {
            needRefresh = false;
            refreshTaskList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, then cancels both request objects and drops
        // the references.
        EventBus.getDefault().unregister(this);
        if (getStudentTaskInfoListEntry != null) {
            getStudentTaskInfoListEntry.cancelEntry();
            getStudentTaskInfoListEntry = null;
        }
        if (deleteTaskInfoEntry != null) {
            deleteTaskInfoEntry.cancelEntry();
            deleteTaskInfoEntry = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        startAudioStopService();
        HomeworkTaskInfoBean taskInfo = taskList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", taskInfo);
        String type = taskInfo.getTaskType();
        switch (type) {
            case "exam":
                if (taskInfo.getRecordStatus() == 3) {
                    openActivity(TeacherObjectiveHomeWorkDetailActivity.class, bundle);
                } else {
                    openActivityForResult(LittleExamBriefActivity.class, bundle, DoHomeworkRequest);
                }
                break;
            case "objective":
            case "evaluation":
                if (taskInfo.getRecordStatus() == 3) {
                    openActivity(TeacherObjectiveHomeWorkDetailActivity.class, bundle);
                } else {
                    openActivityForResult(HomeWorkDetailActivity.class, bundle, DoHomeworkRequest);
                }
                break;
            case "oral":
            case "written":
                OralActivity.Companion.openActivity(this,"我的作业",getUserModule().getUserId(),taskInfo,DoHomeworkRequest);
                break;
            case "oralObject":
                openActivityForResult(DoOralObjectHomeworkActivity.class, bundle, DoHomeworkRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetTaskListFinish(String code, String message, List<HomeworkTaskInfoBean> curTaskList) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            taskList.clear();
            homeworkTaskListAdapter.setData(taskList);
        } else {
            refreshLayout.finishLoadMore();
        }

        // Hidden on every reply and shown again only in the failure-with-empty-list branch, so a
        // successful empty reply leaves it hidden.
        emptyView.setVisibility(View.GONE);

        if (code.equals("0")) {
            if (null != curTaskList && curTaskList.size() != 0) {
                taskList.addAll(curTaskList);
                homeworkTaskListAdapter.setData(taskList);
            }
        } else {
            if (taskList == null || (taskList != null && taskList.size() == 0)) {
                homeworkTaskListAdapter.setData(new ArrayList<HomeworkTaskInfoBean>());
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                homeworkTaskListAdapter.setData(taskList);
                if (!isFirstRequest && !isPause) {
                    CommonUtils.showShortToast(getActivity(), message);
                }
            }
        }
        // Cleared after any reply, successful or not.
        isFirstRequest = false;
    }

    /**
     * Empties the list at once so the screen clears before the reply. It does not set isRefresh,
     * so the reply takes whichever branch the last gesture chose; either way it fills the
     * now-empty list.
     */
    public void refreshTaskList() {
        taskList.clear();
        homeworkTaskListAdapter.setData(taskList);
        pageNo = 1;
        getStudentTaskInfoList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DoHomeworkRequest && resultCode == Activity.RESULT_OK) {
            taskList.clear();
            homeworkTaskListAdapter.setData(taskList);
            pageNo = 1;
            getStudentTaskInfoList();
        }

    }


}
