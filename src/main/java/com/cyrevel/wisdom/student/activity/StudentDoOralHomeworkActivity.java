/*
 * Runs one student's oral homework task: it shows the task content, the student's own work and the
 * teacher's correction, and submits new or redone work. onCreate reads the task bean, an optional
 * student bean and the look_homework flag from the intent, then picks a layout and binds views.
 * initViews then asks GetTaskDetailEntry for the task detail. onGetTaskDetailFinish stores the
 * returned bean, and initTaskInfo turns its record status into taskState and adds the matching
 * fragments. Submit goes through a confirm dialog to StudentSubmitOralHomeworkEntry, whose
 * callback clears the cached draft and finishes. Recording callbacks share the isRecording flag,
 * which blocks back and submit while the recorder panel is open.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.StudentSubmitOralHomeworkEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.fragment.OralHomeworkDoFragment;
import com.cyrevel.wisdom.fragment.OralHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.preferences.HomeworkOralCachePreferences;
import com.cyrevel.wisdom.presenter.RecordAudioPresenter;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.RecordingAudioFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives callbacks from both network entries, from the fragments (attachment clicks, removal,
 * audio view close, record toggle) and from the recording panel.
 */
public class StudentDoOralHomeworkActivity extends BaseActivity implements View.OnClickListener,
        GetTaskDetailEntry.TeacherTaskInfoListListener, StudentSubmitOralHomeworkEntry.StudentSubmitOralHomeworkListener,
        OralAttachRecyclerListener, RecordingAudioFragment.OnRecordAudioListener {

    @BindView(R.id.img_back_arrow)
    ImageView backArrow;

    @BindView(R.id.tv_top_title)
    TextView mTVTitle;
    @BindView(R.id.img_share)
    ImageView mIVShare;

    @BindView(R.id.root_view)
    View rootView;

    @BindView(R.id.student_homework_container)
    FrameLayout studentHomeworkContainer;

    @BindView(R.id.homework_teacher_correct_container)
    FrameLayout homeworkTeacherCorrectContainer;

    @BindView(R.id.bottom_audio)
    PlayAudioRecordBottomControl audioView;

    @BindView(R.id.homework_content_container)
    FrameLayout homeworkContentContainer;

    @BindView(R.id.submit_button)
    TextView submitButton;

    @BindView(R.id.separate_line1)
    View separateLine1;
    @BindView(R.id.separate_line2)
    View separateLine2;

    @BindView(R.id.audio_record_container)
    FrameLayout recordView;

    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;

    private OralHomeworkLookFragment homeworkContentFragment;
    private OralHomeworkDoFragment studnentDoOralHomeworkFragment;
    private OralHomeworkLookFragment studnentLookOralHomeworkFragment;
    private OralHomeworkLookFragment teacherCorrectFragment;

    /**
     * Stays -1 until the detail loads, then holds 0 not started, 1 awaiting correction, 2 redo or
     * 3 completed. Only 0 and 2 allow submitting, and they also pick the submitType sent to the
     * server.
     */
    private int taskState = -1;
    /**
     * Starts as the intent's parcelable and is replaced by the fetched bean on success. initViews
     * and getTaskDetail read it without a null check, so the extra must be present.
     */
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Optional. When present, the detail is requested for this user's id instead of the logged-in
     * user's, and the submit button is hidden in the completed state.
     */
    private HKStudentBean studentBean;
    private GetTaskDetailEntry getTaskDetailEntry;
    private StudentSubmitOralHomeworkEntry submitOralHomeworkEntry;
    /**
     * Overwritten with the do fragment's list at submit time and serialized by getAttachUrl.
     */
    private List<AttachBean> attachList = new ArrayList<>();

    private RecordAudioPresenter recordPresenter;
    private SDFileManager mSDFileManager;

    /**
     * Set true when the recorder panel opens, and false when it is closed or when a long-enough
     * recording stops. The toolbar back arrow and the submit button refuse to act while it is
     * true.
     */
    private boolean isRecording = false;

    /**
     * Defaults to false when the extra is missing, which selects the layout with the button.
     */
    private boolean lookHomework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView because lookHomework decides which layout is inflated.
        getExtraBundles();
        if (lookHomework) {
            setContentView(R.layout.activity_student_do_oral_homework_layout_no_button);
        } else {
            setContentView(R.layout.activity_student_do_oral_homework_layout);
        }

        // Binding has to follow setContentView so the @BindView fields point at the chosen
        // layout's views before initViews uses them.
        ButterKnife.bind(this);

        initViews();
        bindClicks();
    }

    /**
     * Each key is read only when present, so a missing extra leaves the field at its default
     * instead of overwriting it.
     */
    private void getExtraBundles() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = mBundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (mBundle != null && mBundle.containsKey("HKStudentBean")) {
            studentBean = mBundle.getParcelable("HKStudentBean");
        }
        if (mBundle != null && mBundle.containsKey("look_homework")) {
            lookHomework = mBundle.getBoolean("look_homework");
        }
    }

    private void initViews() {
        mSDFileManager = WisDomApplication.getInstance().getSDFileManager();
        // The eye-protection setting is stored per user id and swaps the white root background for
        // a warm tint.
        boolean isEyeProtection = EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId());
        mIVShare.setVisibility(View.GONE);
        if (isEyeProtection) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The presenter is built around the record container. This activity implements
        // OnRecordAudioListener, whose onStopRecord and onRecordAudioClose are handled at the end
        // of the class.
        recordPresenter = new RecordAudioPresenter(this, recordView, this);
        // Only written tasks change the title; any other type keeps the layout's title text.
        if (TextUtils.equals(taskInfoBean.getTaskType(), "written")) {
            mTVTitle.setText("书面作业");
        }

        getTaskDetail();
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Reuses one entry across calls and shows the loading state, which onGetTaskDetailFinish hides
     * whether the request succeeds or fails.
     */
    private void getTaskDetail() {
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        int taskId = taskInfoBean.getId();
        // A student bean with user id 42 requests detail for "42"; without it the logged-in user's
        // id is used.
        String userId = studentBean == null ? getUserModule().getUserId() + "" : studentBean.getUserId() + "";
        getTaskDetailEntry.getTaskDetail(taskId + "", userId);
    }

    /**
     * Each of these show methods creates and adds its fragment only once; a repeated call commits
     * an empty transaction. commitAllowingStateLoss lets the commit run from a network callback
     * even after instance state has been saved.
     */
    private void showHomeworkContentFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (homeworkContentFragment == null) {
            homeworkContentFragment = OralHomeworkLookFragment.newInstance(taskInfoBean, OralHomeworkLookFragment.Homework_Content);
            homeworkContentFragment.setListener(this);
            ft.add(R.id.homework_content_container, homeworkContentFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showStudentDoHomeworkFragment(int taskState) {
        separateLine2.setVisibility(View.VISIBLE);
        // Only states 0 and 2 call this method, so doState is No_Content for a new attempt and
        // Student_Correct for a redo. The -1 fallback is not reached through the shown callers.
        int doState = -1;
        switch (taskState) {
            case 0://未开始
                doState = OralHomeworkDoFragment.No_Content;
                break;
            case 2://重做
                doState = OralHomeworkDoFragment.Student_Correct;
                break;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (studnentDoOralHomeworkFragment == null) {
            studnentDoOralHomeworkFragment = OralHomeworkDoFragment.newInstance(taskInfoBean, doState);
            studnentDoOralHomeworkFragment.setListener(this);
            ft.add(R.id.student_homework_container, studnentDoOralHomeworkFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showStudentLookHomeworkFragment() {
        separateLine2.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (studnentLookOralHomeworkFragment == null) {
            studnentLookOralHomeworkFragment = OralHomeworkLookFragment.newInstance(taskInfoBean, OralHomeworkLookFragment.Student_Homework);
            studnentLookOralHomeworkFragment.setListener(this);
            ft.add(R.id.student_homework_container, studnentLookOralHomeworkFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showTeacherCorrectFragment() {
        // The first separator belongs to the teacher-correction area, while the student-homework
        // methods reveal the second.
        separateLine1.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (teacherCorrectFragment == null) {
            teacherCorrectFragment = OralHomeworkLookFragment.newInstance(taskInfoBean, OralHomeworkLookFragment.Teacher_Correct);
            teacherCorrectFragment.setListener(this);
            ft.add(R.id.homework_teacher_correct_container, teacherCorrectFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Builds the submit request from the fetched bean and the do fragment. The record id is empty
     * when the task has no student record yet, as in state 0.
     */
    private void submitStudentOralHomework() {
        if (submitOralHomeworkEntry == null) {
            submitOralHomeworkEntry = new StudentSubmitOralHomeworkEntry(this, this);
        }
        String teacherRecordIdStr = taskInfoBean.getStudentRecordInfo() == null ? ""
                : taskInfoBean.getStudentRecordInfo().getId() + "";
        String studentUserId = getUserModule().getUserId() + "";
        String taskId = taskInfoBean.getId() + "";
        String content = "";
        if (studnentDoOralHomeworkFragment != null) {
            content = studnentDoOralHomeworkFragment.getContent();
            // Replaces the field so that getAttachUrl serializes the fragment's current
            // attachments.
            attachList = studnentDoOralHomeworkFragment.getAttachList();
        }

        // Any attachment that CommonUtils reports as not committed stops the submit and shows a
        // dialog, so the server never receives a list with unfinished uploads.
        if (attachList.size() > 0 && CommonUtils.hasAttachNotCommit(attachList)) {
            CommonUtils.showPermissionDialog(this, "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
            return;
        }

        String attachJson = getAttachUrl();
        String submitType = "";
        // State 0 sends "1" for a first submission and state 2 sends "2" for a redo. Other states
        // leave it empty, though the submit button only reaches here through 0 or 2.
        if (taskState == 0) {
            submitType = "1";
        } else if (taskState == 2) {
            submitType = "2";
        }

        String disciplineCode = taskInfoBean.getDisciplineCode();
        String disciplineName = taskInfoBean.getDisciplineName();

        // The progress dialog stays up until onOralSubmitFinish dismisses it.
        showProgressDialog(this, "正在提交，请稍后...");

        submitOralHomeworkEntry.submitOralHomework(teacherRecordIdStr, studentUserId, taskId, content, attachJson, submitType, disciplineCode,
                disciplineName);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back_arrow:
                // The arrow is ignored while recording so the recorder panel is not left running
                // when the activity finishes.
                if (isRecording) {
                    CommonUtils.showShortToast(StudentDoOralHomeworkActivity.this, "当前正在录音");
                    return;
                }
                finishActivity();
                break;

            case R.id.submit_button:
                if (isRecording) {
                    CommonUtils.showShortToast(StudentDoOralHomeworkActivity.this, "当前正在录音");
                    return;
                }
                // Only editable states react. At least some text or one attachment is required
                // before the confirm dialog opens; with no do fragment nothing happens.
                if (taskState == 0 || taskState == 2) {

                    String content = "";
                    List<AttachBean> attachList = null;
                    if (studnentDoOralHomeworkFragment != null) {
                        content = studnentDoOralHomeworkFragment.getContent();
                        attachList = studnentDoOralHomeworkFragment.getAttachList();

                        if (!TextUtils.isEmpty(content) || attachList.size() != 0) {
                            showHomeworkSubmitDialog();
                        } else {
                            CommonUtils.showShortToast(StudentDoOralHomeworkActivity.this, "请先完成作业后，再提交");
                        }
                    }
                }
                break;
            // The share icon is made visible only in the completed state, and the null guard
            // covers a missing task bean.
            case R.id.img_share:
                if (taskInfoBean == null) {
                    return;
                }
                ShareToCircleActivity.jumpActivity(this, taskInfoBean, studentBean);
                break;
        }
    }

    /**
     * Confirming posts an AudioPauseEventMessage(1) on the default EventBus before finishing, so
     * subscribers can stop playback. Unlike finishActivity, this path does not cache the draft.
     */
    public void showExitDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("还未提交作业，是否要退出？");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                StudentDoOralHomeworkActivity.this.finish();
            }
        });

        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * The confirm button submits first and then dismisses. The dialog text warns that a submission
     * cannot be changed afterwards.
     */
    public void showHomeworkSubmitDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("提交后不能再更改，是否要提交作业？");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitStudentOralHomework();
                mMaterialDialog.dismiss();
            }
        });

        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * The parameter shadows the field. Only error code "0" stores it, after its attachment list is
     * prepared. On failure the message is toasted and taskState stays -1 with no fragments added.
     */
    @Override
    public void onGetTaskDetailFinish(String errorCode, String message, HomeworkTaskInfoBean taskInfoBean) {
        emptyView.setVisibility(View.GONE);
        if (errorCode.equals("0")) {
            taskInfoBean.initAttachBeanList();
            this.taskInfoBean = taskInfoBean;
            initTaskInfo();
        } else {
            CommonUtils.showShortToast(StudentDoOralHomeworkActivity.this, message);
        }
    }

    /**
     * Checks record status in order 0, 1, 2, 3, and each branch returns after choosing fragments
     * and button text. A missing record counts as not started. Nested attachment lists are
     * prepared only when a branch needs them: the record's for status 1 and above, and the teacher
     * correction's for any status past 1. That means statuses 2 and above need non-null teacher
     * correct info. A status outside 0 to 3 falls through with taskState unchanged.
     */
    public void initTaskInfo() {
        if (taskInfoBean.getStudentRecordInfo() == null || taskInfoBean.getStudentRecordInfo().getRecordStatus() == 0) { //未开始
            taskState = 0;
            homeworkTeacherCorrectContainer.setVisibility(View.GONE);
            showHomeworkContentFragment();
            showStudentDoHomeworkFragment(taskState);
            submitButton.setText(getString(R.string.submit));
            return;
        }

        taskInfoBean.getStudentRecordInfo().initAttachBeanList();
        if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) {// 待批改
            taskState = 1;
            homeworkTeacherCorrectContainer.setVisibility(View.GONE);
            showHomeworkContentFragment();
            showStudentLookHomeworkFragment();
            submitButton.setText(getString(R.string.submitted));
            return;
        }

        taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().initAttachBeanList();
        if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 2) {// 重做
            taskState = 2;
            homeworkTeacherCorrectContainer.setVisibility(View.VISIBLE);
            showHomeworkContentFragment();
            showTeacherCorrectFragment();
            showStudentDoHomeworkFragment(taskState);
            submitButton.setText(getString(R.string.submit));
            return;
        }

        if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) {// 完成
            taskState = 3;
            homeworkTeacherCorrectContainer.setVisibility(View.VISIBLE);
            showHomeworkContentFragment();
            showTeacherCorrectFragment();
            showStudentLookHomeworkFragment();
            submitButton.setText(getString(R.string.completed));
            mIVShare.setVisibility(View.VISIBLE);
            // When someone other than the logged-in student views a completed task, the submit
            // button is hidden entirely instead of showing "completed".
            if (studentBean != null) {
                submitButton.setVisibility(View.GONE);
            }
            return;
        }
    }

    /**
     * On success the cached draft for this user and task is cleared, RESULT_OK is set for the
     * caller, and the activity finishes. Errors only toast the server message and leave the page
     * open for a retry.
     */
    @Override
    public void onOralSubmitFinish(String errorCode, String message) {
        dismissProgressDialog();
        if (errorCode.equals("0")) {
            HomeworkOralCachePreferences.clearOralHomework(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "");
            CommonUtils.showShortToast(this, "提交成功");
            setResult(RESULT_OK);
            this.finish();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Forwards every result to the do fragment whenever it exists, in addition to the base
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (studnentDoOralHomeworkFragment != null) {
            studnentDoOralHomeworkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getAttachUrl() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        if (attachList == null || attachList.size() == 0) {
            return "";
        } else {
            return gson.toJson(attachList);
        }
    }

    /**
     * The hardware back key always goes through finishActivity. Unlike the toolbar arrow, it does
     * not check isRecording first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the do fragment's text and attachments to HomeworkOralCachePreferences keyed by user
     * id and task id. This happens only in states 0 and 2, where the do fragment exists.
     */
    private void finishActivity() {
        if (studnentDoOralHomeworkFragment != null) {
            String content = studnentDoOralHomeworkFragment.getContent();
            List<AttachBean> list = studnentDoOralHomeworkFragment.getAttachList();
            HomeworkOralCachePreferences.catchOralHomework(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "", content, list);
        }
        StudentDoOralHomeworkActivity.this.finish();
    }

    @Override
    public void onAttachClick(AttachBean clickBean, List<AttachBean> list) {
        if (clickBean.getFileType().equals("image")) {
            Intent intent = new Intent(StudentDoOralHomeworkActivity.this, BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            List<String> imageUrlList = new ArrayList<>();
            ArrayList<AttachBean> imageList = CommonUtils.getAttachBeanTypeList(list, "image");
            int start = CommonUtils.getAttachBeanIndex(imageList, clickBean);
            bundle.putInt("initImageBrowsePosition", start);
            bundle.putSerializable("filePathList", imageList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (clickBean.getFileType().equals("audio")) {
            if (recordPresenter != null && recordPresenter.isRecording()) {
                CommonUtils.showShortToast(this, "当前正在录音");
                return;
            }
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(clickBean.getUrl())) {
                audioView.startAudioFileUrl(clickBean.getUrl());
            } else {
                audioView.startAudioFileUrl(clickBean.getFileSdCardPath());
            }

        }
    }

    @Override
    public void onRemoveAttach(AttachBean clickBean) {
        // The bottom player is closed only when it is showing and playing exactly the removed
        // attachment's URL, so removing a different attachment leaves playback running.
        if (audioView != null && audioView.getVisibility() != View.GONE) {
            if (clickBean.getUrl().equals(audioView.getCurrentAudioUrl())) {
                audioView.closeAudioBottomView();
            }
        }
    }

    @Override
    public void onCloseAudioView() {
        if (audioView != null && audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    /**
     * Toggles the recorder panel. When open it is closed, and the recorder service is unbound only
     * if a recording is in progress. When closed it opens with a new timestamped file in the local
     * cache directory. Both branches keep isRecording and the fragment's record state in step.
     */
    @Override
    public void onStudentRecordAudio() {
        if (recordView.getVisibility() == View.VISIBLE) {
            if (recordPresenter.isRecording()) {
                recordPresenter.unBindRecorderService();
            }
            isRecording = false;
            recordView.setVisibility(View.GONE);
            if (studnentDoOralHomeworkFragment != null) {
                studnentDoOralHomeworkFragment.setRecordState(false);
            }
        } else {
            String filePath = mSDFileManager.getLoaclCachePath() + "/" + getAudioFileName();
            recordPresenter.showAudioPresenter(filePath);
            isRecording = true;
            recordView.setVisibility(View.VISIBLE);
            if (studnentDoOralHomeworkFragment != null) {
                studnentDoOralHomeworkFragment.setRecordState(true);
            }
        }
    }

    public static String getAudioFileName() {
        // Gives "cyrevel_" plus a 14-digit local timestamp plus ".mp3". The pattern uses the
        // default locale.
        return "cyrevel_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3";
    }

    @Override
    public void onStopRecord(String path) {
        // An empty path is ignored. A missing file, or one of 3072 bytes or less (3 * 1024), is
        // rejected with a toast, and the panel stays open with isRecording still true. A 5000-byte
        // file closes the panel and becomes an audio attachment in the do fragment.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            LogUtil.v(file.length() + "");
            if (!file.exists() || file.length() <= 3 * 1024) {
                CommonUtils.showShortToast(StudentDoOralHomeworkActivity.this, "录音时间数据太少了");
            } else {
                isRecording = false;
                recordView.setVisibility(View.GONE);
                if (studnentDoOralHomeworkFragment != null) {
                    studnentDoOralHomeworkFragment.setRecordState(false);
                    studnentDoOralHomeworkFragment.addAttach(path, "audio");
                }
            }
        }
    }

    /**
     * Unbinds the recorder service unconditionally, unlike the toggle, which unbinds only while
     * recording, and then resets the panel and flags.
     */
    @Override
    public void onRecordAudioClose() {
        recordPresenter.unBindRecorderService();
        recordView.setVisibility(View.GONE);
        isRecording = false;
        if (studnentDoOralHomeworkFragment != null) {
            studnentDoOralHomeworkFragment.setRecordState(false);
        }
    }
}
