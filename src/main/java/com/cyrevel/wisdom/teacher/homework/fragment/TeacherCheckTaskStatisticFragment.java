/*
 * Shows, for one homework task and one class, the correct rate of each topic in a five-column
 * grid, and opens the answering screen when a topic is tapped. newInstance stores the task and
 * class beans as arguments, and onCreate reads them back. onCreateView binds the views, builds the
 * grid and adapter, and starts the correct-rate query; the result arrives in onQueryCorrectFinish,
 * which fills the adapter. A topic tap first fetches the task detail and caches it in
 * taskInfoBeanTemp after the first success, then passes the chosen model and task through
 * DoTopicListPresenter's static setters and opens DoHomeWorkActivity. setCurrentClass reruns the
 * query for another class.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.TaskStatisticRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TaskStatisticBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.QueryTaskItemCorrectRateEntry;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCheckTaskStatisticFragment extends BaseFragment implements View.OnClickListener, QueryTaskItemCorrectRateEntry.QueryTaskItemCorrectRateListener, TaskStatisticRecyclerAdapter.TaskStatisticListener {
    @BindView(R.id.topic_correct_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    private ClassInfoBean currentClass;

    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Task detail from getTaskDetailByTeacher. It is null until the first successful detail
     * request, and every later topic tap reuses it.
     */
    private HomeworkTaskInfoBean taskInfoBeanTemp;
    private TaskStatisticBean taskStatisticBean;
    private TaskStatisticRecyclerAdapter adapter;

    public TeacherCheckTaskStatisticFragment() {
    }

    /**
     * The keys here must match the ones read in onCreate. Because the beans travel as Parcelable
     * arguments, the framework can restore them when it re-creates the fragment.
     */
    public static TeacherCheckTaskStatisticFragment newInstance(HomeworkTaskInfoBean taskInfoBean, ClassInfoBean currentClass) {
        TeacherCheckTaskStatisticFragment checkTaskStatisticFragment = new TeacherCheckTaskStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        bundle.putParcelable("ClassInfoBean", currentClass);
        checkTaskStatisticFragment.setArguments(bundle);
        return checkTaskStatisticFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bean missing from the arguments stays null, but queryTaskItemCorrectRate dereferences
        // both, so callers must supply both.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = arguments.getParcelable("HomeworkTaskInfoBean");
            }
            if (arguments.containsKey("ClassInfoBean")) {
                currentClass = arguments.getParcelable("ClassInfoBean");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_teacher_check_task_statistic_layout, null, false);
        ButterKnife.bind(this, inflate);
        // initViews starts the query, so the statistics are requested again each time the view is
        // re-created.
        initViews();
        bindClick();
        return inflate;
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskStatisticRecyclerAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        queryTaskItemCorrectRate();
    }

    private QueryTaskItemCorrectRateEntry queryTaskItemCorrectRateEntry;

    private void queryTaskItemCorrectRate() {
        // The entry is reused across queries. onDestroyView nulls it, so a fresh one is built
        // after the view is re-created.
        if (queryTaskItemCorrectRateEntry == null) {
            queryTaskItemCorrectRateEntry = new QueryTaskItemCorrectRateEntry(getActivity(), this);
        }
        int taskId = taskInfoBean.getId();
        String classCode = currentClass.getClassCode();
        showProgressDialog("正在加载，请稍后...");
        // The id and class code are sent as strings; a task id of 12 becomes "12".
        queryTaskItemCorrectRateEntry.queryTaskItemCorrectRate(taskId + "", classCode + "");
    }

    @Override
    public void onQueryCorrectFinish(String code, String msg, TaskStatisticBean taskStatisticBean) {
        // The dialog is dismissed before the code is checked, so it closes on failure as well as
        // on success.
        dismissProgressDialog();
        // "0" means success. Any other code only shows msg as a toast and leaves the grid's
        // current data in place.
        if (code.equals("0")) {
            this.taskStatisticBean = taskStatisticBean;
            // On a null or empty model list the adapter is cleared.
            if (taskStatisticBean != null && taskStatisticBean.getModelList() != null && taskStatisticBean.getModelList().size() != 0) {
                for (TopicModelBean model : taskStatisticBean.getModelList()) {
                    // Each model's item list is replaced by the list that
                    // CommonUtils.initDataBaseTopicBeanList returns, before the models reach the
                    // adapter.
                    model.setItemlist(CommonUtils.initDataBaseTopicBeanList(model.getItemlist()));
                }
                adapter.setData(taskStatisticBean.getModelList());
            } else {
                adapter.setData(new ArrayList<TopicModelBean>());
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        view.getId();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queryTaskItemCorrectRateEntry != null) {
            // Cancels the pending request and drops the entry, so the next query builds a new one.
            queryTaskItemCorrectRateEntry.cancelEntry();
            queryTaskItemCorrectRateEntry = null;
        }

    }

    private void queryModuleList(OnGetModuleListListener onGetModuleListListener) {
        // Cached path: the listener is called at once, with no network request.
        if (taskInfoBeanTemp != null) {
            if (onGetModuleListListener != null) {
                onGetModuleListListener.onGetModuleList(taskInfoBeanTemp);
            }
            return;
        } else {
            RetrofitRequest.getInstance().getNormalRetrofit().getTaskDetailByTeacher(getUserModule().getUserId(), taskInfoBean.getId())
                    .enqueue(new BaseCallback<BaseResponse<HomeworkTaskInfoBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<HomeworkTaskInfoBean> homeworkTaskInfoBeanBaseResponse) {
                            taskInfoBeanTemp = homeworkTaskInfoBeanBaseResponse.getData();
                            // Copies the oral model list into the argument bean too, so that bean
                            // carries it from now on.
                            taskInfoBean.setOralModelList(taskInfoBeanTemp.getOralModelList());
                            if (onGetModuleListListener != null) {
                                onGetModuleListListener.onGetModuleList(taskInfoBeanTemp);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Nothing is cached on failure, so the next topic tap sends the
                            // request again.
                            if (onGetModuleListListener != null) {
                                onGetModuleListListener.onGetModuleListError();
                            }
                        }
                    });
        }
    }

    @Override
    public void onTopicClick(final int categroyNum, final int position) {
        queryModuleList(new OnGetModuleListListener() {
            @Override
            public void onGetModuleList(HomeworkTaskInfoBean taskInfoBean) {
                // The model and task reach the activity through static setters rather than the
                // Bundle, so they must be set before openActivity.
                DoTopicListPresenter.setTopicModelBean(taskInfoBean.getModelList().get(categroyNum));
                DoTopicListPresenter.setTaskInfoBean(taskInfoBean);
                Bundle bundle = new Bundle();
                bundle.putInt("TopicIndex", position);
                // The class is added to the Bundle only when one is known.
                if (currentClass != null) {
                    bundle.putParcelable("HKClassBean", currentClass);
                }
                openActivity(DoHomeWorkActivity.class, bundle);
            }

            @Override
            public void onGetModuleListError() {

            }
        });
    }

    /**
     * Replaces the class used by the statistics and by topic navigation, and queries the
     * statistics of that class.
     */
    public void setCurrentClass(ClassInfoBean currentClass) {
        // The task stays the same; only the class changes. The grid refills when the new query
        // finishes.
        this.currentClass = currentClass;
        queryTaskItemCorrectRate();
    }

    private void bindClick() {

    }

    /**
     * Callback for queryModuleList. onGetModuleList receives the detail, whether cached or freshly
     * fetched, and onGetModuleListError follows a failed request.
     */
    private interface OnGetModuleListListener {
        void onGetModuleList(HomeworkTaskInfoBean taskInfoBean);

        void onGetModuleListError();
    }
}
