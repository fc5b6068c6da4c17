/*
 * Shows one student's written homework to a teacher and records a 0–5 star score and a status.
 * onCreate binds the views and reads the task, the student and the student list from the launching
 * intent. It then asks GetTaskDetailEntry for the task detail. onGetTaskDetailFinish swaps in the
 * fetched task, and initTaskInfo mounts a WrittenHomeworkLookFragment and restores any saved
 * score. Star taps change the shared score field; a submit collects the fragment's attachments,
 * serializes them to JSON and sends everything through TeacherCorrectOralHomeworkEntry, whose
 * callback closes the screen with RESULT_OK on success. The task and student extras must be
 * present, because initViews reads both.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.TeacherCorrectOralHomeworkEntry;
import com.cyrevel.wisdom.fragment.WrittenHomeworkLookFragment;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师检查书面作业
 */

public class TeacherCheckWrittenHomeworkActivity extends BaseActivity implements View.OnClickListener, GetTaskDetailEntry.TeacherTaskInfoListListener, TeacherCorrectOralHomeworkEntry.CorrectOralHomeworkListener {
    /**
     * The view fields are package-private, not private, because
     * TeacherCheckWrittenHomeworkActivity_ViewBinding assigns them directly during
     * ButterKnife.bind.
     */
    AutoFrameLayout rootView;
    ImageView backArrow;
    TextView studentName;
    FrameLayout studentHomeworkContainer;
    RecycleEmptyView emptyView;
    TextView evaluateText;
    TextView pass;
    AutoLinearLayout passView;

    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;

    /**
     * The share icon starts hidden and is shown only when the loaded record status is 3.
     */
    ImageView mIVShare;

    private TeacherCorrectOralHomeworkEntry correctOralHomeworkEntry;
    private GetTaskDetailEntry getTaskDetailEntry;
    /**
     * Holds star1 to star5 in that order, so index i is star number i+1; lightStars depends on
     * this order.
     */
    private ImageView[] starImages;
    /**
     * Filled first from the intent extra, then replaced by the server copy in
     * onGetTaskDetailFinish, so later reads see the fetched data.
     */
    private HomeworkTaskInfoBean taskInfoBean;
    private HKStudentBean studentBean;
    private WrittenHomeworkLookFragment studentHomeworkFragment;
    private List<HKStudentBean> studentList = new ArrayList<>();
    private int taskState = -1;
    /**
     * Refreshed from the fragment just before a submit; getAttachUrl serializes whatever this list
     * holds at that moment.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * 0 means no star is lit and 1 to 5 is the number of lit stars; it is sent to the server as a
     * decimal string.
     */
    private int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_written_homework_layout);
        // Binding must come before initViews, which dereferences the bound views, and
        // getExtraBundles must come before it too, because initViews reads studentBean and
        // getTaskDetail reads taskInfoBean.
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();
    }

    /**
     * Each extra is read only if its key is present; a missing key leaves the field at its default
     * (null bean or empty list).
     */
    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (bundle != null && bundle.containsKey("HKStudentBean")) {
            studentBean = bundle.getParcelable("HKStudentBean");
        }
        if (bundle != null && bundle.containsKey("StudentList")) {
            studentList = bundle.getParcelableArrayList("StudentList");
        }
    }

    private void initViews() {

        mIVShare.setVisibility(View.GONE);

        // The background is a cream colour when the current user has eye protection on, and white
        // otherwise.
        boolean isEyeProtection = EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId());
        if (isEyeProtection) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // This array can only be built after binding, since before that the star fields are null.
        starImages = new ImageView[]{star1, star2, star3, star4, star5};

        // studentBean is dereferenced without a check, so the HKStudentBean extra is effectively
        // required.
        studentName.setText(studentBean.getUserName());
        getTaskDetail();
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        pass.setOnClickListener(this);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    /**
     * Reuses one entry object across reloads and shows the empty view in the loading state
     * until onGetTaskDetailFinish hides it.
     */
    private void getTaskDetail() {
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // Numeric ids become strings by concatenation, so an id of 42 is sent as "42".
        String taskId = taskInfoBean.getId() + "";
        String userId = studentBean.getUserId() + "";
        getTaskDetailEntry.getTaskDetail(taskId, userId);
    }

    /**
     * Removes any fragment already added before adding a new one, so a reload does not stack two
     * fragments in the container. commitAllowingStateLoss lets the transaction run even when the
     * network callback arrives after the activity state is saved, where a plain commit would
     * throw.
     */
    private void showWrittenHomeworkFragment(int state, boolean isInfo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (studentHomeworkFragment != null && studentHomeworkFragment.isAdded()) {
            transaction.remove(studentHomeworkFragment);
        }
        // The assignment inside add keeps studentHomeworkFragment pointing at the fragment now
        // shown, which saveCorrectInfo and onActivityResult use.
        transaction.add(R.id.student_homework_container, studentHomeworkFragment = WrittenHomeworkLookFragment.newInstance(taskInfoBean, state, isInfo));
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_arrow:
                finish();
                break;

            case R.id.img_share:
                Log.i("test", "onViewClick: ");
                ShareToCircleActivity.jumpActivity(this, taskInfoBean, studentBean);
                break;

            // The pass button submits status "3", and the view bound by raw id in the binding
            // class submits status "2".
            case R.id.pass:
                saveCorrectInfo("3");
                break;
            case 2131297934:
                saveCorrectInfo("2");
                break;
            // Each star toggles: tapping the star that matches the current score clears it to 0,
            // and any other star sets the score to its number. With score 3, tapping star3 gives 0
            // and unlights all stars, while tapping star5 gives 5 lit stars.
            case R.id.star1:
                if (score != 1) {
                    score = 1;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                break;
            case R.id.star2:
                if (score != 2) {
                    score = 2;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                break;
            case R.id.star3:
                if (score != 3) {
                    score = 3;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                break;
            case R.id.star4:
                if (score != 4) {
                    score = 4;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                break;
            case R.id.star5:
                if (score != 5) {
                    score = 5;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                break;
            default:
                break;
        }
    }

    //获取任务信息完成
    @Override
    public void onGetTaskDetailFinish(String resultCode, String msg, HomeworkTaskInfoBean homeworkTaskInfoBean) {
        // The loading view is hidden in both branches, so it does not stay on screen after a
        // failure.
        emptyView.setVisibility(View.GONE);
        if (resultCode.equals("0")) {
            // The attachment list is prepared on the fresh bean before it replaces taskInfoBean
            // and before the fragment is built from it.
            homeworkTaskInfoBean.initAttachBeanList();
            this.taskInfoBean = homeworkTaskInfoBean;
            initTaskInfo();
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    //初始化批改信息
    public void initTaskInfo() {
        taskInfoBean.getStudentRecordInfo().initAttachBeanList();
        taskState = 1;
        passView.setVisibility(View.VISIBLE);
        // The fragment is always created with state 1 and isInfo true here.
        showWrittenHomeworkFragment(1, true);

        //星级评分
        evaluateText.setText("点击评分:");
        // The stored score is restored only for record status 2 or 3, the two statuses that
        // saveCorrectInfo sends; status 3 also reveals the share icon.
        if ((taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) ||
            (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 2)) {

            if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) {
                mIVShare.setVisibility(View.VISIBLE);
            }

            setStudentScore();
        }
    }

    /**
     * Leaves score untouched when the stored value is empty, not numeric, or outside 0..5, which
     * keeps lightStars within the five stars. For example, "4" lights four stars and "7" is
     * ignored.
     */
    public void setStudentScore() {
        String readScore = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getScore();
        if (TextUtils.isEmpty(readScore)) {
            return;
        } else if (!CommonUtils.isNumeric(readScore)) {
            return;
        } else if (Integer.parseInt(readScore) < 0 || Integer.parseInt(readScore) > 5) {
            return;
        }
        score = Integer.parseInt(readScore);
        lightStars();
    }

    /**
     * Forwards every result to the fragment currently shown, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (studentHomeworkFragment != null) {
            studentHomeworkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void saveCorrectInfo(String status) {
        if (correctOralHomeworkEntry == null) {
            correctOralHomeworkEntry = new TeacherCorrectOralHomeworkEntry(this, this);
        }
        // correctId stays an empty string when the record has no teacher correction yet; otherwise
        // it carries the existing correction's id.
        String correctId = "";
        if (taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo() != null) {
            correctId = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getId() + "";
        }

        String taskUserId = taskInfoBean.getStudentRecordInfo().getId() + "";
        String teacherId = getUserModule().getUserId() + "";
        String teacherName = getUserModule().getUserName();
        String allContent = "";
        String taskLibraryId = taskInfoBean.getId() + "";
        String readScore = score + "";
        // Without a fragment, the previously held attachment list is sent unchanged.
        if (studentHomeworkFragment != null) {
            attachList = studentHomeworkFragment.getAttachList();
        }

        // Blocks submission while any attachment has not finished uploading; the dialog tells the
        // teacher to retry it or delete it.
        if (attachList.size() > 0 && CommonUtils.hasAttachNotCommit(attachList)) {
            CommonUtils.showPermissionDialog(this, "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
            return;
        }
        String attachStr = getAttachUrl();
        // This dialog is dismissed in onCorrectOralFinish, whatever the outcome.
        showProgressDialog(this, "正在提交，请稍后...");
        correctOralHomeworkEntry.saveCorrectInfo(correctId, taskUserId, teacherId, teacherName, allContent, attachStr, readScore, status, taskLibraryId);
    }

    //批改提交完成
    @Override
    public void onCorrectOralFinish(String resultCode, String msg) {
        dismissProgressDialog();
        if (resultCode.equals("0")) {
            CommonUtils.showShortToast(this, "批改成功");
            // RESULT_OK tells the launching screen that the grade was saved.
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    //获取下一个学生信息
    private void getNextStudentInfo() {
        for (HKStudentBean hkStudentBean : studentList) {
            if (hkStudentBean.getUserId() == studentBean.getUserId()) {
                studentList.remove(hkStudentBean);
                break;
            }
        }
        if (studentList != null && studentList.size() != 0) {
            studentBean = studentList.get(0);
            studentName.setText(studentBean.getUserName());
            getTaskDetail();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Returns an empty string when there are no attachments, and otherwise the list as a Gson JSON
     * array.
     */
    public String getAttachUrl() {
        if (attachList == null || attachList.size() == 0) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(attachList);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Sets all five stars to the unselected image.
     */
    public void resetStars() {
        for (ImageView starImage : starImages) {
            starImage.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    /**
     * Clears every star first, then lights the first score stars, so lowering the score from 4 to
     * 2 leaves only star1 and star2 lit. score must be 0..5 or the index runs past the array.
     */
    public void lightStars() {
        resetStars();
        for (int i = 0; i < score; i++) {
            starImages[i].setImageResource(R.drawable.homework_star_select);
        }
    }

}
