/*
 * Shows the detail screen for one teacher homework task: the task bean passed as an argument fills
 * the header at once, then a server request replaces it and fills a horizontal list of classes.
 * Two child fragments, a per-student state list and a statistics view, share one container and are
 * hidden or shown as tabs, with `currentState` recording which one is visible. The selected class
 * is kept in `currentClass` and pushed to the visible child. Tapping a student opens a correction
 * or detail screen chosen by task type. A correction that returns RESULT_OK makes `onResume`
 * reload the detail, and a successful repost closes the host activity with RESULT_OK.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.TeacherChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.teacher.homework.activity.OralHomeworkDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectOralObjectHomeworkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherObjectiveHomeWorkDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherPostHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import retrofit2.Call;

//点击教师作业列表项，用于显示任务详情界面
public class TeacherCheckTaskDetailFragment extends BaseFragment implements View.OnClickListener, TeacherChooseClassRecyclerAdapter.SelectClassListener, StudentHomeworkStateListFragment.HomeworkStateListFragmentListener {

    /**
     * These views are assigned by the view binding when `onCreateView` runs and set back to null
     * by its unbind, so they are usable only while the view exists.
     */
    ImageView backArrow;
    ImageView blueArrowImage;
    TextView homeworkName;
    AutoRelativeLayout homeworkNameView;
    TextView postAgainButton;
    RecyclerView classRecyclerView;
    TextView title;
    TextView homeworkNumberText;
    TextView homeworkDetailTab1;
    View homeworkDetailTabLine1;
    TextView homeworkDetailTab2;
    View homeworkDetailTabLine2;
    AutoLinearLayout tabView;

    //正在显示的homeworkInfo
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Stored in `onAttach` and used for the layout manager, the adapter, toasts and finishing the
     * screen.
     */
    private Activity activity;
    private TeacherChooseClassRecyclerAdapter classAdapter;
    /**
     * -1 means no child is shown yet, 0 means the state list and 1 means statistics; each show
     * method does nothing when asked for the tab that is already current.
     */
    private int currentState = -1;
    private TeacherCheckTaskStatisticFragment statisticFragment;
    private StudentHomeworkStateListFragment stateListFragment;
    private ClassInfoBean currentClass;

    /**
     * Set by a correction result and cleared in `onResume` once a reload starts.
     */
    private boolean needRefresh = false;
    /**
     * Once true it stays true, so the back arrow reports RESULT_OK for any reload made during this
     * screen's life.
     */
    private boolean listRefresh = false;
    private String modelName = "";//综合训练中的模块名

    /**
     * Set together with `needRefresh` when a correction returns RESULT_OK, and never reset in this
     * class.
     */
    public boolean needMainRefresh = false;

    /**
     * Stores the bean under the key that `onCreate` reads; `initViews` dereferences the bean, so a
     * fragment created any other way fails when its view is built.
     */
    public static TeacherCheckTaskDetailFragment newInstance(HomeworkTaskInfoBean bean) {
        TeacherCheckTaskDetailFragment instance = new TeacherCheckTaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", bean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Caches the full task detail from `queryModuleList`; once it is set, that method reuses it
     * and never requests it again.
     */
    private HomeworkTaskInfoBean taskInfoBeanTemp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
            // Kept apart from the bean because `onGetHomeworkData` replaces the bean with the
            // server copy and writes this value back onto it.
            modelName = taskInfoBean.getModelName();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_check_task_detail_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        // With no task type in the argument bean, the header waits for the server response to fill
        // it.
        if (taskInfoBean.getTaskType() != null) {
            setTaskInfo();
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(manager);
        classAdapter = new TeacherChooseClassRecyclerAdapter(activity);
        classAdapter.setListener(this);
        classRecyclerView.setAdapter(classAdapter);
        // The progress dialog shows while the first state-list tab is added; `currentState` is
        // still -1, so the call below always runs.
        getTaskDetail();
        showHomeworkStateFragment(0);
    }

    /**
     * Only "oral", "oralObject" and "written" hide the tabs and question count and show the arrow;
     * any other type, null included, is treated as choice homework with a title taken from the
     * model names.
     */
    public void setTaskInfo() {
        if (taskInfoBean.getTaskType() != null && taskInfoBean.getTaskType().equals("oral")) {
            //口语作业
            title.setText("口头练习");
            tabView.setVisibility(View.GONE);
            homeworkNumberText.setVisibility(View.GONE);
            blueArrowImage.setVisibility(View.VISIBLE);
        } else if (taskInfoBean.getTaskType() != null && taskInfoBean.getTaskType().equals("oralObject")) {
            //口头客观
            title.setText("口头练习");
            tabView.setVisibility(View.GONE);
            homeworkNumberText.setVisibility(View.GONE);
            blueArrowImage.setVisibility(View.VISIBLE);
        } else if (taskInfoBean.getTaskType() != null && taskInfoBean.getTaskType().equals("written")) {
            //书面作业
            title.setText("书面练习");
            tabView.setVisibility(View.GONE);

            homeworkNumberText.setVisibility(View.GONE);
            blueArrowImage.setVisibility(View.VISIBLE);
        } else {
            //选择题作业
            homeworkNumberText.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.VISIBLE);
            blueArrowImage.setVisibility(View.INVISIBLE);
            // Titles come from the comma-split names: "a,b" gives two parts and "综合训练"; a single
            // "口语评测" keeps that title; any other single name gives "基础训练".
            if (modelName != null) {
                String models[] = taskInfoBean.getModelName().split(",");
                if (models.length > 1) {
                    title.setText("综合训练");
                } else if (models.length == 1) {
                    if (models[0].equals("口语评测")) {
                        title.setText("口语评测");
                    } else {
                        title.setText("基础训练");
                    }
                }
            }
        }
        homeworkName.setText(taskInfoBean.getTitle());
    }

    /**
     * On success the views are refreshed and the module list is prefetched; on failure only the
     * dialog is closed, and the previous bean and views stay as they were.
     */
    private void getTaskDetail() {
        int taskId = taskInfoBean.getId();
        showProgressDialog("正在加载，请稍后...");
        Call<BaseResponse<HomeworkTaskInfoBean>> call = RetrofitRequest.getInstance().getNormalRetrofit()
                .getStudentTaskDetailByTeacher(getUserModule().getUserId(), taskId);
        call.enqueue(new BaseCallback<BaseResponse<HomeworkTaskInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeworkTaskInfoBean> response) {
                // This must run before `queryModuleList`, because it swaps in the new bean, and
                // the oral model list has to be copied onto that bean rather than the old one.
                onGetHomeworkData(response.getData());
                dismissProgressDialog();
                queryModuleList(null);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the full task detail once, copies its oral model list onto the displayed bean, and
     * passes the cached full bean to the listener. A null listener makes this a silent prefetch.
     */
    private void queryModuleList(final OnGetModuleListListener moduleListListener) {
        // The cached path answers at once, inside the caller's own call.
        if (taskInfoBeanTemp != null) {
            taskInfoBean.setOralModelList(taskInfoBeanTemp.getOralModelList());
            if (moduleListListener != null) {
                moduleListListener.onGetModuleList(taskInfoBeanTemp);
            }
            return;
        }

        Call<BaseResponse<HomeworkTaskInfoBean>> call = RetrofitRequest.getInstance().getNormalRetrofit()
                .getTaskDetailByTeacher(getUserModule().getUserId(), taskInfoBean.getId());
        call.enqueue(new BaseCallback<BaseResponse<HomeworkTaskInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeworkTaskInfoBean> response) {
                taskInfoBeanTemp = response.getData();
                taskInfoBean.setOralModelList(taskInfoBeanTemp.getOralModelList());
                if (moduleListListener != null) {
                    moduleListListener.onGetModuleList(taskInfoBeanTemp);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (moduleListListener != null) {
                    moduleListListener.onGetModuleListError();
                }
            }
        });
    }

    /**
     * `postAgain` depends on one of these callbacks to turn `canPostAgain` back on.
     */
    private interface OnGetModuleListListener {
        void onGetModuleList(HomeworkTaskInfoBean taskInfoBean);

        void onGetModuleListError();
    }

    /**
     * Replaces the displayed bean with the server copy, refreshes the header, question count and
     * state list, then selects a class. An empty or missing class list returns early, which leaves
     * the adapter and `currentClass` unchanged.
     */
    private void onGetHomeworkData(HomeworkTaskInfoBean bean) {
        taskInfoBean = bean;
        bean.setModelName(modelName);

        setTaskInfo();
        setTaskTopicNumber();
        if (stateListFragment != null) {
            stateListFragment.setTaskInfoBean(taskInfoBean);
        }
        if (bean.getClassList() == null || bean.getClassList().size() == 0) {
            return;
        }
        classAdapter.setData(bean.getClassList());
        // After a reload the class chosen before is kept if its class code is still listed. For
        // example, a match at index 2 reselects index 2, and a class that has dropped out falls
        // back to index 0.
        if (currentClass != null) {
            int index = getClassIndexInList();
            if (index != -1) {
                onClassSelected(bean.getClassList().get(index));
            } else {
                onClassSelected(bean.getClassList().get(0));
            }
        } else {
            onClassSelected(bean.getClassList().get(0));
        }
    }

    /**
     * Every listener is this fragment; `onClick` hands the view to the base class, and the switch
     * on view id is in `onViewClick`.
     */
    private void bindClick() {
        backArrow.setOnClickListener(this);
        homeworkNameView.setOnClickListener(this);
        postAgainButton.setOnClickListener(this);
        homeworkDetailTab1.setOnClickListener(this);
        homeworkDetailTab2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Cleared while the module list request is pending, so repeated taps on repost cannot open the
     * post screen twice.
     */
    private boolean canPostAgain = true;

    /**
     * The second tab needs `currentClass`, which is set only after a detail response with at least
     * one class.
     */
    @Override
    protected void onViewClick(View view) {
        Bundle bundle = new Bundle();
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                if (listRefresh) {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                break;
            case R.id.homework_name_view:
                // The literal comes first, so a null task type gives false rather than an
                // exception; only oral and written tasks open the detail screen.
                if ("oral".equals(taskInfoBean.getTaskType())||"written".equals(taskInfoBean.getTaskType())) {
                    bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
                    openActivity(OralHomeworkDetailActivity.class, bundle);
                    return;
                }
                break;
            case R.id.post_again_button:
                postAgain();
                break;
            case R.id.homework_detail_tab1:
                showHomeworkStateFragment(0);
                break;
            case R.id.homework_detail_tab2:
                if (currentClass == null) {
                    ToastUtils.show("请稍候再试");
                    return;
                }
                showHomeworkStatisticFragment(1);
                break;
        }
    }

    /**
     * Opens the post screen with the cached full detail instead of the displayed bean. The flag is
     * set back in either callback, whether the cache answers at once or the request finishes
     * later.
     */
    private void postAgain() {
        if (!canPostAgain) {
            ToastUtils.show("请稍候再试!");
            return;
        }
        canPostAgain = false;
        queryModuleList(new OnGetModuleListListener() {
            @Override
            public void onGetModuleList(HomeworkTaskInfoBean taskInfoBean) {
                canPostAgain = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsPostAgain", true);
                bundle.putString("HomeworkType", taskInfoBean.getTaskType());
                bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
                // The request code is handled in onActivityResult. A RESULT_OK there closes this
                // screen with RESULT_OK as well.
                openActivityForResult(TeacherPostHomeWorkActivity.class, bundle, TeacherHomeworkMainFragment.PostHomeWorkRequest);
            }

            @Override
            public void onGetModuleListError() {
                canPostAgain = true;
            }
        });
    }

    /**
     * Hides statistics and shows the state list, creating it only when it is neither held nor
     * found by its tag. The listener is attached only when the fragment is first obtained, and the
     * current class is pushed only when it was already held. Committing with state loss allowed
     * lets this run after the state is saved.
     */
    private void showHomeworkStateFragment(int stateFragment) {
        if (currentState != stateFragment) {
            changeTabView(stateFragment);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (statisticFragment == null) {
                statisticFragment = (TeacherCheckTaskStatisticFragment) getChildFragmentManager().findFragmentByTag("statistic");
            }
            if (statisticFragment != null) {
                transaction.hide(statisticFragment);
            }

            if (stateListFragment == null) {
                stateListFragment = (StudentHomeworkStateListFragment) getChildFragmentManager().findFragmentByTag("stateList");
                if (stateListFragment == null) {
                    stateListFragment = StudentHomeworkStateListFragment.newInstance();
                }
                stateListFragment.setListener(this);
            } else {
                stateListFragment.setCurrentClass(currentClass);
            }

            if (!stateListFragment.isAdded()) {
                transaction.add(R.id.fragment_container, stateListFragment, "stateList");
            } else {
                transaction.show(stateListFragment);

            }

            transaction.commitAllowingStateLoss();
            currentState = stateFragment;
        }
    }

    /**
     * The statistics fragment is created with the bean and class current at that moment; later
     * reloads push only a new class to it, never a new bean.
     */
    private void showHomeworkStatisticFragment(int stateFragment) {
        if (currentState != stateFragment) {
            changeTabView(stateFragment);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (stateListFragment != null) {
                transaction.hide(stateListFragment);
            }

            if (statisticFragment == null) {
                statisticFragment = TeacherCheckTaskStatisticFragment.newInstance(taskInfoBean, currentClass);
            } else {
                statisticFragment.setCurrentClass(currentClass);
            }

            if (!statisticFragment.isAdded()) {
                transaction.add(R.id.fragment_container, statisticFragment, "statistic");
            } else {
                transaction.show(statisticFragment);

            }

            transaction.commitAllowingStateLoss();
            currentState = stateFragment;
        }
    }

    /**
     * 0 colours tab 1 blue and shows its underline while greying tab 2; 1 does the reverse; any
     * other value leaves both tabs as they are.
     */
    private void changeTabView(int stateFragment) {
        switch (stateFragment) {
            case 0:
                homeworkDetailTab1.setTextColor(Color.parseColor("#44ACF0"));
                homeworkDetailTabLine1.setVisibility(View.VISIBLE);
                homeworkDetailTab2.setTextColor(Color.parseColor("#333333"));
                homeworkDetailTabLine2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                homeworkDetailTab1.setTextColor(Color.parseColor("#333333"));
                homeworkDetailTabLine1.setVisibility(View.INVISIBLE);
                homeworkDetailTab2.setTextColor(Color.parseColor("#44ACF0"));
                homeworkDetailTabLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Matches by class code, not by object, because the class list is rebuilt on every reload; the
     * last match wins and -1 means none. Both `currentClass` and the class list must be non-null.
     */
    public int getClassIndexInList() {
        int index = -1;
        for (ClassInfoBean bean : taskInfoBean.getClassList()) {
            if (bean.getClassCode().equals(currentClass.getClassCode())) {
                index = taskInfoBean.getClassList().indexOf(bean);
            }
        }
        return index;
    }

    /**
     * For "objective" and "evaluation" the count adds up item lists across modules; lists of 3 and
     * 5 items show "8题", and a total of 0 hides both the count and the arrow. Any other type only
     * sets the arrow, and the task type must be non-null here.
     */
    public void setTaskTopicNumber() {
        int num = 0;
        if ( taskInfoBean.getTaskType().equals("objective") ||  taskInfoBean.getTaskType().equals("evaluation")) {
            //说明该任务是选择题任务
            if (taskInfoBean.getModelList() == null || taskInfoBean.getModelList().size() == 0) {
                blueArrowImage.setVisibility(View.INVISIBLE);
            } else {
                for (TopicModelBean bean : taskInfoBean.getModelList()) {
                    if (bean.getItemlist() != null && bean.getItemlist().size() != 0) {
                        num = num + bean.getItemlist().size();
                    }
                }
            }
            if (num == 0) {
                homeworkNumberText.setVisibility(View.INVISIBLE);
                blueArrowImage.setVisibility(View.INVISIBLE);
            } else {
                homeworkNumberText.setText(num + "题");
            }
        } else {
            //主观作业
            if (taskInfoBean.getTaskType().equals("oral") || taskInfoBean.getTaskType().equals("written")) {
                //口语作业，2种需要显示箭头，并显示布置口头作业的界面
                blueArrowImage.setVisibility(View.VISIBLE);
            } else {
                blueArrowImage.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * `currentClass` and the highlighted item change even for a class with no students, but then
     * only a toast is shown and neither child is told. A hidden child gets the class later, when
     * its show method runs.
     */
    @Override
    public void onClassSelected(ClassInfoBean hkClassBean) {
        currentClass = hkClassBean;
        int index = taskInfoBean.getClassList().indexOf(hkClassBean);
        classAdapter.setSelectedNum(index);
        if (hkClassBean.getStudentList() == null || hkClassBean.getStudentList().size() == 0) {
            CommonUtils.showShortToast(activity, "该班级暂无学生");
        } else {
            if (currentState == 0) {
                stateListFragment.setCurrentClass(currentClass);
            } else if (currentState == 1) {
                statisticFragment.setCurrentClass(currentClass);
            }
        }
    }

    /**
     * Builds a new list on each call, holding the students of the current class whose record
     * status is 1.
     */
    public ArrayList<HKStudentBean> getNeedCorrectStudents() {
        ArrayList<HKStudentBean> arrayList = new ArrayList<>();
        for (HKStudentBean bean : currentClass.getStudentList()) {
            if (bean.getRecordStatus() == 1) {
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    /**
     * Used for both correction screens, so either one returning RESULT_OK marks this screen for a
     * reload.
     */
    public static final int Teacher_Correct_Oral_Homework_Request = 105;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Teacher_Correct_Oral_Homework_Request:
                if (resultCode == Activity.RESULT_OK) {
                    needRefresh = true;
                    needMainRefresh = true;
                }
                break;
            // The request code used in postAgain.
            case TeacherHomeworkMainFragment.PostHomeWorkRequest:
                if (resultCode == Activity.RESULT_OK) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                break;
        }
    }

    /**
     * The reload runs once for each successful correction, after the correction screen has closed
     * and this one is visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            listRefresh = true;
            needRefresh = false;
            getTaskDetail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Students with record status 0 are ignored. The bundle's "StudentList" holds every student
     * waiting for correction, the tapped one included, and task types outside the switch open
     * nothing.
     */
    @Override
    public void onStudentClick(HKStudentBean studentBean) {
        if (studentBean.getRecordStatus() == 0) {
            //未完成作业,不能批改
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        bundle.putParcelable("HKStudentBean", studentBean);
        bundle.putParcelable("HKClassBean", currentClass);
        bundle.putParcelableArrayList("StudentList", getNeedCorrectStudents());
        // Switching on a String throws when it is null, so a task type is required here.
        switch (taskInfoBean.getTaskType()) {
            case "written":
            case "oral":
                // Oral and written tasks get the other waiting students, with the tapped one
                // removed through `equals`; the list is null when the tapped student's status is
                // not 1.
                ArrayList<HKStudentBean> students = null;
                if (studentBean.getRecordStatus() == 1) {
                    students = getNeedCorrectStudents();
                    if (students.size() > 0) {
                        students.remove(studentBean);
                    }
                }
                OralActivity.Companion.openActivity(this, studentBean, students, taskInfoBean, Teacher_Correct_Oral_Homework_Request);
                break;
            case "oralObject":
                openActivityForResult(TeacherCorrectOralObjectHomeworkActivity.class, bundle, Teacher_Correct_Oral_Homework_Request);
                break;
            case "objective":
            case "evaluation":
            case "exam":
                // Opened without a request code, so returning from here does not trigger a reload.
                openActivity(TeacherObjectiveHomeWorkDetailActivity.class, bundle);
                break;
        }

    }

}
