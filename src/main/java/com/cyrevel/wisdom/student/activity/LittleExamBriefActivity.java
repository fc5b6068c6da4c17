/*
 * The screen holds two task beans. taskInfoBean comes from the Intent and supplies the id and
 * title. examDetail is filled only by a successful detail response and alone decides whether the
 * exam can start. Start stays disabled from onCreate until onExamDetailFinish finds a question
 * group. Starting passes that group and the detail to DoTopicListPresenter before
 * DoHomeWorkActivity opens. The returned result is relayed under DoExamRequest.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.GetLittleExamDetailEntry;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

/**
 * 小考说明：学生作业列表中点开考试任务时进入。拉取考试详情（homework/getExamTaskDetail），
 * 显示题量和限时，点开始后进入 DoHomeWorkActivity 答题，提交成功后把 RESULT_OK 回传给列表。
 */
public class LittleExamBriefActivity extends BaseActivity implements View.OnClickListener, GetLittleExamDetailEntry.GetLittleExamDetailListener {

    /**
     * Request code matched in onActivityResult; only a RESULT_OK under this code closes the
     * screen.
     */
    public static final int DoExamRequest = 105;

    private TextView titleText;
    private TextView examTitle;
    private TextView examInfo;
    private TextView startButton;

    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Stays null until a successful detail response, which is why the start branch checks it.
     */
    private HomeworkTaskInfoBean examDetail;
    private GetLittleExamDetailEntry getLittleExamDetailEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_exam_brief_layout);
        Bundle bundle = getIntent().getExtras();
        // Without the extra, the screen shows a toast and closes before any view is bound.
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (taskInfoBean == null) {
            CommonUtils.showShortToast(this, "缺少参数");
            finish();
            return;
        }
        titleText = findViewById(R.id.title_text);
        examTitle = findViewById(R.id.exam_title);
        examInfo = findViewById(R.id.exam_info);
        startButton = findViewById(R.id.start_button);
        findViewById(R.id.back_arrow_image).setOnClickListener(this);
        startButton.setOnClickListener(this);
        titleText.setText("小考");
        examTitle.setText(taskInfoBean.getTitle());
        // 详情返回前不能开始
        startButton.setEnabled(false);
        getExamDetail();
    }

    private void getExamDetail() {
        // Created on first use and kept so onDestroy can cancel it.
        if (getLittleExamDetailEntry == null) {
            getLittleExamDetailEntry = new GetLittleExamDetailEntry(this, this);
        }
        showProgressDialog(this, "正在加载数据，请稍后...");
        // Both ids are turned into strings by appending "".
        getLittleExamDetailEntry.getExamDetail(taskInfoBean.getId() + "", getUserModule().getUserId() + "");
    }

    @Override
    public void onExamDetailFinish(String resultCode, String message, HomeworkTaskInfoBean detail) {
        dismissProgressDialog();
        // Only resultCode "0" with a non-null detail counts as success. Otherwise the returned
        // message is shown and start stays disabled.
        if (!"0".equals(resultCode) || detail == null) {
            CommonUtils.showShortToast(this, message);
            return;
        }
        examDetail = detail;
        TopicModelBean model = getExamModel();
        // getItemCount() 含表头一行，题量取题目列表
        int count = model == null || model.getItemlist() == null ? 0 : model.getItemlist().size();
        // The duration is divided into whole minutes: 1800 gives 30, so the text reads
        // "共N题，限时30分钟". Anything under 60 gives 0, and the time limit part is left out.
        int minutes = detail.getExamDuration() / 60;
        examInfo.setText("共" + count + "题" + (minutes > 0 ? "，限时" + minutes + "分钟" : ""));
        startButton.setEnabled(model != null);
    }

    /**
     * 考试只有一个题组：优先取学生记录里的题组，其次取任务本身的题组
     */
    private TopicModelBean getExamModel() {
        List<TopicModelBean> models = null;
        // The student's record wins when it has groups; a missing or empty record list falls back
        // to the task's own list.
        if (examDetail.getStudentRecordInfo() != null) {
            models = examDetail.getStudentRecordInfo().getModelList();
        }
        if (models == null || models.size() == 0) {
            models = examDetail.getModelList();
        }
        // Only the first group is used. The result is null when neither list has any groups.
        return models == null || models.size() == 0 ? null : models.get(0);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the base class's onClickViewAnimal rather than acting on it here.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow_image:
                finish();
                break;
            case R.id.start_button:
                // examDetail is null until the detail arrives, so a tap before then does nothing.
                TopicModelBean model = examDetail == null ? null : getExamModel();
                if (model == null) {
                    return;
                }
                // The presenter receives the group and task through static setters, which must run
                // before DoHomeWorkActivity opens, since only an empty Bundle is passed to it.
                DoTopicListPresenter.setTopicModelBean(model);
                DoTopicListPresenter.setTaskInfoBean(examDetail);
                openActivityForResult(DoHomeWorkActivity.class, new Bundle(), DoExamRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DoExamRequest && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls cancelEntry and clears the field, so the entry is not held past this screen.
        if (getLittleExamDetailEntry != null) {
            getLittleExamDetailEntry.cancelEntry();
            getLittleExamDetailEntry = null;
        }
    }
}
