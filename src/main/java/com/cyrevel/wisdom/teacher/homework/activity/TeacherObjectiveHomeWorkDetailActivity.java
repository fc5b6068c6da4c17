/*
 * Shows one student's finished objective homework as a five-column grid of topics with a coloured
 * score line, for a teacher viewing a student or a student viewing their own work. The intent
 * extras supply the task, student and class. initViews then requests the task detail, and
 * onGetTaskDetailFinish swaps in the server's task bean and topic list, marks each topic complete
 * and fills the adapter. The score text depends on the task type, the model name and whether the
 * user is a teacher. Tapping a topic hands the model and task to DoTopicListPresenter and opens
 * DoHomeWorkActivity at that topic.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.adapter.CheckStuObjectiveHKRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherObjectiveHomeWorkDetailActivity extends BaseActivity implements View.OnClickListener,
        GetTaskDetailEntry.TeacherTaskInfoListListener,
        CheckStuObjectiveHKRecyclerAdapter.CheckStuObjectiveStateAdapterListener {
    /**
     * These view fields are filled by the matching binding class when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    ImageView backArrow;
    RecyclerView recycleView;
    RecycleEmptyView emptyView;
    TextView title;
    TextView homeworkCorrectRate;

    SimpleDraweeView studentPhoto;

    private CheckStuObjectiveHKRecyclerAdapter adapter;
    /**
     * Holds the list the adapter shows. onStudentTopicClick indexes it by category, so it must
     * stay the same list the adapter was last given.
     */
    private List<TopicModelBean> modelList = new ArrayList<>();

    private HomeworkTaskInfoBean taskInfoBean;
    private HKStudentBean studentBean;
    private ClassInfoBean currentClass;

    /**
     * Holds the comma-separated model names from the intent's task bean, which getResultString
     * reads for objective tasks. It stays empty when no task bean was passed.
     */
    private String modelName = "";
    private GetTaskDetailEntry getTaskDetailEntry;
    /**
     * Comes from the look_homework extra. When true, a non-teacher fetches studentBean's record
     * instead of their own.
     */
    private boolean lookHomework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_objective_homework_detail_layout);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        // Extras are read first because initViews and getTaskDetail use studentBean and
        // taskInfoBean straight away.
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
            modelName = taskInfoBean.getModelName();
        }

        if (bundle != null && bundle.containsKey("HKStudentBean")) {
            studentBean = bundle.getParcelable("HKStudentBean");
        }
        if (bundle != null && bundle.containsKey("HKClassBean")) {
            currentClass = bundle.getParcelable("HKClassBean");
        }

        if (bundle != null && bundle.containsKey("look_homework")) {
            lookHomework = bundle.getBoolean("look_homework");
        }
    }

    private void initViews() {
        // On the teacher path, studentBean and taskInfoBean must have come in the extras. The
        // score shown here comes from the student bean and is replaced when the detail arrives.
        if (getUserModule().getUserType().equals("teacher")) {
            ImageLoader.loadImage(studentPhoto, studentBean.getLogoUrl());
            title.setText(studentBean.getUserName() + "的练习详情");
            // The rate is a fraction: 0.856 becomes 85.6 and is truncated to 85.
            setStudentScore((int) (studentBean.getCorrectRate() * 100.0));
        } else {
            ImageLoader.loadImage(studentPhoto, getUserModule().getLogoUrl());
            title.setText("练习详情");
        }

        // Sets five topic cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recycleView.setLayoutManager(manager);
        adapter = new CheckStuObjectiveHKRecyclerAdapter(this, this);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);

        getTaskDetail();
    }

    private void getTaskDetail() {
        // The entry is created once and reused for later requests.
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }
        // Clears the grid and shows the loading state while the request runs. The empty state is
        // used for failure.
        modelList.clear();
        adapter.setData(modelList);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);

        int taskId = taskInfoBean.getId();
        String userId = "";
        // Teachers, and anyone opening with look_homework, load studentBean's record. Any other
        // user loads their own.
        if (!(getUserModule().getUserType().equals("teacher") || lookHomework)) {
            userId = "" + getUserModule().getUserId();
        } else {
            userId = "" + studentBean.getUserId();
        }
        // Both ids are sent as strings, and the reply arrives in onGetTaskDetailFinish.
        getTaskDetailEntry.getTaskDetail(taskId + "", userId);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the view to the base class's onClickViewAnimal rather than handling it here.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_back_arrow:
                finish();
                break;
            // The share button reaches onClick through the binding class's debounced listener.
            case R.id.img_share:
                ShareToCircleActivity.jumpActivity(this, taskInfoBean, studentBean);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetTaskDetailFinish(String code, String message, HomeworkTaskInfoBean homeworkTaskInfoBean) {
        emptyView.setVisibility(View.GONE);
        // A code of "0" means success. The server's task bean then replaces the one from the
        // intent, so later score text, sharing and topic clicks use it.
        if (code.equals("0")) {
            taskInfoBean = homeworkTaskInfoBean;

            if (homeworkTaskInfoBean.getStudentRecordInfo() != null && homeworkTaskInfoBean.getStudentRecordInfo().getModelList() != null) {
                // An empty model list leaves the grid empty and skips the score update.
                if (homeworkTaskInfoBean.getStudentRecordInfo().getModelList().size() == 0) {
                    return;
                }
                // From here on, the adapter and the click handler both use this server list.
                modelList = homeworkTaskInfoBean.getStudentRecordInfo().getModelList();
                for (TopicModelBean modelBean : modelList) {
                    // The complete state puts every topic into its read-only review mode for the
                    // adapter.
                    modelBean.setDoState(TopicModelBean.DO_STATE_COMPLETE);
                    // Each topic's item list is rebuilt through CommonUtils before it is
                    // displayed.
                    modelBean.setItemlist(CommonUtils.initDataBaseTopicBeanList(modelBean.getItemlist()));
                }
                adapter.setData(modelList);
                // The score is recomputed from the new task bean's student record.
                setStudentScore((int) (homeworkTaskInfoBean.getStudentRecordInfo().getCorrectRate() * 100.0));

            }
        } else {
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(this, message);
        }

    }

    /**
     * Colours only the tail of the text: the span starts at the length minus one minus the
     * number's digit count, or the star count's digits for evaluation tasks. For a written task at
     * 85 the text has 6 characters, so the span starts at 6-1-2=3 and covers the number and its
     * percent sign.
     */
    public void setStudentScore(int correctRate) {
        // Color.parseColor throws on a string it cannot parse, so CommonUtils must return a valid
        // colour string.
        String colorString = CommonUtils.getTextColorByScore(correctRate);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.append(getResultString(correctRate));
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor(colorString)),
                builder.length() - 1 - (("evaluation".equals(taskInfoBean.getTaskType())) ? DataTransUtils.getStar(correctRate) + "" : correctRate + "").length(),
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeworkCorrectRate.setText(builder);
    }

    /**
     * Builds the score line from the task type, and an unmatched type gives an empty string. For
     * objective tasks with modelName empty or holding several names, the combined percent is
     * shown. A single name equal to the literal checked below gives an average score for teachers
     * or a star count for others, and any other single name gives an accuracy percent.
     */
    private String getResultString(int correctRate) {
        String resultString = "";
        switch (taskInfoBean.getTaskType()) {
            case "written":
                resultString = "综合 " + correctRate + "%";
                break;
            case "oral":
                resultString = "综合 " + correctRate + "%";

                break;
            case "oralObject":
                resultString = "综合 " + correctRate + "%";

                break;
            case "objective":
                if (TextUtils.isEmpty(modelName)) {
                    resultString = "综合 " + correctRate + "%";
                } else {
                    // A value such as "a,b" splits into two entries and falls to the combined
                    // branch.
                    String[] modelNames = modelName.split(",");
                    if (modelNames.length == 1) {
                        if (modelNames[0].equals("口语评测")) {
                            resultString = "综合 " + correctRate + "%";
                            if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
                                resultString = "平均分 " + correctRate;
                            } else {
                                resultString = "平均得星 " + DataTransUtils.getStar(correctRate) + "星";
                            }
                        } else {
                            resultString = "正确率 " + correctRate + "%";
                        }
                    } else {
                        resultString = "综合 " + correctRate + "%";
                    }
                }
                break;
            case "exam":
                resultString = "正确率 " + correctRate + "%";
                break;
            case "evaluation":
                // Teachers see the raw average, and other users see it converted to stars by
                // DataTransUtils.getStar.
                if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
                    resultString = "平均分 " + correctRate;
                } else {
                    resultString = "平均得星 " + DataTransUtils.getStar(correctRate) + "星";
                }
                break;
        }
        return resultString;
    }

    @Override
    public void onStudentTopicClick(int categroyNum, int position) {
        // The presenter's setters pass the selected model and task on for DoHomeWorkActivity to
        // use. categroyNum indexes modelList, and position becomes the starting topic index.
        DoTopicListPresenter.setTopicModelBean(modelList.get(categroyNum));
        DoTopicListPresenter.setTaskInfoBean(taskInfoBean);

        Bundle bundle = new Bundle();
        bundle.putInt("TopicIndex", position);
        // The class is forwarded only when it came in the extras.
        if (currentClass != null) {
            bundle.putParcelable("HKClassBean", currentClass);
        }
        openActivity(DoHomeWorkActivity.class, bundle);

    }
}
