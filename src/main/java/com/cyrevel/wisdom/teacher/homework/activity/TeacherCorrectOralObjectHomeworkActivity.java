/*
 * Lets a teacher grade one student's oral homework one topic at a time. onCreate reads the task
 * and the student from the intent extras, binds the views and requests the task detail. When that
 * request succeeds, initTaskInfo loads the oral topic list, shows the first topic and, for record
 * statuses 1 to 3, adds three fragments: topic content, the student's answer and the teacher's
 * correction. The arrows move currentPage, and changeTopic pushes the new topic to those fragments
 * and restores its star score. Submit needs a star on every topic, then sends one JSON array of
 * corrections and returns RESULT_OK on success.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.SaveCorrectOralModelRecordInfoEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.fragment.OralObjectHomeworkDoFragment;
import com.cyrevel.wisdom.fragment.OralObjectHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles its own clicks and receives the task-detail and save callbacks. It is also
 * passed through setListener to the student-answer and correction fragments, so their attachment
 * events come back here.
 */
public class TeacherCorrectOralObjectHomeworkActivity extends BaseActivity implements
        View.OnClickListener, GetTaskDetailEntry.TeacherTaskInfoListListener, SaveCorrectOralModelRecordInfoEntry.SaveCorrectOralModelRecordInfoListener, OralAttachRecyclerListener {
    @BindView(R.id.root_view)
    AutoFrameLayout rootView;
    @BindView(R.id.back_arrow_image)
    ImageView backArrow;
    @BindView(R.id.title)
    TextView studentName;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    @BindView(R.id.click_to_evaluation)
    TextView evaluateText;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.separate_line1)
    View separateLine1;
    @BindView(R.id.play_audio_bottom_view)
    PlayAudioRecordBottomControl audioView;
    @BindView(R.id.submit_button)
    TextView submitButton;
    @BindView(R.id.separate_line2)
    View separateLine2;
    @BindView(R.id.star_view)
    AutoRelativeLayout starView;
    @BindView(R.id.previous_arrow_image)
    ImageView previousArrow;
    @BindView(R.id.topic_position)
    TextView topicPosition;
    @BindView(R.id.next_arrow_image)
    ImageView nextArrow;

    /**
     * The content fragment is added once and then reused through setTopicBean. The other two
     * fragments are removed and rebuilt each time their show method runs.
     */
    private OralObjectHomeworkLookFragment topicDetailFragment;
    private OralObjectHomeworkLookFragment studentHomeworkFragment;
    private OralObjectHomeworkDoFragment teacherCorrectFragment;

    private HKStudentBean studentBean;
    private List<HKStudentBean> studentList = new ArrayList<>();
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Stays -1 until initTaskInfo copies record status 1, 2 or 3 into it.
     */
    private int taskState = -1;

    private List<AttachBean> attachList = new ArrayList<>();

    /**
     * Star count for the current topic, from 0 to 5, where 0 means not graded yet; lightStars
     * lights the first score images.
     */
    private int score = 0;

    private List<TopicBean> topicBeanList = new ArrayList<>();

    private TopicBean currentTopic;

    /**
     * Zero-based index into topicBeanList; it shows as currentPage + 1 in the position label.
     */
    private int currentPage = 0;
    /**
     * The order must stay star1 to star5, because lightStars indexes this array by score.
     */
    private ImageView[] starImages;

    /**
     * 获取作业详情接口
     */
    private GetTaskDetailEntry getTaskDetailEntry;
    /**
     * 保存批改结果接口
     */
    private SaveCorrectOralModelRecordInfoEntry correctOralHomeworkEntry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views are not found;
        // binding must also come before initViews touches them.
        setContentView(R.layout.activity_teacher_correct_oral_object_homework_layout);
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();
    }

    /**
     * Each extra is optional, but initViews and getTaskDetail dereference studentBean and
     * taskInfoBean, so both must be supplied. If StudentList is absent, the empty list created at
     * the field stays in place.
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
        // The background depends on the eye-protection setting stored for the logged-in user id.
        if (EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId()))
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        else
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Built before getTaskDetail, because the response ends in lightStars, which reads this
        // array.
        starImages = new ImageView[]{star1, star2, star3, star4, star5};
        studentName.setText(studentBean.getUserName());
        getTaskDetail();
    }


    /**
     * Every clickable view shares this activity's onClick, which branches on the view id in
     * onViewClick.
     */
    private void bindClicks() {
        backArrow.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    /**
     * 获取作业详情
     */
    private void getTaskDetail() {
        // Created once and reused on later calls.
        if (getTaskDetailEntry == null)
            getTaskDetailEntry = new GetTaskDetailEntry(this, this);
        emptyView.setVisibility(View.VISIBLE);
        // The empty view stays visible in the loading state until onGetTaskDetailFinish hides it.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // Both ids are sent as strings: task 12 and user 34 become "12" and "34".
        int taskId = taskInfoBean.getId();
        String userId = studentBean.getUserId() + "";
        getTaskDetailEntry.getTaskDetail(taskId + "", userId);
    }


    @Override
    public void onGetTaskDetailFinish(String status, String message, HomeworkTaskInfoBean taskInfo) {
        // Hidden on both success and failure, so the loading state never stays on screen.
        emptyView.setVisibility(View.GONE);
        // "0" is the success status. On failure, only the server message is shown and no topic is
        // loaded.
        if (status.equals("0")) {
            // Attachment lists are prepared before the task replaces the one from the intent and
            // reaches the fragments.
            taskInfo.initAttachBeanList();
            taskInfoBean = taskInfo;
            initTaskInfo();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    private void showHomeworkContentFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the first call adds a fragment; later topics reach it through setTopicBean in
        // setCurrentTopicData.
        if (topicDetailFragment == null)
            ft.add(R.id.homework_content_container, topicDetailFragment = OralObjectHomeworkLookFragment.newInstance(currentTopic, OralObjectHomeworkLookFragment.Homework_Content));
        ft.commitAllowingStateLoss();
    }


    private void showStudentHomeworkFragment() {
        separateLine1.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any earlier instance is removed in the same transaction, so the container never holds
        // two answer fragments.
        if (studentHomeworkFragment != null && studentHomeworkFragment.isAdded())
            ft.remove(studentHomeworkFragment);
        studentHomeworkFragment = OralObjectHomeworkLookFragment.newInstance(currentTopic, OralObjectHomeworkLookFragment.Student_Homework);
        studentHomeworkFragment.setListener(this);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, for example when the network reply arrives late.
        ft.add(R.id.student_homework_container, studentHomeworkFragment).commitAllowingStateLoss();
    }


    private void showTeacherCorrectFragment(int taskState) {
        separateLine2.setVisibility(View.VISIBLE);
        // Maps taskState 0 to 0 and 2 to 2, and any other value to -1; initTaskInfo always passes
        // 2.
        int status = -1;
        if (taskState == 0) {
            status = 0;
        } else if (taskState == 2) {
            status = 2;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (teacherCorrectFragment != null && teacherCorrectFragment.isAdded()) {
            ft.remove(teacherCorrectFragment);
        }
        teacherCorrectFragment = OralObjectHomeworkDoFragment.newInstance(currentTopic, taskInfoBean, status);
        teacherCorrectFragment.setListener(this);
        ft.add(R.id.teacher_correct_container, teacherCorrectFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow_image:
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();
                break;
            case R.id.previous_arrow_image:
                // Previous, next and submit are all refused while the correction fragment reports
                // that a file upload has not finished.
                if (teacherCorrectFragment != null && !teacherCorrectFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                if (currentPage > 0) {
                    currentPage--;
                    changeTopic();
                }
                break;
            case R.id.next_arrow_image:
                if (teacherCorrectFragment != null && !teacherCorrectFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                // For record status 1, moving forward needs a star on the current topic; moving
                // back has no such check.
                if ((taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) && currentTopic.getStudentOralModel().getStar() <= 0) {
                    CommonUtils.showShortToast(this, "请先选择评分，再进入下一题");
                    return;
                }
                // Moves are clamped to the list bounds: on the last topic, next does nothing.
                if (currentPage < topicBeanList.size() - 1) {
                    currentPage++;
                    changeTopic();
                }
                break;
            case R.id.submit_button:
                if (teacherCorrectFragment != null && !teacherCorrectFragment.isFileUploadFinish()) {
                    CommonUtils.showShortToast(this, "文件正在上传，请稍后...");
                    return;
                }
                postTeacherCorrect();
                break;
            case R.id.star1:
                // Clicking the star that equals the current score clears it. With score 3, star3
                // sets 0 and unlights all stars, while star5 sets 5 and lights all five.
                if (score != 1) {
                    score = 1;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                // The score is stored on the topic so it survives topic changes and is what
                // isAllTopicComplete and postTeacherCorrect read.
                currentTopic.getStudentOralModel().setStar(score);
                break;
            case R.id.star2:
                if (score != 2) {
                    score = 2;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                currentTopic.getStudentOralModel().setStar(score);
                break;
            case R.id.star3:
                if (score != 3) {
                    score = 3;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                currentTopic.getStudentOralModel().setStar(score);
                break;
            case R.id.star4:
                if (score != 4) {
                    score = 4;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                currentTopic.getStudentOralModel().setStar(score);
                break;
            case R.id.star5:
                if (score != 5) {
                    score = 5;
                    lightStars();
                } else {
                    score = 0;
                    resetStars();
                }
                currentTopic.getStudentOralModel().setStar(score);
                break;
        }
    }


    /**
     * get(0) throws on an empty topic list. changeTopic runs before any fragment exists, so its
     * setTopicBean calls are skipped and the fragments are then built with currentTopic. For any
     * record status other than 1, 2 or 3, no fragment is shown.
     */
    public void initTaskInfo() {
        topicBeanList = taskInfoBean.getOralTopicList();
        currentTopic = topicBeanList.get(0);
        changeTopic();
        if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) {
            taskState = 1;
            showHomeworkContentFragment();
            showStudentHomeworkFragment();
            showTeacherCorrectFragment(2);
            setStudentScore();
        } else if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 2) {
            taskState = 2;
            showHomeworkContentFragment();
            showStudentHomeworkFragment();
            showTeacherCorrectFragment(2);
            setStudentScore();
        } else if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) {
            taskState = 3;
            showHomeworkContentFragment();
            showStudentHomeworkFragment();
            showTeacherCorrectFragment(2);
            setStudentScore();
        }
    }

    /**
     * Both arrows start visible, then each end hides one: a single-topic list hides both. Page 2
     * of 5 shows "3/5".
     */
    private void changeTopic() {
        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);
        if (currentPage == 0)
            previousArrow.setVisibility(View.GONE);
        if (currentPage == topicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
            // The submit button appears only on the last topic when the record status is 0, and
            // nothing here hides it again.
            if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 0)
                submitButton.setVisibility(View.VISIBLE);
        }
        topicPosition.setText((currentPage + 1) + "/" + topicBeanList.size());
        // Hides the soft keyboard before the new topic is shown.
        hideSoftInputFromWindow();
        setCurrentTopicData();
    }

    private void setCurrentTopicData() {
        // currentTopic is always re-read from currentPage, so callers only need to change the
        // index.
        currentTopic = topicBeanList.get(currentPage);

        if (topicDetailFragment != null)
            topicDetailFragment.setTopicBean(currentTopic);

        if (studentHomeworkFragment != null)
            studentHomeworkFragment.setTopicBean(currentTopic);

        if (teacherCorrectFragment != null)
            teacherCorrectFragment.setTopicBean(currentTopic);
        setStudentScore();
    }

    public void setStudentScore() {
        // Restores the stars from the topic's stored value. lightStars expects a value from 0 to
        // 5, since a larger one would index past starImages.
        score = currentTopic.getStudentOralModel().getStar();
        lightStars();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the correction fragment, if one exists.
        if (teacherCorrectFragment != null)
            teacherCorrectFragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 教师提交批改
     */
    public void postTeacherCorrect() {
        // Refuses to submit while any topic has a star of 0 or less.
        if (!isAllTopicComplete()) {
            CommonUtils.showShortToast(this, "还有题目没有批改，请批改完后再提交");
            return;
        }
        // Each topic becomes one entry such as {"id":…,"star":4,"correctStatus":3,"correct":{…}},
        // in topicBeanList order.
        JSONArray jsonArray = new JSONArray();
        try {
            for (TopicBean mTopic : topicBeanList) {
                JSONObject object = new JSONObject();
                object.put("id", mTopic.getStudentOralModel().getId());
                object.put("star", mTopic.getStudentOralModel().getStar());
                object.put("correctStatus", 3);
                // Throws if the teacher correction JSON cannot be parsed. The catch wraps the
                // whole loop, so nothing is saved and the teacher is told the submit failed.
                object.put("correct", new JSONObject(mTopic.getStudentOralModel().getTeacherCorrectJson()));
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showShortToast(this, "批改数据有误，提交失败");
            return;
        }
        saveCorrectInfo(jsonArray.toString());
    }

    /**
     * 是否所有题目都批改完成
     */
    public boolean isAllTopicComplete() {
        boolean isTopicComplete = true;
        for (TopicBean mTopic : topicBeanList) {
            if (mTopic.getStudentOralModel().getStar() <= 0) {
                isTopicComplete = false;
                break;
            }
        }
        return isTopicComplete;
    }

    private void saveCorrectInfo(String correctJson) {
        if (correctOralHomeworkEntry == null)
            correctOralHomeworkEntry = new SaveCorrectOralModelRecordInfoEntry(this, this);
        // The record id comes from the student's record, while the user id and name come from the
        // logged-in teacher.
        String recordId = taskInfoBean.getStudentRecordInfo().getId() + "";
        String userId = getUserModule().getUserId() + "";
        String userName = getUserModule().getUserName();
        String taskId = taskInfoBean.getId() + "";
        // The progress dialog stays up until onSaveCorrectRecordsFinish dismisses it.
        showProgressDialog(this, "正在提交，请稍后...");
        correctOralHomeworkEntry.saveCorrectOralModelRecordInfo(recordId, userId, userName, taskId, correctJson);
    }

    @Override
    public void onSaveCorrectRecordsFinish(String status, String msg) {
        dismissProgressDialog();
        // On success, the caller gets RESULT_OK and the screen closes. Otherwise the message is
        // shown and the teacher stays on the screen and can submit again.
        if (status.equals("0")) {
            CommonUtils.showShortToast(this, "批改成功");
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    public String getAttachUrl() {
        // Only fields marked with @Expose are serialized. A null or empty list returns "" without
        // calling Gson.
        Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        if (attachList == null || attachList.size() == 0)
            return "";
        return mGson.toJson(attachList);
    }

    public void resetStars() {
        // Shows the unselected drawable on all five stars.
        for (ImageView imageView : starImages)
            imageView.setImageResource(R.drawable.homework_star_unselect);
    }

    public void lightStars() {
        // Every star is cleared first, then stars 0 to score-1 are lit: score 2 lights star1 and
        // star2, and score 0 leaves all of them dark.
        resetStars();
        for (int i = 0; i < score; i++)
            starImages[i].setImageResource(R.drawable.homework_star_select);
    }


    @Override
    public void onStudentRecordAudio() {

    }

    @Override
    public void onAttachClick(AttachBean attachBean, List<AttachBean> attachList) {
        // Image attachments open the image browser and audio attachments play in the bottom
        // player; any other file type is ignored.
        if (attachBean.getFileType().equals("image")) {
            Intent intent = new Intent(TeacherCorrectOralObjectHomeworkActivity.this, BrowseImageFileActivity.class);
            Bundle mBundle = new Bundle();
            ArrayList<AttachBean> imageLists = new ArrayList<>();
            // The browser receives only the image attachments. The start position is the clicked
            // item's index within that filtered list, not within the full list.
            imageLists = CommonUtils.getAttachBeanTypeList(attachList, "image");
            int index = CommonUtils.getAttachBeanIndex(imageLists, attachBean);
            mBundle.putInt("initImageBrowsePosition", index);
            mBundle.putSerializable("filePathList", imageLists);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if (attachBean.getFileType().equals("audio")) {
            audioView.showAudioBottomView();
            // Plays the remote URL when there is one, and otherwise the local SD-card path.
            if (!TextUtils.isEmpty(attachBean.getUrl()))
                audioView.startAudioFileUrl(attachBean.getUrl());
            else
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
        }
    }

    @Override
    public void onRemoveAttach(AttachBean attachBean) {
        // Closes the player only while it is showing and playing the removed attachment's URL.
        if (audioView != null && audioView.getVisibility() != View.GONE && attachBean.getUrl().equals(audioView.getCurrentAudioUrl()))
            audioView.closeAudioBottomView();
    }

    @Override
    public void onCloseAudioView() {
        // Closes the bottom player when it is not already gone.
        if (audioView != null && audioView.getVisibility() != View.GONE)
            audioView.closeAudioBottomView();
    }
}
