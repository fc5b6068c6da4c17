/*
 * Screen where a student does or reviews a written homework task. onCreate reads the task, an
 * optional student and a look-only flag from the intent; initViews then sets share visibility,
 * background and title and requests the task detail. On reply, onGetTaskDetailFinish replaces
 * taskInfoBean, and initTaskInfo sets taskState from the student record status, choosing the
 * editable do-fragment or the read-only look-fragment below the task content fragment. Submitting,
 * after a confirm dialog, sends the do-fragment's attachments as JSON; success clears the cached
 * draft and finishes, while leaving by back or the back arrow caches the draft.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.StudentSubmitOralHomeworkEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.fragment.OralHomeworkLookFragment;
import com.cyrevel.wisdom.fragment.WrittenHomeworkDoFragment;
import com.cyrevel.wisdom.fragment.WrittenHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.preferences.HomeworkOralCachePreferences;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生端书面练习提交界面
 */
public class StudentDoWrittenHomeworkActivity extends BaseActivity implements View.OnClickListener,
        GetTaskDetailEntry.TeacherTaskInfoListListener, StudentSubmitOralHomeworkEntry.StudentSubmitOralHomeworkListener, OralAttachRecyclerListener {


    AutoFrameLayout rootView;//根view

    FrameLayout homeworkContentContainer;//作业内容

    FrameLayout homeworkTeacherCorrectContainer;

    FrameLayout studentHomeworkContainer;//学生回答内容

    View separateLine1;
    View separateLine2;

    ImageView backArrow;//返回按钮
    TextView submitButton;//提交作业

    RecycleEmptyView emptyView;

    private GetTaskDetailEntry getTaskDetailEntry;
    private StudentSubmitOralHomeworkEntry submitOralHomeworkEntry;

    private HomeworkTaskInfoBean taskInfoBean;//作业信息

    private OralHomeworkLookFragment homeworkContentFragment;//查看作业
    private WrittenHomeworkDoFragment studentDoWrittenHomeworkFragment;//提交作业
    private WrittenHomeworkLookFragment writtenHomeworkFragment;

    /**
     * Stays -1 until initTaskInfo runs; afterwards it is 0 (editable), 1 (submitted, not yet
     * corrected) or 3 (corrected). Submit is accepted only for 0 or 2, and of the values assigned
     * here only 0 passes.
     */
    private int taskState = -1;

    private HKStudentBean hkStudentBean;
    /**
     * True when the screen is opened only to view; it hides the bottom bar and, when a student is
     * given, puts that student's name in the title.
     */
    private boolean mLookWork;
    ImageView mIVShare;
    TextView  title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_do_oral_homework_layout);
        // Views must be bound before getExtraBundles and initViews, which touch rootView,
        // mIVShare, title and emptyView; extras must be read before initViews, which dereferences
        // taskInfoBean.
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();
    }

    private void getExtraBundles() {
        Bundle extras = getIntent().getExtras();
        // Each key is read only if present, so an absent look_homework leaves mLookWork false, and
        // an absent student leaves hkStudentBean null, which makes getUserId_2 fall back to the
        // logged-in user.
        if (extras != null && extras.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = (HomeworkTaskInfoBean) extras.getParcelable("HomeworkTaskInfoBean");
        }
        if (extras != null && extras.containsKey("HKStudentBean")) {
            hkStudentBean = (HKStudentBean) extras.getParcelable("HKStudentBean");
        }
        if (extras != null && extras.containsKey("look_homework")) {
            mLookWork = extras.getBoolean("look_homework");
        }
    }

    /**
     * Attachments sent on submit; submitStudentOralHomework replaces this list with the
     * do-fragment's list, and getAttachUrl serializes whatever it holds.
     */
    private List<AttachBean> attachList = new ArrayList<>();

    private void initViews() {
        // Share is hidden unless the task record status or the student record status equals 3. For
        // example, task status 1 with a student record at 3 shows it, while the same task with no
        // student record hides it.
        if (taskInfoBean.getRecordStatus() != 3 && (taskInfoBean.getStudentRecordInfo() == null || taskInfoBean.getStudentRecordInfo().getRecordStatus() != 3)) {
            mIVShare.setVisibility(View.GONE);
        } else {
            mIVShare.setVisibility(View.VISIBLE);
        }

        if (mLookWork) {
            findViewById(R.id.rel_bottom).setVisibility(View.GONE);
        }

        // The eye-protection setting is looked up per user id from getUserId_2, so viewing a
        // student uses that student's setting; when it is on, a tinted background replaces white.
        if (EyeProtectionPreferences.getEyeProtection(this, getUserId_2())) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        if (mLookWork && hkStudentBean != null) {
            title.setText(hkStudentBean.getUserName() + "的书面练习");
        } else {
            title.setText("书面练习");
        }

        getTaskDetail();
    }

    /**
     * Returns the viewed student's id when one was passed in, otherwise the logged-in user's;
     * every request, cache key and preference lookup in this screen goes through it.
     */
    private String getUserId_2() {
        if (hkStudentBean != null) {
            return hkStudentBean.getUserId();
        } else {
            return getUserModule().getUserId();
        }
    }

    /**
     * Only back and submit get this listener; onClick hands the view to the base class's
     * onClickViewAnimal.
     */
    private void bindClicks() {

        backArrow.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }


    /**
     * The entry is created once and reused; the empty view is shown in the loading state until
     * onGetTaskDetailFinish hides it.
     */
    private void getTaskDetail() {
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        int id = taskInfoBean.getId();
        // Both ids go out as decimal strings built by concatenation.
        getTaskDetailEntry.getTaskDetail(id + "", getUserId_2() + "");
    }

    private void showHomeworkContentFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Created and added only on the first call, so later calls commit an empty transaction;
        // the fragment reports attachment taps back through this activity's onAttachClick.
        if (homeworkContentFragment == null) {

            homeworkContentFragment = OralHomeworkLookFragment.newInstance(taskInfoBean, OralHomeworkLookFragment.Homework_Content);
            homeworkContentFragment.setListener(this);

            fragmentTransaction.add(R.id.homework_content_container, homeworkContentFragment);

        }

        // commitAllowingStateLoss lets the commit run from the network callback even after state
        // has been saved, at the cost of this change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * do homework
     *
     * @param taskState
     */
    private void showStudentDoHomeworkFragment(int taskState) {
        // The parameter shadows the field, so the remap below changes only what the fragment
        // receives, not this.taskState; initTaskInfo always calls with 0, which gives view type 3.
        separateLine2.setVisibility(View.VISIBLE);
        // 0 is passed to the fragment as view type 3, anything else as -1
        if (taskState == 0) {
            taskState = 3;
        } else {
            taskState = -1;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        // Like the content fragment, it is created only once, so a later call with a different
        // state keeps the existing instance.
        if (studentDoWrittenHomeworkFragment == null) {

            studentDoWrittenHomeworkFragment = WrittenHomeworkDoFragment.newInstance(taskInfoBean, taskState);

            fragmentTransaction.add(R.id.student_homework_container,
                    studentDoWrittenHomeworkFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 作业回答
     *
     * @param taskState
     */
    private void showWrittenHomeworkFragment(int taskState) {
        separateLine2.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Unlike the other two fragments, this one is recreated on each call, and any previous
        // instance is removed first so the container holds only one.
        if (writtenHomeworkFragment != null && writtenHomeworkFragment.isAdded()) {
            fragmentTransaction.remove(writtenHomeworkFragment);
        }
        writtenHomeworkFragment = WrittenHomeworkLookFragment.newInstance(taskInfoBean, taskState, false);
        // When a specific student is being viewed, the look-fragment is told it is not in teacher
        // mode.
        if (hkStudentBean != null) {
            writtenHomeworkFragment.setIsTeacher(false);
        }
        fragmentTransaction.add(R.id.student_homework_container, writtenHomeworkFragment);
        fragmentTransaction.commitAllowingStateLoss();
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
     * Sends the answer for the current task; only the submit dialog's confirm button calls it.
     */
    private void submitStudentOralHomework() {

        if (submitOralHomeworkEntry == null) {
            submitOralHomeworkEntry = new StudentSubmitOralHomeworkEntry(this, this);
        }

        // A missing student record is sent as an empty record flag; submit is only reachable for
        // taskState 0 or 2, and state 0 is also set when the record is null.
        String recordFlag = taskInfoBean.getStudentRecordInfo() == null ? "" : taskInfoBean.getStudentRecordInfo().getId() + "";
        String userId = getUserId_2() + "";
        String taskFlag = taskInfoBean.getId() + "";
        // The do-fragment's list wins over the field; without that fragment, the field keeps its
        // previous contents.
        if (studentDoWrittenHomeworkFragment != null) {
            attachList = studentDoWrittenHomeworkFragment.getAttachList();
        }

        // Any attachment not yet uploaded blocks submission with a dialog asking the user to retry
        // or delete it, and no request is sent.
        if (attachList.size() > 0 && CommonUtils.hasAttachNotCommit(attachList)) {
            CommonUtils.showPermissionDialog(this, "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
            return;
        }

        String attachSubmitJson = getAttachUrl();

        // Status sent to the server: taskState 0 gives "1", 2 gives "2", and anything else an
        // empty string.
        String recordStatusUp = "";
        if (taskState == 0) {
            recordStatusUp = "1";
        } else if (taskState == 2) {
            recordStatusUp = "2";
        }

        String disciplineCode = taskInfoBean.getDisciplineCode();
        String disciplineName = taskInfoBean.getDisciplineName();

        // The progress dialog is dismissed in onOralSubmitFinish, whatever the result code.
        showProgressDialog(this, "正在提交，请稍后...");

        // The fourth argument, a text answer, is passed as an empty string, so the answer is
        // carried only by the attachment JSON.
        submitOralHomeworkEntry.submitOralHomework(recordFlag, userId, taskFlag, "", attachSubmitJson, recordStatusUp, disciplineCode, disciplineName);

    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {

            case R.id.img_back_arrow:

                finishActivity();

                break;

            case R.id.submit_button:
                // Requires an editable state, an existing do-fragment and at least one attachment;
                // otherwise the tap does nothing or shows a toast. The actual submit happens from
                // the confirm dialog.
                if (taskState == 0 || taskState == 2) {

                    if (studentDoWrittenHomeworkFragment != null) {

                        if (studentDoWrittenHomeworkFragment.getAttachList().size() == 0) {
                            CommonUtils.showShortToast(this, "请先完成作业后，再提交");
                            return;
                        }
                        showHomeworkSubmitDialog();

                    }

                }
                break;
            case R.id.img_share:
                // Shares the task as currently held; after the detail reply, this is the refreshed
                // bean.
                ShareToCircleActivity.jumpActivity(this, taskInfoBean, null);
                Log.i("test", "onViewClick: ");
                break;
            default:
                break;
        }
    }

    /**
     * 保存口语答案
     */
    private void finishActivity() {
        // Caches the draft attachments under the user id and task id, with empty text, before
        // closing, so leaving unsubmitted work keeps it; onOralSubmitFinish clears the same key
        // after a successful submit.
        if (studentDoWrittenHomeworkFragment != null) {
            List<AttachBean> attachBeanList = studentDoWrittenHomeworkFragment.getAttachList();
            HomeworkOralCachePreferences.catchOralHomework(this, getUserId_2() + "", taskInfoBean.getId() + "", "", attachBeanList);
        }
        finish();
    }

    public void showExitDialog() {

        final MaterialDialog mMaterialDialog = new MaterialDialog(this);

        mMaterialDialog.setTitle("提示");

        mMaterialDialog.setMessage("还未提交作业，是否要退出？");

        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMaterialDialog.dismiss();

                // Posted before finish so that subscribers can stop audio that is playing.
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();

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

    public void showHomeworkSubmitDialog() {

        final MaterialDialog mMaterialDialog = new MaterialDialog(this);

        mMaterialDialog.setTitle("提示");

        mMaterialDialog.setMessage("提交后不能再更改，是否要提交作业？");

        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit runs before dismiss, so a blocked submit (an attachment not yet uploaded)
                // still closes this dialog and shows its own.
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

    @Override
    public void onGetTaskDetailFinish(String resultCode, String mess, HomeworkTaskInfoBean newTaskInfoBean) {
        // The loading view is hidden for both outcomes; on failure no fragments are added and only
        // the message is shown.
        emptyView.setVisibility(View.GONE);
        if (resultCode.equals("0")) {

            // Attachment lists are prepared before the bean replaces taskInfoBean, because the
            // fragments built in initTaskInfo read from it.
            newTaskInfoBean.initAttachBeanList();
            taskInfoBean = newTaskInfoBean;
            initTaskInfo();

        } else {

            CommonUtils.showShortToast(this, mess);

        }

    }

    public void initTaskInfo() {

        // A missing record, or status 0 or 2, is treated as not submitted, giving taskState 0 and
        // the editable fragment. Status 1 shows the read-only view with type 1. Any other status,
        // such as 3, is taken as corrected and requires getTeacherCorrectInfo to be non-null.
        if (taskInfoBean.getStudentRecordInfo() == null || taskInfoBean.getStudentRecordInfo().getRecordStatus() == 0
                || taskInfoBean.getStudentRecordInfo().getRecordStatus() == 2) {
            taskState = 0;

            // The teacher-correction container is hidden in every branch; the look-fragment is
            // shown in the student container instead.
            homeworkTeacherCorrectContainer.setVisibility(View.GONE);
            showHomeworkContentFragment();
            showStudentDoHomeworkFragment(taskState);
            submitButton.setText(getString(R.string.submit));
        } else {
            taskInfoBean.getStudentRecordInfo().initAttachBeanList();

            if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) {

                //作业已提交，老师没有完成批改，把老师批改部分隐藏，并改变提交按钮文字

                taskState = 1;
                homeworkTeacherCorrectContainer.setVisibility(View.GONE);
                showHomeworkContentFragment();
                showWrittenHomeworkFragment(1);
                submitButton.setText(getString(R.string.submitted));
            } else {

                taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().initAttachBeanList();
                //老师已经完成批改
                taskState = 3;
                homeworkTeacherCorrectContainer.setVisibility(View.GONE);
                showHomeworkContentFragment();
                showWrittenHomeworkFragment(2);
                submitButton.setText(getString(R.string.completed));

            }


        }

    }

    @Override
    public void onOralSubmitFinish(String resultCode, String mess) {
        dismissProgressDialog();
        // Only result code "0" counts as success; it clears the cached draft, reports RESULT_OK to
        // the caller and closes the screen.
        if (resultCode.equals("0")) {

            HomeworkOralCachePreferences.clearOralHomework(this, getUserId_2() + "", taskInfoBean.getId() + "");
            CommonUtils.showShortToast(this, "提交成功");

            setResult(RESULT_OK);
            finish();

        } else {
            CommonUtils.showShortToast(this, mess);
        }

    }


    public String getAttachUrl() {
        // Only fields marked with Gson's @Expose are serialized, and an empty list gives an empty
        // string rather than "[]".
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        if (attachList == null || attachList.size() == 0) {
            return "";
        } else {
            return gson.toJson(attachList);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the do-fragment if it exists; requestCode is not checked here.
        if (studentDoWrittenHomeworkFragment != null) {
            studentDoWrittenHomeworkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through finishActivity so the draft is cached, skipping
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRemoveAttach(AttachBean attachBean) {

    }

    @Override
    public void onAttachClick(AttachBean attachBean, List<AttachBean> bean) {
        // Image taps open the image browser with only the image attachments from bean and the
        // index of the tapped one in that filtered list; types other than image and audio are
        // ignored.
        if (attachBean.getFileType().equals("image")) {
            Intent intent = new Intent(this, BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            List<AttachBean> imgList = new ArrayList<>();
            ArrayList<AttachBean> filePathList = CommonUtils.getAttachBeanTypeList(bean, "image");
            int position = CommonUtils.getAttachBeanIndex(filePathList, attachBean);
            bundle.putInt("initImageBrowsePosition", position);
            bundle.putSerializable("filePathList", filePathList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (attachBean.getFileType().equals("audio")) {

            // Audio plays from its remote URL when one is set, otherwise from the local file path.
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(attachBean.getUrl())) {
                audioView.startAudioFileUrl(attachBean.getUrl());
            } else {
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
            }
        }

    }

    @Override
    public void onCloseAudioView() {
    }

    @Override
    public void onStudentRecordAudio() {
    }

    /**
     * Bottom player that onAttachClick uses for audio attachments.
     */
    PlayAudioRecordBottomControl audioView;
}
