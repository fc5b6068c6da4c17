/*
 * Shows one oral homework task a topic at a time, so a student can do it, or view it after
 * submission with or without the teacher's review. The task and student beans come from the
 * intent, and the task detail is then fetched from the server. The reply picks the topic list,
 * either a local cache or the server's copy, and then adds fragments to match the record status.
 * The arrows move currentPage, and changeTopic passes the current topic to every fragment that
 * exists. While the task is unsubmitted, changeTopic also adds the seconds spent to each topic.
 * Submitting checks every topic, builds a JSON array, asks for confirmation and then saves it.
 * Leaving an unsubmitted task caches its topics instead.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.SaveOralModelRecordInfoEntry;
import com.cyrevel.wisdom.fragment.OralObjectHomeworkDoFragment;
import com.cyrevel.wisdom.fragment.OralObjectHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.HomeworkObjectiveCachePreferences;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoOralObjectHomeworkActivity extends BaseActivity implements
        View.OnClickListener, GetTaskDetailEntry.TeacherTaskInfoListListener,
        OralAttachRecyclerListener, SaveOralModelRecordInfoEntry.SaveOralModelRecordInfoListener {


    /**
     * The view fields are assigned by DoOralObjectHomeworkActivity_ViewBinding when
     * ButterKnife.bind runs, so they are null before onCreate binds them.
     */
    ImageView backArrow;
    ImageView submitButton;
    ImageView previousArrow;
    TextView topicPosition;
    ImageView nextArrow;
    FrameLayout homeworkContentContainer;
    View separateLine1;
    FrameLayout homeworkTeacherCorrectContainer;
    View separateLine2;
    FrameLayout studentHomeworkContainer;
    PlayAudioRecordBottomControl audioView;
    AutoFrameLayout rootView;
    ImageView mIVShare;

    /**
     * Each fragment is created at most once, and only the ones that match the record status ever
     * exist. Null checks elsewhere rely on that.
     */
    private OralObjectHomeworkDoFragment studentDoFragment;
    private OralObjectHomeworkLookFragment topicDetailFragment, studentLookFragment, teacherCorrectFragment;
    private HKStudentBean studentBean;
    private HomeworkTaskInfoBean taskInfoBean;
    private TopicBean currentTopic;
    /**
     * Replaced in initTaskInfo by either the cached list or the server's list. Indexed by
     * currentPage.
     */
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * Zero-based index of the topic shown. The label shows it plus one.
     */
    private int currentPage = 0;
    private GetTaskDetailEntry getTaskDetailEntry;
    /**
     * -1 until initTaskInfo sets it to 0, 1 or 3 to match the record status.
     */
    private int taskState = -1;
    /**
     * Time in milliseconds when timing of the shown topic began. -1 means timing has not started
     * yet.
     */
    private long startTopicTime = -1;
    private SaveOralModelRecordInfoEntry saveOralModelRecordInfoEntry;
    /**
     * Index of the topic whose time is being counted. changeTopic credits the elapsed seconds to
     * it before it moves on.
     */
    private int previousIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_oralobject_homework_layout);
        // Must run before initViews, which already uses mIVShare.
        ButterKnife.bind(this);

        // Runs before initViews because getTaskDetail reads taskInfoBean.getId(). A task bean
        // extra is therefore required.
        getExtraBundles();
        initViews();
        bindClicks();
    }

    private void getExtraBundles() {
        Bundle extraBundles = getIntent().getExtras();
        if (extraBundles != null) {
            if (extraBundles.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = extraBundles.getParcelable("HomeworkTaskInfoBean");
            }

            // Optional. When it is missing, the logged-in user's own id is used as the student.
            if (extraBundles.containsKey("HKStudentBean")) {
                studentBean = extraBundles.getParcelable("HKStudentBean");
            }
        }
    }

    private void initViews() {
        mIVShare.setVisibility(View.GONE);
        getTaskDetail();
    }

    /**
     * 获取作业详情
     */
    private void getTaskDetail() {
        // Created once and reused. The activity itself receives the result in
        // onGetTaskDetailFinish.
        if (getTaskDetailEntry == null) {
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        }

        int taskId = taskInfoBean.getId();
        // A given student's id when a student bean was passed in, otherwise the logged-in user's
        // id.
        String studentId = "" + ((studentBean == null) ? getUserModule().getUserId() : studentBean.getUserId());
        showProgressDialog(this, "正在加载数据，请稍后...");
        getTaskDetailEntry.getTaskDetail("" + taskId, studentId + "");
    }

    @Override
    public void onGetTaskDetailFinish(String code, String message, HomeworkTaskInfoBean taskBean) {
        dismissProgressDialog();
        // "0" is the success code. The server's bean then replaces the intent's bean, so the
        // record status comes from the fresh detail from here on.
        if (code.equals("0")) {
            // Attachment lists are prepared before initTaskInfo hands the topics to the fragments.
            taskBean.initAttachBeanList();
            taskInfoBean = taskBean;
            initTaskInfo();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    public void initTaskInfo() {
        ArrayList<TopicBean> topicBeans = HomeworkObjectiveCachePreferences
                .getHomeworkTopicBeanList(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "");
        // A cached local copy of the topics is used only if it exists, is not empty, and the task
        // has not been reviewed (status 3). A reviewed task always loads the server's topic list
        // so the teacher's review is shown. A missing record info counts as status 0.
        if (topicBeans != null && topicBeans.size() != 0 && getRecordStatus() != 3) {// 缓存中有作业
            topicBeanList = topicBeans;
        } else {     // 缓存中没有作业
            topicBeanList = taskInfoBean.getOralTopicList();
        }
        // The chosen list must hold at least one topic, or get(0) throws.
        currentTopic = topicBeanList.get(0);
        // On first load no fragment exists yet, so this only sets the arrows and the label and
        // starts timing. The fragments receive currentTopic through newInstance below.
        changeTopic();
        //变成默认设置不显示分享按钮，在批阅状态显示
        mIVShare.setVisibility(View.GONE);
        // A record status other than 0, 1 or 3 matches neither inner branch, so no fragment is
        // added.
        if (taskInfoBean.getStudentRecordInfo() != null && taskInfoBean.getStudentRecordInfo().getRecordStatus() != 0) {// 作业已做
            if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) {// 底部显示学生作业和老师未点评
                taskState = 1;
                homeworkTeacherCorrectContainer.setVisibility(View.GONE);
                showHomeworkContentFragment();
                showStudentLookHomeworkFragment();
            } else if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) {// 底部显示学生作业和老师点评
                taskState = 3;
                homeworkTeacherCorrectContainer.setVisibility(View.VISIBLE);
                mIVShare.setVisibility(View.VISIBLE);
                showHomeworkContentFragment();
                showTeacherCorrectFragment();
                showStudentLookHomeworkFragment();
            }
        } else {// 作业未做
            taskState = 0;// 初始状态就是未做
            showHomeworkContentFragment();
            showStudentDoHomeworkFragment(taskState);
        }
    }

    // 为控件添加监听
    private void bindClicks() {
        // The share image is not listed here. Its listener is set in the view binding class.
        backArrow.setOnClickListener(this);
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Each click goes through the base class's onClickViewAnimal. The ids are handled in
        // onViewClick below.
        this.onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finishActivity();
                break;
            case R.id.img_share:
                Log.i("test", "onViewClick: ");
                ShareToCircleActivity.jumpActivity(this,
                        taskInfoBean,
                        studentBean);
                break;
            case R.id.previous_arrow_image:
                // Moving between topics is blocked while the do fragment reports an unfinished
                // upload. That fragment only exists for unsubmitted tasks.
                if (studentDoFragment != null && !studentDoFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                if (currentPage > 0) {
                    currentPage--;
                    changeTopic();
                }
                break;
            case R.id.next_arrow_image:
                if (studentDoFragment != null && !studentDoFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                // Only an unsubmitted task must have the current topic answered before moving
                // forward. Going back never needs this.
                if (getRecordStatus() == 0) {
                    if (!checkCurrentTopicComplete(currentTopic)) {
                        CommonUtils.showShortToast(this, "请先完成本题，再进入下一题");
                        return;
                    }
                }
                if (currentPage < topicBeanList.size() - 1) {
                    currentPage++;
                    changeTopic();
                }
                break;
            case R.id.submit_button: // 提交作业
                if (studentDoFragment != null && !studentDoFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                if (getRecordStatus() == 0) {
                    Log.v("test", "提交时调用setTopicDuration");
                    // Credits the elapsed seconds to the page shown before validation. If
                    // postHomeWork stops early, it restarts the clock so those seconds are not
                    // counted again at the next topic change.
                    setTopicDuration(currentPage);
                    postHomeWork();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishActivity so unsubmitted answers are cached. Returning
        // true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Only status 0 is cached. Status 1 or 3 leaves any old cache untouched.
        if (getRecordStatus() == 0) {// 只有未提交的作业才缓存作业
            String taskId = "" + taskInfoBean.getId();
            HomeworkObjectiveCachePreferences.catchHomeworkList(this, getUserModule()
                    .getUserId() + "", taskId, (ArrayList<TopicBean>) topicBeanList);
        }
        finish();
    }

    /**
     * A missing record info counts as 0 (unsubmitted). The statuses handled in this class are 0, 1
     * and 3.
     */
    private int getRecordStatus() {
        return taskInfoBean.getStudentRecordInfo() == null ? 0
                : taskInfoBean.getStudentRecordInfo().getRecordStatus();
    }

    private void changeTopic() {
        //切换题目的时候调用
        if (getRecordStatus() == 0) {
            //切换题目
            if (startTopicTime == -1) { //第一次调用并没有当前题目的耗时
                // Example: the student stays 30 seconds on page 0 and then taps next. currentPage
                // becomes 1, this branch credits 30 seconds to previousIndex 0, restarts the
                // clock, and previousIndex then becomes 1.
                startTopicTime = System.currentTimeMillis();
            } else {
                Log.v("test", "changeTopic时调用setTopicDuration");
                Log.v("test", "previousIndex：" + previousIndex);
                Log.v("test", "currentPage：" + currentPage);
                setTopicDuration(previousIndex);
                startTopicTime = System.currentTimeMillis();
            }
        }
        // 记录本次显示的题目，下次切换时为其累计耗时
        previousIndex = currentPage;

        // Both arrows are reset to visible first, so a page that was first or last earlier does
        // not leave an arrow hidden.
        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);

        //设置前后按钮的显示隐藏
        if (currentPage == 0) {
            previousArrow.setVisibility(View.GONE);
        }
        if (currentPage == topicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
            if (getRecordStatus() == 0) {
                // The submit button only appears on the last page of an unsubmitted task, and
                // nothing here hides it again. With one topic both arrows are hidden. With 5
                // topics on page 4 the label reads "5/5".
                submitButton.setVisibility(View.VISIBLE);
            }
        }
        //显示   当前题号/总题数
        topicPosition.setText((currentPage + 1) + "/" + topicBeanList.size());
        hideSoftInputFromWindow();
        setCurrentTopicData();
    }

    private void setCurrentTopicData() {
        // Reads the topic for currentPage and passes it to each fragment that exists.
        currentTopic = topicBeanList.get(currentPage);

        if (topicDetailFragment != null) {
            topicDetailFragment.setTopicBean(currentTopic);
        }
        if (studentDoFragment != null) {
            studentDoFragment.setTopicBean(currentTopic);
        }
        if (studentLookFragment != null) {
            studentLookFragment.setTopicBean(currentTopic);
        }
        if (teacherCorrectFragment != null) {
            teacherCorrectFragment.setTopicBean(currentTopic);
        }
    }

    /**
     * 添加题目布局
     */
    private void showHomeworkContentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added only on the first call. Later calls commit an empty transaction.
        if (topicDetailFragment == null) {
            topicDetailFragment = OralObjectHomeworkLookFragment.newInstance(currentTopic, OralObjectHomeworkLookFragment.Homework_Content);
            ft.add(R.id.homework_content_container, topicDetailFragment);
        }

        // commitAllowingStateLoss commits even after the activity's state has been saved, where
        // commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加学生做作业布局
     */
    private void showStudentDoHomeworkFragment(int state) {
        separateLine2.setVisibility(View.VISIBLE);
        int doState = -1;
        // Maps the task state to the fragment's mode: 0→No_Content, 2→Student_Correct, and
        // anything else →-1. initTaskInfo only ever passes 0.
        switch (state) {
            case 0:
                doState = OralObjectHomeworkDoFragment.No_Content;
                break;
            case 2:
                doState = OralObjectHomeworkDoFragment.Student_Correct;
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (studentDoFragment == null) {
            studentDoFragment = OralObjectHomeworkDoFragment.newInstance(currentTopic, taskInfoBean, doState);
            // The activity receives the fragment's attachment callbacks through
            // OralAttachRecyclerListener.
            studentDoFragment.setListener(this);
            // The do fragment and the student look fragment share this container. initTaskInfo
            // adds only one of them for a given status.
            ft.add(R.id.student_homework_container, studentDoFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加学生查看作业布局
     */
    private void showStudentLookHomeworkFragment() {
        separateLine2.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (studentLookFragment == null) {
            studentLookFragment = OralObjectHomeworkLookFragment.newInstance(currentTopic, OralObjectHomeworkLookFragment.Student_Homework);
            studentLookFragment.setListener(this);
            ft.add(R.id.student_homework_container, studentLookFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示老师批阅竖线和布局内容
     */
    private void showTeacherCorrectFragment() {
        // Shows the first separator line above the teacher-review container, which initTaskInfo
        // makes visible for status 3.
        separateLine1.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (teacherCorrectFragment == null) {
            teacherCorrectFragment = OralObjectHomeworkLookFragment.newInstance(currentTopic, OralObjectHomeworkLookFragment.Teacher_Correct);
            teacherCorrectFragment.setListener(this);
            ft.add(R.id.homework_teacher_correct_container, teacherCorrectFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttachClick(AttachBean attachBean, List<AttachBean> attachBeanList) {
        // Attachments whose type is neither "image" nor "audio" are ignored.
        if (attachBean.getFileType().equals("image")) {
            Intent intent = new Intent(this, BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<AttachBean> imageList = new ArrayList<AttachBean>();
            // The browser gets only the image attachments, and the start position is counted
            // within that filtered list. Example: for [audio, image A, image B], a click on B
            // gives list [A, B] and position 1.
            imageList = CommonUtils.getAttachBeanTypeList(attachBeanList, "image");
            int initPostion = CommonUtils.getAttachBeanIndex(imageList, attachBean);
            bundle.putInt("initImageBrowsePosition", initPostion);
            bundle.putSerializable("filePathList", imageList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (attachBean.getFileType().equals("audio")) {
            audioView.showAudioBottomView();
            // A remote URL is played when one exists. Otherwise the local file path is played.
            if (!TextUtils.isEmpty(attachBean.getUrl())) {
                audioView.startAudioFileUrl(attachBean.getUrl());
            } else {
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
            }
        }
    }

    @Override
    public void onRemoveAttach(AttachBean removeAttach) {
        if (audioView != null) {
            // The audio bar is closed only if it is showing and the removed attachment's URL
            // matches the one currently playing.
            if (audioView.getVisibility() != View.GONE) {
                if (removeAttach.getUrl().equals(audioView.getCurrentAudioUrl())) {
                    audioView.closeAudioBottomView();
                }
            }
        }
    }

    @Override
    public void onCloseAudioView() {
        if (audioView != null) {
            if (audioView.getVisibility() != View.GONE) {
                audioView.closeAudioBottomView();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the do fragment whenever it exists, whatever the request
        // code.
        if (studentDoFragment != null) {
            studentDoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean checkCurrentTopicComplete(TopicBean currentTopic) {
        // A topic counts as done if it has non-empty text or at least one attachment.
        if (!TextUtils.isEmpty(currentTopic.getStudentOralModel().getContent())
                || currentTopic.getStudentOralModel().getAttachList().size() > 0) {
            return true;
        }

        return false;
    }

    public void setTopicDuration(int topicPostion) {
        // Out-of-range indexes are ignored, for example the -1 in previousIndex before the first
        // topic change.
        if (topicPostion < 0 || topicPostion > topicBeanList.size() - 1) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Whole seconds, truncated, so 2999 ms adds 2. The value adds to the topic's stored time,
        // so revisiting a topic keeps counting.
        int duration = (int) ((currentTime - startTopicTime) / 1000);
        int topicDuration = topicBeanList.get(topicPostion).getUserDuration() + duration;
        topicBeanList.get(topicPostion).setUserDuration(topicDuration);
    }

    public void showHomeworkSubmitDialog(final String items) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("提交后不能再更改，是否要提交作业？");
        mMaterialDialog.setPositiveButton("确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The save request is sent before the dialog is dismissed. Cancel only
                        // dismisses the dialog.
                        saveOralModelRecordInfo(items);
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭提示框
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    public void postHomeWork() {
        if (!isAllTopicComplete()) {
            // The clock restarts because onViewClick has already credited the time up to now.
            startTopicTime = System.currentTimeMillis();
            return;
        }
        JSONArray array = new JSONArray();
        try {

            for (TopicBean bean : topicBeanList) {
                JSONObject object = new JSONObject();
                object.put("modelId", bean.getId());
                // An id of -1 means no saved answer exists, so "id" is left out. Example object:
                // {"modelId":7,"userDuration":45,"answer":{...}}.
                if (bean.getStudentOralModel().getId() != -1) {
                    object.put("id", bean.getStudentOralModel().getId());
                }

                object.put("userDuration", bean.getUserDuration());
                // getAnswerJson must be a JSON object string. Otherwise the JSONException cancels
                // the submission at the catch below.
                object.put("answer", new JSONObject(bean.getStudentOralModel().getAnswerJson()));
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            startTopicTime = System.currentTimeMillis();
            return;
        }
        showHomeworkSubmitDialog(array.toString());
    }

    public boolean isAllTopicComplete() {
        boolean isComplete = true;
        // Stops at the first incomplete topic, so the toast shows once.
        for (TopicBean bean : topicBeanList) {
            if (!checkCurrentTopicComplete(bean)) {
                isComplete = false;
                CommonUtils.showShortToast(this, "您的题目还没做完");
                return isComplete;
            }
        }
        return isComplete;
    }

    public void saveOralModelRecordInfo(String items) {
        if (saveOralModelRecordInfoEntry == null) {
            saveOralModelRecordInfoEntry = new SaveOralModelRecordInfoEntry(this, this);
        }

        String studentUserId = getUserModule().getUserId();
        // An empty string when the task has no record info yet.
        String recordId = taskInfoBean.getStudentRecordInfo() != null ?
                "" + taskInfoBean.getStudentRecordInfo().getId() : "";
        // The task id is sent as the third argument to the save call.
        int modelRecordType = taskInfoBean.getId();

        showProgressDialog(this, "正在提交，请稍后...");
        saveOralModelRecordInfoEntry.saveOralModelRecordInfo("" + studentUserId, recordId,
                "" + modelRecordType, items, "");
    }

    @Override
    public void onSaveOralObjectFinish(String code, String message) {
        dismissProgressDialog();
        // On success the cached topics for this user and task are cleared, so the next visit does
        // not reload them, and the caller gets RESULT_OK.
        if (code.equals("0")) {
            HomeworkObjectiveCachePreferences.clearCacheHomeworkList(this, getUserModule()
                            .getUserId() + "", ""
                            + taskInfoBean.getId()
            );
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    @Override
    public void onStudentRecordAudio() {
    }
}
