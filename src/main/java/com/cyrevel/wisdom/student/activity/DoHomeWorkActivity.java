/*
 * Runs one set of topics in a page-by-page view, either for a student to answer and submit or to
 * review finished work alongside class statistics. onCreate reads the topic model and task info
 * from DoTopicListPresenter's static state, and initViews branches on the model's do-state. State
 * 0 is the answering mode: it restores a cached draft or uses the fresh list, may start an exam
 * countdown through the Handler, and times each topic. Any other state fires two statistics
 * requests and builds the pager only when both have answered. Arrows, page selection and EventBus
 * messages all pass through changeTopic, which keeps currentPage, the arrows, the counter and the
 * timing in step; submission turns the shown list into a JSON array and posts it.
 */
package com.cyrevel.wisdom.student.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.DoTopicDraftView;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkFragmentViewPagerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicChoiceStatisticBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.bean.TopicResult;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;
import com.cyrevel.wisdom.entry.GetMistakeItemStatListEntry;
import com.cyrevel.wisdom.entry.QueryOptionChoiceStatEntry;
import com.cyrevel.wisdom.entry.StudentSubmitHomeworkEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.NextTopicEventMessage;
import com.cyrevel.wisdom.event.OralTranslateEventMessage;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.preferences.GuidePresenter;
import com.cyrevel.wisdom.preferences.HomeworkObjectiveCachePreferences;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.structure.dialog.GuideDialog;
import com.cyrevel.wisdom.structure.dialog.GuideMatchDialog;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for its own three network entries, its pager and the countdown Handler, so
 * every callback lands on this one instance and shares its fields.
 */
public class DoHomeWorkActivity extends BaseActivity implements View.OnClickListener, StudentSubmitHomeworkEntry.StudentSubmitHomeworkListener, ViewPager.OnPageChangeListener, GetMistakeItemStatListEntry.GetMistakeItemStatListListener, QueryOptionChoiceStatEntry.GetOptionChoiceStatListener, Handler.Callback {
    @BindView(R.id.do_homework_rootView)
    AutoFrameLayout rootView;
    @BindView(R.id.previous_arrow_image)
    ImageView previousArrow;
    @BindView(R.id.do_homework_viewPage)
    NoScrollViewPager doHomeworkViewPager;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.do_topic_draftView)
    DoTopicDraftView doTopicDraftView;
    @BindView(R.id.rank_button)
    ImageView rankButton;
    @BindView(R.id.next_arrow_image)
    ImageView nextArrow;
    @BindView(R.id.do_topic_arrow_image)
    ImageView backArrow;
    @BindView(R.id.submit_button)
    View submit;
    @BindView(R.id.do_homework_page_count)
    TextView topicPositionText;
    @BindView(R.id.check_wrong_button)
    TextView checkWrongButton;
    /**
     * Both beans come from DoTopicListPresenter; a null topic model makes the screen close before
     * any view is set up.
     */
    private TopicModelBean topicModelBean;
    private HomeworkTaskInfoBean taskInfoBean;

    private DoHomeworkFragmentViewPagerAdapter viewPageAdapter;
    /**
     * Index into currentTopicBeanList, not topicBeanList, so it must be reset whenever the shown
     * list is swapped.
     */
    private int currentPage = 0;
    /**
     * The list the pager shows and every bound check uses: topicBeanList, a cached draft list, or
     * wrongTopicBeanList when only wrong topics are shown.
     */
    private List<TopicBean> currentTopicBeanList = new ArrayList<>();
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * Filled once both statistics callbacks have finished, from topics whose option state is 0.
     */
    private List<TopicBean> wrongTopicBeanList = new ArrayList<>();
    /**
     * Set by praseTopicList and read by postHomeWork, so it only holds results from the latest
     * submit attempt.
     */
    private List<TopicResult> topicResultList = new ArrayList<>();
    /**
     * Stays -1 until read from the model; 0 selects answering mode, and any other read value
     * selects review mode.
     */
    private int studentRecordState = -1;
    /**
     * Position of the first topic whose toTopicResult returned null, or -1 when every topic gave a
     * result.
     */
    private int undoTopicIndex = -1;
    private ClassInfoBean currentClass;
    private boolean hasShowCommitDialog;
    private PlayAudioManager mPlayRecord;

    /**
     * The first two flags gate the pager build in review mode; selectWrong tracks which list the
     * toggle shows; resetNowPageNumber makes the next changeTopic start from page 0.
     */
    private boolean mistakeFinish = false, choiceStatFinish = false,selectWrong=false,resetNowPageNumber=false;
    private GetMistakeItemStatListEntry getMistakeItemStatListEntry;
    private QueryOptionChoiceStatEntry queryOptionChoiceStatEntry;
    private StudentSubmitHomeworkEntry studentSubmitHomeworkEntry;

    private boolean isShowTranslation = true;

    /**
     * Optional start page from the intent; onStartDoTopic consumes it once and puts it back to -1.
     */
    private int topicIndex = -1;

    /**
     * EventBus is registered before the null check so that onDestroy, which always unregisters,
     * has a matching registration even when the screen closes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getBundleExtras();
        if (topicModelBean == null) return;
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        // Static state set by whoever opened this screen; onDestroy clears the topic model
        // afterwards.
        topicModelBean = DoTopicListPresenter.getTopicModelBean();
        taskInfoBean = DoTopicListPresenter.getTaskInfoBean();
        if (topicModelBean == null) {
            CommonUtils.showShortToast(this, "缺少参数");
            finish();
            return;
        } else {
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(topicModelBean.getItemlist());
            studentRecordState = topicModelBean.getDoState();

            // In the complete state, each topic fills in the answers the student already gave.
            if (studentRecordState == TopicModelBean.DO_STATE_COMPLETE) {
                for (TopicBean topicBean : topicBeanList) {
                    topicBean.initHomeworkStudentAnswers();
                }
            }
        }

        // Both extras are optional: without HKClassBean currentClass stays null, and without
        // TopicIndex the review starts at page 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HKClassBean")) {
            currentClass = bundle.getParcelable("HKClassBean");
        }
        if (bundle != null && bundle.containsKey("TopicIndex")) {
            topicIndex = bundle.getInt("TopicIndex");
        }

    }


    private void initViews() {
        doHomeworkViewPager.addOnPageChangeListener(this);
        // The background depends on the user's eye-protection preference.
        if (EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId()))
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        else
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        startAudioStopService();

        title.setText(topicModelBean.getModelName());

        // Answering mode: scratch paper and submit are offered, and the wrong-topic toggle is
        // hidden.
        if (studentRecordState == 0) {
            if (!topicModelBean.getModelType().equals("evaluation")) {
                rankButton.setVisibility(View.VISIBLE);
                rankButton.setImageResource(R.drawable.topic_scratch_paper_image);
            }
            submit.setVisibility(View.VISIBLE);

            ArrayList<TopicBean> homeworkTopicBeanList;

            // Drafts are keyed by task id for exams and by model id otherwise; onSubmitFinish and
            // finishActivity pick the key the same way, so saved answers come back here.
            if (taskInfoBean.getTaskType().equals("exam")) {
                homeworkTopicBeanList  = HomeworkObjectiveCachePreferences.getHomeworkTopicBeanList(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "");
            } else {
                homeworkTopicBeanList  = HomeworkObjectiveCachePreferences.getHomeworkTopicBeanList(this, getUserModule().getUserId() + "", topicModelBean.getId() + "");
            }

            // A missing or empty draft falls back to the freshly built list.
            if (null == homeworkTopicBeanList || homeworkTopicBeanList.size() == 0)
                currentTopicBeanList = topicBeanList;
            else
                currentTopicBeanList = homeworkTopicBeanList;

            viewPageAdapter = new DoHomeworkFragmentViewPagerAdapter(getSupportFragmentManager(), currentTopicBeanList, studentRecordState);
            doHomeworkViewPager.setAdapter(viewPageAdapter);
            // currentPage is still 0 here, and because startTopicTime is -1 this first changeTopic
            // only starts the clock for topic 0.
            doHomeworkViewPager.setCurrentItem(currentPage);
            changeTopic();

            if (taskInfoBean.getTaskType().equals("exam")) {
                // A duration of 0 or less starts no countdown, so isTimeOver stays false and only
                // manual submit is possible.
                leftTime = taskInfoBean.getExamDuration();
                if (leftTime > 0) {
                    handler.sendEmptyMessage(0);
                }
            }
            // With one topic the page never changes and onPageSelected never fires, so the guide
            // is shown here instead.
            if (null != currentTopicBeanList&&currentTopicBeanList.size() == 1) {
                showGuideDialog();
            }
            checkWrongButton.setVisibility(View.GONE);
        } else {
            // Review mode: no pager adapter is created yet; onStartDoTopic builds it once both
            // statistics requests have finished.
            submit.setVisibility(View.GONE);
            if (studentRecordState != -1) {
                checkWrongButton.setVisibility(View.VISIBLE);
                checkWrongButton.setText("查看错题");
            }

            // Opening on a given topic hides the wrong-topic toggle.
            if (topicIndex!=-1){
                checkWrongButton.setVisibility(View.GONE);
            }

            // Both requests run together, and whichever callback arrives second builds the pager.
            queryOptionChoiceStat();
            getMistakeItemStatList();
        }

    }

    /**
     * Teachers use the selected class's code (empty if none), other users their own; with no
     * choice topics the flag is set at once and no request is sent.
     */
    public void queryOptionChoiceStat() {
        String choiceTopicIds = getChoiceTopicIds();
        String classCode = "";
        if (getUserModule().getUserType().equals("teacher")) {
            if (null != currentClass)
                classCode = currentClass.getClassCode() + "";
        } else
            classCode = getUserModule().getClassCode() + "";

        if (TextUtils.isEmpty(choiceTopicIds)) {
            choiceStatFinish = true;
            return;
        }
        if (queryOptionChoiceStatEntry == null)
            queryOptionChoiceStatEntry = new QueryOptionChoiceStatEntry(this, this);
        showProgressDialog(this, "正在加载数据，请稍后");
        queryOptionChoiceStatEntry.queryOptionChoiceStat(choiceTopicIds, classCode);

    }

    public String getChoiceTopicIds() {
        // Produces JSON array text of the ids of single- and multiple-choice topics, for example
        // "[12,15]", or "" when there are none so the caller can test it with isEmpty.
        JSONArray jsonArray = new JSONArray();
        for (TopicBean topicBean : topicBeanList) {
            if (topicBean.getItemType().equals("singleChoice") || topicBean.getItemType().equals("multipleChoice")) {
                jsonArray.put(topicBean.getId());
            }
        }
        return jsonArray.length() == 0 ? "" : jsonArray.toString();
    }

    /**
     * The flag is set before the response code is checked, so a failed request still counts as
     * finished and the pager still gets built.
     */
    @Override
    public void onGetListFinish(String code, String msg, List<TopicChoiceStatisticBean> topicChoiceStatisticBeanList) {
        dismissProgressDialog();
        choiceStatFinish = true;
        if (code.equals("0") && null != topicChoiceStatisticBeanList && topicChoiceStatisticBeanList.size() != 0) {
            // Each returned entry is matched to topics by item id, and its option list is attached
            // to every match.
            for (TopicChoiceStatisticBean topicChoiceStatisticBean : topicChoiceStatisticBeanList) {
                for (TopicBean topicBean : topicBeanList) {
                    if (topicChoiceStatisticBean.getItemId() == topicBean.getId()) {
                        topicBean.setChoiceOptionStatList(topicChoiceStatisticBean.getOptionList());
                    }
                }
            }
        }
        // Only the later of the two callbacks gets past this check.
        if (mistakeFinish&&choiceStatFinish){
            getWrongTopicBeanList();
            currentTopicBeanList = topicBeanList;
            onStartDoTopic();
        }
    }

    /**
     * Rebuilds the adapter over currentTopicBeanList after the statistics load and on each
     * wrong-topic toggle; with an empty list nothing changes.
     */
    public void onStartDoTopic(){
        if (currentTopicBeanList.size() > 0) {
            viewPageAdapter = new DoHomeworkFragmentViewPagerAdapter(getSupportFragmentManager(), currentTopicBeanList, studentRecordState);
            doHomeworkViewPager.setAdapter(viewPageAdapter);
            // The requested start page is used once; after that every rebuild starts at page 0.
            if (topicIndex != -1) {
                currentPage = topicIndex;
                doHomeworkViewPager.setCurrentItem(topicIndex);
                topicIndex = -1;
            } else {
                doHomeworkViewPager.setCurrentItem(0);
            }
            changeTopic();

        }
    }

    /**
     * Picks whose statistics to ask for: the student record on the task first, then the logged-in
     * student, and otherwise, for a teacher, the task's grade and school, replaced by the selected
     * class's grade and the user's school when a class was chosen.
     */
    public void getMistakeItemStatList() {
        if (getMistakeItemStatListEntry == null) {
            getMistakeItemStatListEntry = new GetMistakeItemStatListEntry(this, this);
        }
        String studentCode = "", classCode = "", gradeCode = "", schoolCode = "";
        if (taskInfoBean != null && taskInfoBean.getStudentRecordInfo() != null) {
            studentCode = taskInfoBean.getStudentRecordInfo().getUserId() + "";
            classCode = taskInfoBean.getStudentRecordInfo().getClassId() + "";
            gradeCode = taskInfoBean.getStudentRecordInfo().getGrade() + "";
            schoolCode = taskInfoBean.getStudentRecordInfo().getSchoolId() + "";
        } else if (getUserModule().getUserType().equals("student")) {
            studentCode = getUserModule().getUserId() + "";
            classCode = getUserModule().getClassCode() + "";
            gradeCode = getUserModule().getGrade() + "";
            schoolCode = getUserModule().getSchoolCode() + "";

        } else {

            if (taskInfoBean != null) {
                gradeCode = taskInfoBean.getGrade() + "";
                schoolCode = taskInfoBean.getSchoolId() + "";
            }

            if (null != currentClass) {
                gradeCode = currentClass.getGrade() + "";
                schoolCode = getUserModule().getSchoolCode() + "";
            }
        }
        String topicIds = "";
        if (null != topicBeanList && topicBeanList.size() != 0) {
            topicIds = getTopicIds(topicBeanList);
        }
        // The id text is empty only when there are no topics, and then there is nothing to page
        // through.
        if (TextUtils.isEmpty(topicIds))
            return;
        showProgressDialog(this, "正在加载数据，请稍后");
        getMistakeItemStatListEntry.getMistakeItemStatList(studentCode, classCode, gradeCode, schoolCode, topicIds);

    }

    /**
     * Sends exercise ids, not item ids; onGetItemStatFinish matches on them as strings.
     */
    public String getTopicIds(List<TopicBean> topicBeans) {
        JSONArray jsonArray = new JSONArray();
        for (TopicBean topicBean : topicBeans) {
            jsonArray.put(topicBean.getExerciseId());
        }
        return jsonArray.length() == 0 ? "" : jsonArray.toString();
    }

    /**
     * Same pattern as onGetListFinish: mark finished, attach per-exercise statistics, then build
     * the pager if the other request is already done.
     */
    @Override
    public void onGetItemStatFinish(String code, String msg, List<TopicWrongNumStatBean> topicWrongNumStatBeanList) {
        dismissProgressDialog();
        mistakeFinish=true;
        if (code.equals("0") && null != topicWrongNumStatBeanList && topicWrongNumStatBeanList.size() != 0) {
            for (TopicWrongNumStatBean statBean : topicWrongNumStatBeanList) {
                for (TopicBean topicBean : topicBeanList) {
                    // The statistics exercise id is turned into a string, because the topic's
                    // exercise id is compared as a string here.
                    if ((statBean.getExerciseId() + "").equals(topicBean.getExerciseId())) {
                        topicBean.setStatBean(statBean);
                    }
                }
            }
        }
        if (mistakeFinish&&choiceStatFinish){
            getWrongTopicBeanList();
            currentTopicBeanList = topicBeanList;
            onStartDoTopic();
        }
    }

    /**
     * A topic counts as wrong when its option state equals 0; matching topics are appended in list
     * order.
     */
    private void getWrongTopicBeanList() {
        if (null != topicBeanList && topicBeanList.size() != 0) {
            for (TopicBean topicBean : topicBeanList) {
                if (topicBean.getOptionState() == 0.) {
                    wrongTopicBeanList.add(topicBean);
                }
            }

        }
    }

    /**
     * All six controls share this activity as their listener, so their handling is routed by view
     * id in onViewClick.
     */
    public void bindClick() {
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        submit.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        checkWrongButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Every control is ignored while the current oral topic is recording, so a recording can't be
     * cut off by leaving the page or submitting.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (isOralFragmentRecording()) {
            CommonUtils.showShortToast(this, "当前正在录音");
            return;
        }
        switch (v.getId()) {
            case R.id.do_topic_arrow_image:
                finishActivity();
                break;
            case R.id.check_wrong_button:
                // Toggles between all topics and only the wrong ones; both directions set
                // resetNowPageNumber so the rebuilt pager starts at the first topic of the new
                // list.
                if (selectWrong){
                    checkWrongButton.setText("查看错题");
                    selectWrong = false;
                    currentTopicBeanList = topicBeanList;
                    resetNowPageNumber=true;
                }else {
                    if (wrongTopicBeanList.size()>0){
                        selectWrong = true;
                        checkWrongButton.setText("查看全部");
                        currentTopicBeanList = wrongTopicBeanList;
                        resetNowPageNumber=true;
                    }else {
                        CommonUtils.showShortToast(this,"没有可查看的错题");
                        return;
                    }
                }
                onStartDoTopic();
                break;
            case R.id.next_arrow_image:
                // This bound is checked against the list currently shown.
                if (currentPage < currentTopicBeanList.size() - 1) {
                    // previousIndex remembers the page being left, so changeTopic can add that
                    // page's elapsed time to it.
                    previousIndex=currentPage;
                    currentPage++;
                    changeTopic();
                }
                break;
            case R.id.previous_arrow_image:
                if (currentPage > 0) {
                    previousIndex=currentPage;
                    currentPage--;
                    changeTopic();
                }
                break;
            case R.id.rank_button:
                showTopicDraftView();
                break;
            case R.id.submit_button:
                if (studentRecordState == 0) {
                    Log.v("test","提交时调用setTopicDuration");
                    // Submitting does not change the page, so the current topic's time is added
                    // here before the results are built.
                    setTopicDuration(currentPage);
                    postHomeWork();
                }
                break;
        }
    }

    private void showTopicDraftView() {
        doTopicDraftView.setVisibility(View.VISIBLE);
        doTopicDraftView.showDrawBoard();
    }

    /**
     * Moves every view to currentPage. In answering mode the first call only starts the clock;
     * later calls credit the time spent to previousIndex and restart it. For example, leaving a
     * topic after 42 s that already held 10 s stores 52.
     */
    private void changeTopic() {
        if (resetNowPageNumber){
            currentPage=0;
            resetNowPageNumber=false;
        }
        if (studentRecordState==0){
            if (startTopicTime==-1){
                startTopicTime=System.currentTimeMillis();
            }else {
                Log.v("test","changeTopic时调用setTopicDuration");
                Log.v("test","previousIndex："+previousIndex);
                Log.v("test","currentPage："+currentPage);
                setTopicDuration(previousIndex);
                startTopicTime=System.currentTimeMillis();
            }
            // Matching tips are checked for the topic now shown, and only while answering.
            GuideMatchDialog.checkTips(this,currentTopicBeanList.get(currentPage));
        }
        Log.v("test","changeTopic,currentPage:"+currentPage);
        // Pauses any playing audio so that sound from the previous topic doesn't continue.
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);
        // The arrows hide at either end; with a single topic both are hidden.
        if (currentPage == 0) {
            previousArrow.setVisibility(View.GONE);
        }
        if (currentPage == currentTopicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
        }
        // The counter is 1-based, so currentPage 2 of 5 topics reads "3/5".
        topicPositionText.setText(currentPage + 1 + "/" + currentTopicBeanList.size());
        doHomeworkViewPager.setCurrentItem(currentPage);
        // Hides the keyboard and clears the scratch board so input doesn't carry over between
        // topics.
        hideSoftInputFromWindow();
        doTopicDraftView.clearDrawingBoardView();

    }

    /**
     * When results are not ready, the clock is restarted because the submit click has already
     * credited this topic's time, and keeping the old start would count it twice.
     */
    public void postHomeWork() {
        if (!praseTopicList()){
            startTopicTime=System.currentTimeMillis();
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (TopicResult topicResult : topicResultList) {
                JSONObject jsonObject = new JSONObject();
                //判断 是否包含父题id
                if (topicResult.getPid() != -1) {
                    jsonObject.put("itemId", topicResult.getPid());
                    jsonObject.put("subId", topicResult.getId());
                } else {
                    jsonObject.put("itemId", topicResult.getId());
                }

                jsonObject.put("userDuration", topicResult.getUserDuration());

                //判断 是否有答案
                if (!TextUtils.isEmpty(topicResult.getAnswer())) {
                    // Choice answers are sent as the stored string; other types hold JSON array
                    // text and are sent as a parsed array.
                    if (topicResult.getItemType().equals("singleChoice") || topicResult.getItemType().equals("multipleChoice")) {
                        jsonObject.put("answer", topicResult.getAnswer());
                    } else {
                        JSONArray array = new JSONArray(topicResult.getAnswer());
                        jsonObject.put("answer", array);
                    }
                } else {
                    // An unanswered topic, possible after a timed-out exam, is sent with an empty
                    // answer string.
                    jsonObject.put("answer", "");
                }

                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String items = jsonArray.toString();
        // A timed-out exam submits at once; otherwise the student must confirm first.
        if (isTimeOver) {
            studentSubmitHomework(items);
        } else {
            showHomeworkSubmitDialog(items);
        }
    }

    /**
     * The record id is empty when the task has no student record; the server's reply arrives in
     * onSubmitFinish.
     */
    public void studentSubmitHomework(String items) {
        if (studentSubmitHomeworkEntry == null) {
            studentSubmitHomeworkEntry = new StudentSubmitHomeworkEntry(this, this);
        }
        String studentCode = getUserModule().getUserId() + "";
        String recordId = "";
        if (taskInfoBean.getStudentRecordInfo() != null) {
            recordId = taskInfoBean.getStudentRecordInfo().getId() + "";
        }

        int taskId = taskInfoBean.getId();
        showProgressDialog(this, "正在提交,请稍后...");

        studentSubmitHomeworkEntry.submitHomework(studentCode, recordId, taskId + "", items);

    }

    /**
     * 返回false直接退出答题
     */
    protected boolean praseTopicList() {
        // After a timeout every topic is collected with toExamResult, unanswered ones included;
        // otherwise the first unanswered topic is opened and submission stops.
        ArrayList<TopicResult> resultList=isTimeOver?getExamResultList():getTopicResultList();
        if (!isTimeOver&&undoTopicIndex != -1) {
            onPageSelected(undoTopicIndex);
            CommonUtils.showShortToast(this, "您的题目还没做完");
            return false;
        }
        topicResultList=resultList;
        return true;
    }

    /**
     * Stops at the first topic without a result. For example, with topics 0 and 1 answered and
     * topic 2 not, it returns two results and sets undoTopicIndex to 2.
     */
    public ArrayList<TopicResult> getTopicResultList() {
        undoTopicIndex = -1;
        ArrayList<TopicResult> topicResults = new ArrayList<>();
        TopicResult topicResult;
        for (int i = 0; i < currentTopicBeanList.size(); i++) {
            TopicBean topicBean = currentTopicBeanList.get(i);
            topicResult=topicBean.toTopicResult();
            if (null==topicResult){
                undoTopicIndex=i;
                break;
            }
            topicResults.add(topicResult);
        }
        return topicResults;

    }

    /**
     * Calls toExamResult on every topic with no completeness check, so the list size always equals
     * the number of topics.
     */
    public ArrayList<TopicResult> getExamResultList() {
        undoTopicIndex = -1;
        ArrayList<TopicResult> topicResults = new ArrayList<>();
        for (int i = 0; i < currentTopicBeanList.size(); i++) {
            TopicBean topicBean = currentTopicBeanList.get(i);
            topicResults.add(topicBean.toExamResult());
        }
        return topicResults;

    }

    /**
     * Stops the countdown and cancels the mistake request so no callback touches this closed
     * screen, then clears the static topic model so a later launch without fresh data finishes at
     * once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (null != getMistakeItemStatListEntry) {
            getMistakeItemStatListEntry.cancelEntry();
            getMistakeItemStatListEntry = null;
        }

        handler.removeCallbacksAndMessages(null);

        DoTopicListPresenter.setTopicModelBean(null);

    }

    /**
     * On success the draft under the same key initViews reads is deleted and the screen closes
     * with RESULT_OK. On failure an exam caches its record id and answers and still closes, while
     * plain homework stays open and shows the server message.
     */
    @Override
    public void onSubmitFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "提交成功");
            String cacheId;
            if (taskInfoBean.getTaskType().equals("exam"))
                cacheId = taskInfoBean.getId() + "";
            else cacheId = topicModelBean.getId() + "";
            HomeworkObjectiveCachePreferences.clearCacheHomeworkList(this, getUserModule().getUserId() + "", cacheId);
            setResult(RESULT_OK);
            finish();
        } else {
            if (taskInfoBean.getTaskType().equals("exam")) {

                HomeworkObjectiveCachePreferences.catchStudentRecordId(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "", taskInfoBean.getStudentRecordInfo() == null ? "" : taskInfoBean.getStudentRecordInfo().getId() + "");

                HomeworkObjectiveCachePreferences.catchHomeworkList(this, getUserModule().getUserId() + "", taskInfoBean.getId() + "", (ArrayList<TopicBean>) currentTopicBeanList);

                CommonUtils.showShortToast(this, "提交失败，请重新提交");
                setResult(RESULT_OK);
                finish();
            } else
                CommonUtils.showShortToast(this, message);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Set only by the arrow handlers; at its initial -1, setTopicDuration ignores it.
     */
    private int previousIndex=-1;
    /**
     * Also called by praseTopicList to jump to the first unanswered topic; changeTopic then moves
     * the pager there.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        changeTopic();
        showGuideDialog();

    }

    /**
     * Shows the submit guide on the last page, once per user, and stores that it has been shown.
     */
    private void showGuideDialog() {

        boolean needShow=GuidePresenter.getNeedMatchTips(this, WisDomApplication.getInstance().getUserModule().getUserId(), "commit");
        if (null!=viewPageAdapter&&currentPage + 1 == viewPageAdapter.getCount()&&needShow) {
            new GuideDialog(this, R.layout.dialog_guide_commit).show();
            GuidePresenter.catchNeedMatchTips(this,WisDomApplication.getInstance().getUserModule().getUserId(),"commit");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The bound check covers the case where no list is loaded yet, such as review mode before the
     * statistics return; for oral topic types the current fragment is read as a DoXSOralFragment.
     */
    public boolean isOralFragmentRecording() {
        if (currentPage >= currentTopicBeanList.size())
            return false;
        TopicBean topicBean = currentTopicBeanList.get(currentPage);
        if (topicBean.getItemType().equals("oralWord")
                || topicBean.getItemType().equals("oralAnswer")
                || topicBean.getItemType().equals("oralExpression")
                || topicBean.getItemType().equals("oralSection")
                || topicBean.getItemType().equals("oralSentence")
                || topicBean.getItemType().equals("oralChinese")
                || topicBean.getItemType().equals("oralReadSing")) {
            return ((DoXSOralFragment) viewPageAdapter.getCurrentFragment()).getRecordingState();
        } else
            return false;
    }

    /**
     * Confirming submits the prepared items; cancelling leaves the answers in place for further
     * editing.
     */
    public void showHomeworkSubmitDialog(final String items) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog
                .setTitle("提示")
                .setMessage("提交后不能再更改，是否要提交作业？")
                .setPositiveButton(
                        "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                studentSubmitHomework(items);
                                mMaterialDialog.dismiss();

                            }
                        });
        mMaterialDialog.setNegativeButton(
                "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();

                    }
                });
        mMaterialDialog.show();
    }


    /**
     * 翻译
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateTranslateButtonEventBus(OralTranslateEventMessage event) {

        // 0 hides translations and 1 shows them; any other code keeps the current value, which is
        // still passed on to the adapter.
        switch (event.getWhat()) {
            case 0:
                isShowTranslation = false;
                break;
            case 1:
                isShowTranslation = true;
                break;
        }
        if (null != viewPageAdapter) {
            viewPageAdapter.setShowTranslation(isShowTranslation);
        }

    }

    /**
     * Code 0 clicks the next arrow, so it goes through the same listener as a tap, including the
     * recording check and the last-page bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDatePageEventBus(NextTopicEventMessage event) {

        switch (event.getWhat()) {
            case 0:
                nextArrow.performClick();
                break;
        }

    }

    /**
     * Back is consumed and sent through finishActivity so a draft is saved rather than lost.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
    }

    /**
     * In answering mode the shown list is saved under the same draft key initViews reads, so the
     * next launch resumes these answers and recorded times.
     */
    private void finishActivity() {
        if (studentRecordState == 0) {
            String taskId = "";
            if (taskInfoBean.getTaskType().equals("exam")) {
                taskId = taskInfoBean.getId() + "";
            } else
                taskId = topicModelBean.getId() + "";

            HomeworkObjectiveCachePreferences.catchHomeworkList(this, getUserModule().getUserId() + "", taskId, (ArrayList<TopicBean>) currentTopicBeanList);
        }
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Seconds left in the exam; -1 means no countdown is running.
     */
    private int leftTime = -1;
    /**
     * Created with this activity as its callback, so each timer message is handled in
     * handleMessage.
     */
    private Handler handler = new Handler(this);
    /**
     * Once true, results are built without a completeness check and submission skips the confirm
     * dialog.
     */
    private boolean isTimeOver = false;

    /**
     * Each tick counts down one second, schedules the next and shows the time in the title. From
     * leftTime 2 the ticks show 1, then 0, and the third tick sees 0 and submits.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (leftTime > 0) {
                leftTime--;
                handler.sendEmptyMessageDelayed(0, 1000);

                title.setText(CommonUtils.formatLeftTime(leftTime));
            } else {
                title.setText("00:00:00");
                isTimeOver = true;
                handler.removeCallbacksAndMessages(null);
                postHomeWork();
            }
        }
        return false;
    }

    /**
     * Start time in milliseconds of the topic now shown; -1 until the first changeTopic in
     * answering mode.
     */
    private long startTopicTime=-1;

    /**
     * Indexes outside the shown list are ignored. Elapsed time is cut to whole seconds and added
     * to the stored value, so 65,400 ms on a topic holding 20 s stores 85.
     */
    public void setTopicDuration(int positon) {
        if (positon<0||positon>currentTopicBeanList.size()-1)
            return;
        int duration= (int) ((System.currentTimeMillis()-startTopicTime)/1000);
        duration+=currentTopicBeanList.get(positon).getUserDuration();
        currentTopicBeanList.get(positon).setUserDuration(duration);
    }
}
