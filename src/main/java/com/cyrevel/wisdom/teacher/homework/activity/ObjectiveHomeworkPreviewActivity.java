/*
 * Shows a teacher a list of objective homework models and opens the student-side homework screen
 * for the one tapped. onCreate reads the task, the model list and the class from the intent
 * extras, then builds the list. If there is exactly one model, the homework screen opens at once.
 * Before each launch, the chosen model and the task are placed on DoTopicListPresenter through
 * static setters, and only the class goes into the launch bundle.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.ObjectiveHomeworkPreviewListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveHomeworkPreviewActivity extends BaseActivity implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener {

    ImageView backArrow;
    /**
     * Task read from the "HomeworkTaskInfoBean" extra; it is passed on to DoTopicListPresenter and
     * supplies the fallback model list.
     */
    private HomeworkTaskInfoBean taskInfoBean;
    RecyclerView recyclerView;

    private ObjectiveHomeworkPreviewListAdapter adapter;
    /**
     * Starts as an empty list, but the "ModelList" extra replaces it outright, so it holds
     * whatever list the bundle returned.
     */
    private List<TopicModelBean> modelList = new ArrayList<>();

    /**
     * Class from the "HKClassBean" extra; it is forwarded to DoHomeWorkActivity only when present.
     */
    private ClassInfoBean currentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objective_homework_preview_layout);
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();

    }

    /**
     * Each extra is checked separately, so any of the three may be missing and its field keeps its
     * default.
     */
    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = (HomeworkTaskInfoBean) bundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (bundle != null && bundle.containsKey("ModelList")) {
            modelList = bundle.getParcelableArrayList("ModelList");
        }

        if (bundle != null && bundle.containsKey("HKClassBean")) {
            currentClass = bundle.getParcelable("HKClassBean");
        }
    }

    /**
     * Must run after getExtraBundles, because it falls back to the task's models when no non-empty
     * "ModelList" extra arrived.
     */
    private void initViews() {
        if (modelList == null || modelList.size() == 0) {
            modelList = taskInfoBean.getModelList();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The false argument goes to the adapter's constructor unchanged; its meaning is defined
        // in ObjectiveHomeworkPreviewListAdapter.
        adapter = new ObjectiveHomeworkPreviewListAdapter(this, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The adapter gets the same list instance that onItemClick indexes, so row positions match
        // modelList positions.
        adapter.setData(modelList);

        // A single model is opened directly
        if (modelList.size() == 1) {
            openDoHomeWorkActivity(modelList.get(0));
        }

    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the BaseActivity helper, which reaches onViewClick.
        onClickViewAnimal(v);

    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.backArrow:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The position is used as an index into modelList, which is the list given to the adapter.
        openDoHomeWorkActivity(modelList.get(pos));
    }

    public void openDoHomeWorkActivity(TopicModelBean modelBean) {
        // The chosen topics still carry their numbers in the chapter they were picked from;
        // cleared, they are numbered 1, 2, 3 as the students will see them.
        for (TopicBean topicBean : modelBean.getItemlist()) {
            if (topicBean.getPid() == -1) topicBean.setTopicPos(0);
        }
        // These static setters hand the model and task to the next screen, so they must be set
        // before openActivity is called.
        DoTopicListPresenter.setTopicModelBean(modelBean);
        DoTopicListPresenter.setTaskInfoBean(taskInfoBean);

        Bundle bundle = new Bundle();
        // The bundle is sent even when empty, so DoHomeWorkActivity has to cope with a missing
        // "HKClassBean".
        if (currentClass != null) {
            bundle.putParcelable("HKClassBean", currentClass);
        }
        openActivity(DoHomeWorkActivity.class, bundle);
    }

}
