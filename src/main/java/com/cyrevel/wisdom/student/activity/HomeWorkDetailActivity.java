/*
 * Shows the topic models of one homework task as a vertical list and opens the homework screen for
 * the model the user picks. onCreate takes the task from the intent extras, sets up the list and
 * asks the server for the task's details using the task id and the current user id. The reply
 * replaces the list and, when it holds exactly one model, opens that model at once. Each homework
 * screen that returns RESULT_OK either reloads the details or, with a single model, closes this
 * screen. webOperate records such a completion so that leaving reports RESULT_OK to the caller.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.HomeworkTaskDetailListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailActivity extends BaseActivity implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener, GetTaskDetailEntry.TeacherTaskInfoListListener {

    ImageView backArrow;
    RecyclerView recycleView;
    /**
     * Request code for the homework screen; onActivityResult reacts only to replies carrying it.
     */
    public static final int HomeworkDetailRequest = 104;

    private HomeworkTaskDetailListAdapter homeworkTaskDetailListAdapter;
    /**
     * Item clicks index into this list, so it must hold the same items the adapter shows; a
     * successful reply replaces it with the server's list.
     */
    private List<TopicModelBean> modelList = new ArrayList<>();
    private HomeworkTaskInfoBean taskInfoBean;
    private GetTaskDetailEntry getTaskDetailEntry;
    /**
     * Becomes true once any homework screen returns OK and stays true; both exits use it to decide
     * whether to report RESULT_OK.
     */
    private boolean webOperate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail_layout);
        // Views must be bound before initViews, which configures recycleView.
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        // The task extra is required: if it is absent taskInfoBean stays null, and getTaskDetail
        // needs its id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
            }
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        homeworkTaskDetailListAdapter = new HomeworkTaskDetailListAdapter(this);
        homeworkTaskDetailListAdapter.setOnItemClickListener(this);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // The load started next is the first detail request; later loads come from
        // onActivityResult.
        recycleView.setAdapter(homeworkTaskDetailListAdapter);
        //更新内容
        getTaskDetail();
    }

    /**
     * 获取作业包详情
     */
    private void getTaskDetail() {
        // The entry is created once and reused for reloads; onDestroy cancels it.
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }
        // Emptying the list first means the screen shows no stale models while the request runs.
        modelList.clear();
        homeworkTaskDetailListAdapter.setData(modelList);
        showProgressDialog(this, "正在加载数据，请稍后...");
        int taskId = taskInfoBean.getId();
        String userId = getUserModule().getUserId() + "";
        // Ids are sent as strings; the answer arrives asynchronously in onGetTaskDetailFinish.
        getTaskDetailEntry.getTaskDetail(taskId + "", userId);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow_image:
                // Reports success to the caller only if some homework was completed here.
                if (webOperate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getTaskDetailEntry != null) {
            getTaskDetailEntry.cancelEntry();
            getTaskDetailEntry = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter and indexes modelList directly.
        openDoHomeworkActivity(modelList.get(position));
    }

    @Override
    public void onGetTaskDetailFinish(String returnCode, String msg, HomeworkTaskInfoBean infoBean) {
        // The progress dialog shown by getTaskDetail is dismissed on every reply, success or not.
        dismissProgressDialog();
        // "0" means success; any other code shows the server's message as a toast.
        if (returnCode.equals("0")) {
            // The task is replaced even when the model list turns out empty, so later opens use
            // the server's version.
            taskInfoBean = infoBean;
            // A missing or empty model list leaves the cleared list from getTaskDetail on screen.
            if (infoBean.getStudentRecordInfo() == null || infoBean.getStudentRecordInfo().getModelList() == null || infoBean.getStudentRecordInfo().getModelList().size() == 0) {
                return;
            }
            modelList = infoBean.getStudentRecordInfo().getModelList();
            homeworkTaskDetailListAdapter.setData(modelList);
            //直接打开
            if (modelList.size() == 1) {
                // With one model the list is skipped; onActivityResult then closes this screen
                // when that model is finished.
                openDoHomeworkActivity(modelList.get(0));
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HomeworkDetailRequest && resultCode == RESULT_OK) {
            webOperate = true;
            //当前job完成并且只有一个，直接关闭当前作业job
            if (modelList.size() == 1) {
                setResult(RESULT_OK);
                finish();
            } else {
                //更新内容
                getTaskDetail();
            }
        }
    }

    /**
     * 打开组合模型列表
     */
    public void openDoHomeworkActivity(TopicModelBean topicModelBean) {
        // The bundle stays empty; the chosen model and the task are handed over only through the
        // static setters on DoTopicListPresenter.
        DoTopicListPresenter.setTopicModelBean(topicModelBean);
        DoTopicListPresenter.setTaskInfoBean(taskInfoBean);
        Bundle bundle = new Bundle();
        openActivityForResult(DoHomeWorkActivity.class, bundle, HomeworkDetailRequest);
    }

    @Override
    public void onBackPressed() {
        // Same outcome as the back arrow: RESULT_OK only after a completed homework.
        if (webOperate) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
