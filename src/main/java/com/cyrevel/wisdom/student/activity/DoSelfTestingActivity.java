/*
 * Runs a self-test screen: it pages through a list of topics, lets a student answer them while
 * timing each one, submits the answers, and then shows a review of the results. onCreate reads the
 * extras into topicBeanList and studentRecordState, and initViews picks the mode from that state.
 * State 0 pages the topics for answering. Any other state first fetches mistake statistics, and
 * onGetItemStatFinish then pages the full list or the wrong-answer list. Submission builds results
 * from each topic's toTopicResult and posts them either to the product-book endpoint or through
 * StudentSubmitSelfTestingEntry, and a result dialog follows. currentPage always indexes
 * currentTopicBeanList, and every page move must end in changeTopic so the arrows, counter and
 * per-topic timing stay in step.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.http.HttpUtils;
import com.cyrevel.ui.DoTopicDraftView;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.SelfTestResultBriefDialog;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkFragmentViewPagerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicResult;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;
import com.cyrevel.wisdom.bean.WholeBookExamBean;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetMistakeItemStatListEntry;
import com.cyrevel.wisdom.entry.SaveEvaluationToRankEntry;
import com.cyrevel.wisdom.entry.StudentSubmitSelfTestingEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.NextTopicEventMessage;
import com.cyrevel.wisdom.event.OralTranslateEventMessage;
import com.cyrevel.wisdom.event.UpdateSelfTestListEventMessage;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.preferences.GuidePresenter;
import com.cyrevel.wisdom.presenter.EvalAudioMergerPresenter;
import com.cyrevel.wisdom.structure.dialog.GuideDialog;
import com.cyrevel.wisdom.structure.dialog.GuideMatchDialog;
import com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingExamFragment;
import com.cyrevel.wisdom.zxxy.EvaluationRankingActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click, page-change and network callback listener for itself, because each entry
 * object is built with this activity as its listener.
 */
public class DoSelfTestingActivity extends BaseActivity implements View.OnClickListener, StudentSubmitSelfTestingEntry.StudentSubmitSelfTestingListener, ViewPager.OnPageChangeListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener, GetMistakeItemStatListEntry.GetMistakeItemStatListListener {

    /**
     * Value of the "from" extra that sends submission and reload through the product-book requests
     * instead of the self-test entries, and forces result dialog type 0.
     */
    public static final int FROM_WHOLE_BOOK = 1;

    ImageView backArrow;
    ImageView previousArrow;
    ImageView nextArrow;
    ImageView rankButton;
    NoScrollViewPager doHomeworkViewPager;
    TextView checkWrongButton;
    TextView topicPositionText;

    View submit;

    /**
     * Index into currentTopicBeanList, which is not always topicBeanList.
     */
    private int currentPage = 0;
    /**
     * The list the adapter, arrows, counter and timing work on. It is assigned either
     * topicBeanList or wrongTopicBeanList by reference, so changes made through it reach the same
     * TopicBean objects.
     */
    private List<TopicBean> currentTopicBeanList = new ArrayList<>();
    /**
     * Full topic list that submission reads. When the TopicIndex extra is not -1, it is narrowed
     * to a single topic.
     */
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * Filled by getWrongTopicBeanList with the topics whose option state is 0, and shown when the
     * check-wrong button toggles on.
     */
    private List<TopicBean> wrongTopicBeanList = new ArrayList<>();
    /**
     * Set only when praseTopicList finds that every topic has a result, and read by both submit
     * paths.
     */
    private List<TopicResult> topicResultList = new ArrayList<>();
    private StudentSubmitSelfTestingEntry studentSubmitSelfTestingEntry;
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private SelfTestingBean selfTestingBean;
    /**
     * -1 means no SelfTestingBean extra, 0 means answering, and 1 marks an answered test.
     * initViews rewrites any value other than 0 and -1 to 3, and the adapter receives whatever
     * value it holds.
     */
    private int studentRecordState = -1;//学生的试卷的做题状态
    private String sourceId = "";
    private DoHomeworkFragmentViewPagerAdapter viewPageAdapter;
    private GetMistakeItemStatListEntry getMistakeItemStatListEntry;
    /**
     * True while the pager shows wrongTopicBeanList, and flipped by the check-wrong button.
     */
    private boolean selectWrong = false;
    private String examSource;

    //整本书的试题入口
    private int from;
    private WholeBookExamBean wholeBookExamBean;
    private ResourcePackageBean resourcePackageBean;
    /**
     * One-shot flag: the next changeTopic resets currentPage to 0 and clears the flag, so a list
     * switch starts at the first topic.
     */
    private boolean resetNowPageNumber = false;


    private boolean isShowTranslation = true;//这个控制是否显示中文，默认显示

    /**
     * Set by getTopicResultList to the first topic whose toTopicResult returns null, or -1 when
     * every topic has a result.
     */
    private int undoTopicIndex = -1;//是否存在未完成的
    /**
     * Taken from the TopicIndex extra. When it is not -1, the test shows only that topic and the
     * check-wrong button stays hidden.
     */
    private int topicIndex = -1;
    private String catalogId;

    DoTopicDraftView doTopicDraftView;
    AutoFrameLayout rootView;
    private EvalAudioMergerPresenter evalAudioMergerPresenter;
    /**
     * Integer average of the speech scores from initMuluScore, sent with the rank entry.
     */
    private int muluScore = 0;
    private SaveEvaluationToRankEntry saveEvaluationToRankEntry;
    private String mergeAudioUrl = "";
    /**
     * Local wav paths gathered by initMuluScore and handed to the audio merger.
     */
    private List<String> oraginlWavAudioList = new ArrayList<>();

    /**
     * Millisecond timestamp of when the current topic started. It stays -1 until the first
     * changeTopic in answering mode.
     */
    private long startTopicTime = -1;
    /**
     * Page left by the last arrow click. changeTopic credits the elapsed time to this index.
     */
    private int previousIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework_layout);
        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy; the subscribers below handle translation and
        // next-topic messages.
        EventBus.getDefault().register(this);
        // Must run before initViews, which branches on studentRecordState, from, examSource and
        // topicIndex.
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from", 0);
            wholeBookExamBean = bundle.getParcelable("WholeBookExamBean");
            resourcePackageBean = bundle.getParcelable("ResourcePackageBean");
        }
        // Only this key builds topicBeanList; without it the list stays empty and the state stays
        // -1.
        if (bundle != null && bundle.containsKey("SelfTestingBean")) {
            selfTestingBean = bundle.getParcelable("SelfTestingBean");
            if (selfTestingBean == null) {
                CommonUtils.showShortToast(this, "缺少参数");
            } else {
                topicBeanList = CommonUtils.initDataBaseTopicBeanList(selfTestingBean.getItemList());
                studentRecordState = selfTestingBean.getStatus();
                // For an answered test, initSelfTestingStudentAnswers runs on every topic before
                // display.
                if (studentRecordState == 1) {
                    for (TopicBean topicBean : topicBeanList) {
                        topicBean.initSelfTestingStudentAnswers();
                    }
                }
            }
        }
        if (bundle != null && bundle.containsKey("SourceId")) {
            sourceId = bundle.getString("SourceId");
        }

        if (bundle != null && bundle.containsKey("examSource")) {//声音评测的时候此examSource为“evaluation”
            examSource = bundle.getString("examSource");
        }
        if (bundle != null && bundle.containsKey("catalogId")) {
            catalogId = bundle.getString("catalogId");
        }
        // subList(topicIndex, topicIndex + 1) keeps a one-element view of the list; for example,
        // index 2 of five topics leaves only the third. An index outside 0 to size-1 makes subList
        // throw IndexOutOfBoundsException.
        if (bundle != null && bundle.containsKey("TopicIndex")) {
            topicIndex = bundle.getInt("TopicIndex");
            if (topicIndex != -1) {
                topicBeanList = topicBeanList.subList(topicIndex, topicIndex + 1);
            }
        }

    }


    /**
     * Sets the background, the button visibility for the mode, and either the pager (answering) or
     * the mistake-statistics request (review).
     */
    private void initViews() {
        doHomeworkViewPager.addOnPageChangeListener(this);
        // The per-user eye-protection preference picks a tinted or white background.
        boolean isEyeProtect = EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId());
        if (isEyeProtect) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        startAudioStopService();
        // Answering mode: the rank button becomes the draft-paper button unless this is a speech
        // evaluation, and teachers get no submit button.
        if (studentRecordState == 0) {  //未完成
            if (!examSource.equals("evaluation")) {
                rankButton.setVisibility(View.VISIBLE);
                rankButton.setImageResource(R.drawable.topic_scratch_paper_image);
            }
            if (getUserModule().getUserType().equals("teacher")) {//老师
                submit.setVisibility(View.GONE);
            } else {
                submit.setVisibility(View.VISIBLE);
            }
            checkWrongButton.setVisibility(View.GONE);
            currentTopicBeanList = topicBeanList;
            viewPageAdapter = new DoHomeworkFragmentViewPagerAdapter(getSupportFragmentManager(), currentTopicBeanList, studentRecordState);
            doHomeworkViewPager.setAdapter(viewPageAdapter);
            doHomeworkViewPager.setCurrentItem(0);
            // The first changeTopic in this mode starts the timer, because startTopicTime is still
            // -1.
            changeTopic();
            // With a single topic the first page is also the last, and showGuideDialog is
            // otherwise reached only from onPageSelected.
            if (currentTopicBeanList != null && currentTopicBeanList.size() == 1) {//一道题
                showGuideDialog();
            }
        } else {
            // Review mode: the state is set to 3, and the pager is built later in
            // onGetItemStatFinish once the statistics return.
            if (studentRecordState != -1) {  //已完成
                studentRecordState = 3;
                submit.setVisibility(View.GONE);
                checkWrongButton.setVisibility(View.VISIBLE);
                if (topicIndex != -1) {
                    checkWrongButton.setVisibility(View.GONE);
                }
                // Whole-book tests run initSelfTestingStudentAnswers here as well, whatever the
                // status was.
                if (from == FROM_WHOLE_BOOK) {
                    checkWrongButton.setText("查看错题");
                    for (TopicBean topicBean : topicBeanList) {
                        topicBean.initSelfTestingStudentAnswers();
                    }
                }
            } else {
                submit.setVisibility(View.GONE);
                checkWrongButton.setVisibility(View.GONE);
            }
            // Also runs for state -1. When getMistakeItemStatList finds no ids it returns without
            // a request, and no adapter gets set.
            getMistakeItemStatList();
        }
        // A speech evaluation overrides the choices above: students get the ranking image,
        // teachers get no rank button, and check-wrong is always hidden.
        if (examSource.equals("evaluation")) {//声音评测
            if (getUserModule().getUserType().equals("teacher")) {//老师
                rankButton.setVisibility(View.GONE);
            } else {//学生
                rankButton.setVisibility(View.VISIBLE);
                rankButton.setImageResource(R.drawable.evaluation_ranking_list_image);
            }
            checkWrongButton.setVisibility(View.GONE);
        }
    }


    public void bindClick() {
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        submit.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        checkWrongButton.setOnClickListener(this);
    }


    /**
     * Clicks go through onClickViewAnimal; the actions themselves are handled in onViewClick
     * below.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // While an oral fragment is recording, every button on this screen is blocked.
        if (isOralFragmentRecording()) {
            CommonUtils.showShortToast(DoSelfTestingActivity.this, "当前正在录音");
            return;
        }
        switch (v.getId()) {
            case R.id.back_arrow_image:
                // Only a student still answering is asked to confirm, because leaving drops the
                // unsaved answers; onKeyDown applies the same rule.
                if (getUserModule().getUserType().equals("student") && studentRecordState == 0) {//学生提交未完成
                    showExitPermissionDialog(this);
                } else {
                    EventBus.getDefault().post(new AudioPauseEventMessage(1));//主动停止语音
                    finish();
                }
                break;
            case R.id.previous_arrow_image:
                if (currentPage > 0) {
                    // The page being left is saved before the move so changeTopic credits its
                    // time. For example, from page 2, previousIndex becomes 2, currentPage becomes
                    // 1, and topic 2 gains the seconds since startTopicTime.
                    previousIndex = currentPage;
                    currentPage--;
                    changeTopic();
                }
                break;
            case R.id.next_arrow_image:
                // The bound is the list currently shown. The arrow itself is hidden on the last
                // shown page by changeTopic.
                if (currentPage < currentTopicBeanList.size() - 1) {
                    previousIndex = currentPage;
                    currentPage++;
                    changeTopic();
                }
                break;
            // One button with two roles: the ranking list for speech evaluations, the draft board
            // otherwise.
            case R.id.rank_button:
                if (examSource.equals("evaluation")) {
                    openOralRankList();
                } else {
                    showTopicDraftView();
                }
                break;
            case R.id.submit_button:
                if (studentRecordState == 0) {//未完成时在做
                    // changeTopic credits time only when a page is left, so the current topic's
                    // time is added here before the results are built.
                    setTopicDuration(currentPage);
                    if (from == FROM_WHOLE_BOOK) {
                        commitWholeBookData();
                    } else {
                        getItems();
                    }
                }
                break;
            // Each branch swaps currentTopicBeanList and sets resetNowPageNumber, then
            // onStartDoTopic rebuilds the pager at page 0. An empty wrong list stops the switch
            // with a toast.
            case R.id.check_wrong_button:
                if (selectWrong) {
                    selectWrong = false;
                    checkWrongButton.setText("查看错题");
                    currentTopicBeanList = topicBeanList;
                    resetNowPageNumber = true;
                } else {
                    if (wrongTopicBeanList.size() <= 0) {
                        CommonUtils.showShortToast(DoSelfTestingActivity.this, "没有可查看的错题");
                        return;
                    }
                    selectWrong = true;
                    checkWrongButton.setText("查看全部");
                    currentTopicBeanList = wrongTopicBeanList;
                    resetNowPageNumber = true;
                }
                onStartDoTopic();
                break;
        }
    }

    private void showTopicDraftView() {
        doTopicDraftView.setVisibility(View.VISIBLE);
        doTopicDraftView.showDrawBoard();
    }

    private void openOralRankList() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SelfTestingBean", selfTestingBean);
        openActivity(EvaluationRankingActivity.class, bundle);
    }

    /**
     * Rebuilds the adapter over the current list. It does nothing for an empty list, which leaves
     * the old pager in place.
     */
    public void onStartDoTopic() {
        if (currentTopicBeanList.size() > 0) {
            viewPageAdapter = new DoHomeworkFragmentViewPagerAdapter(getSupportFragmentManager(), currentTopicBeanList, studentRecordState);
            doHomeworkViewPager.setAdapter(viewPageAdapter);
            doHomeworkViewPager.setCurrentItem(0);
            changeTopic();
        }
    }

    /**
     * Central step after any change of currentPage or of the shown list: it handles timing, hints,
     * audio, arrows, counter and pager position.
     */
    private void changeTopic() {//改 变当前的作业
        if (resetNowPageNumber) {
            currentPage = 0;
            resetNowPageNumber = false;
        }
        //切换题目的时候计算时间
        if (studentRecordState == 0) {
            if (startTopicTime == -1) {
                startTopicTime = System.currentTimeMillis();
            } else {
                setTopicDuration(previousIndex);
                startTopicTime = System.currentTimeMillis();
            }
            GuideMatchDialog.checkTips(this, currentTopicBeanList.get(currentPage));
        }
        Log.v("test", "changeTopic,currentPage:" + currentPage);
        // Audio from the topic being left is paused on every switch.
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);
        // Both arrows are hidden when the list holds one topic, since page 0 is also the last.
        if (currentPage == 0) {
            previousArrow.setVisibility(View.GONE);
        }
        if (currentPage == currentTopicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
        }
        // The counter is 1-based: currentPage 0 of 5 topics reads "1/5".
        topicPositionText.setText((currentPage + 1) + "/" + currentTopicBeanList.size());
        doHomeworkViewPager.setCurrentItem(currentPage);
        hideSoftInputFromWindow();
        doTopicDraftView.clearDrawingBoardView();
    }


    /**
     * Builds the whole-book payload: one exercise detail holding every topic result, plus product
     * and user fields.
     */
    private void commitWholeBookData() {
        if (wholeBookExamBean == null || resourcePackageBean == null || topicBeanList == null) {
            return;
        }
        // If a topic is undone, the timer restarts, because the submit click already credited the
        // time on the current topic.
        boolean finish = praseTopicList();
        if (!finish) {
            startTopicTime = System.currentTimeMillis();
            return;
        }

        JSONObject jsonObject = new JSONObject();

        JSONArray exerciseDetailList = new JSONArray();
        JSONArray itemDetailList = new JSONArray();
        // Each result becomes an item with its answer, id and type; itemDesc is empty and score is
        // 0.
        for (int i = 0; i < topicResultList.size(); i++) {
            TopicResult topicResult = topicResultList.get(i);
            JSONObject itemDetail = new JSONObject();
            try {
                itemDetail.put("answer", topicResult.getAnswer());
                itemDetail.put("exerciseId", topicResult.getId());
                itemDetail.put("itemType", topicResult.getItemType());
                itemDetail.put("itemDesc", "");
                itemDetail.put("score", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            itemDetailList.put(itemDetail);
        }
        JSONObject exerciseDetail = new JSONObject();
        try {
            exerciseDetail.put("modelType", wholeBookExamBean.getModelType());
            exerciseDetail.put("modelName", wholeBookExamBean.getModelName());

            // totalNum equals the number of items built, which is one per topic result.
            exerciseDetail.put("totalNum", itemDetailList.length());
            exerciseDetail.put("itemTypeDetailList", itemDetailList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        exerciseDetailList.put(exerciseDetail);


        try {
            jsonObject.put("exerciseDetailList", exerciseDetailList);

            jsonObject.put("productName", resourcePackageBean.getProductName());
            jsonObject.put("productCode", resourcePackageBean.getProductCode());
            jsonObject.put("schoolCode", getUserModule().getSchoolCode());
            jsonObject.put("userId", getUserModule().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showLoading();
        RetrofitRequest.getInstance().getNormalRetrofit().saveProductBookRecord(HttpUtils.jsonRequestBody(jsonObject))
                .enqueue(new BaseCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                dismissLoading();
                // Broadcasts the whole-book update action before showing the result.
                sendBroadcast(new Intent(WholeBookReadingExamFragment.Companion.getACTION_UPDATE_BOOK_EXAM()));
                // The response data is read as a rate and scaled by 100 with truncation, so a rate
                // of 0.5 gives score 50, which getStar turns into stars.
                float rate = Float.parseFloat(baseResponse.getData().toString());
                int score = (int) (rate * 100);
                int star = DataTransUtils.getStar(score);
                showSelfResultBriefDialog(star);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
            }
        });
    }


    /**
     * Builds the answer array for a normal self-test and submits it; it returns early, with the
     * timer restarted, while any topic is undone.
     */
    public void getItems() {
        boolean finish = praseTopicList();
        if (!finish) {
            startTopicTime = System.currentTimeMillis();
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject;
            for (TopicResult topicResult : topicResultList) {
                jsonObject = new JSONObject();
                // A pid other than -1 marks a sub-item: the parent id goes in "id" and the item's
                // own id in "exerciseSid".
                if (topicResult.getPid() != -1) {
                    jsonObject.put("id", topicResult.getPid());
                    jsonObject.put("exerciseSid", topicResult.getId());
                } else {
                    jsonObject.put("id", topicResult.getId());
                }
                jsonObject.put("userDuration", topicResult.getUserDuration());

                // Choice answers are sent as the raw string. Other types are parsed as JSON array
                // text, and a parse failure jumps to the catch, which ends the loop; the items
                // built up to then are still posted.
                if (topicResult.getItemType().equals("singleChoice") || topicResult.getItemType().equals("multipleChoice")) {
                    jsonObject.put("answer", topicResult.getAnswer());
                } else {
                    jsonObject.put("answer", new JSONArray(topicResult.getAnswer()));
                }
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //提交答案
        postHomeWork(jsonArray.toString());
    }


    /**
     * The submit entry is created once and reused. Its result comes back in onSubmitFinish, which
     * closes the progress dialog.
     */
    public void postHomeWork(String items) {
        if (studentSubmitSelfTestingEntry == null) {
            studentSubmitSelfTestingEntry = new StudentSubmitSelfTestingEntry(this, this);
        }
        int id = selfTestingBean.getId();
        // catalogId is overwritten from the bean, replacing any value from the extras.
        catalogId = "" + selfTestingBean.getCatalogId();
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "正在提交,请稍后...");
        studentSubmitSelfTestingEntry.submitSelfTesting(id + "", catalogId + "", userId, items, sourceId, examSource);
    }


    /**
     * Returns true and stores the results only when every topic has one. Otherwise it jumps to the
     * first undone topic and returns false. That index comes from topicBeanList, which in
     * answering mode is the list the pager shows.
     */
    protected boolean praseTopicList() {
        ArrayList<TopicResult> topicResults = getTopicResultList();
        if (undoTopicIndex != -1) {
            onPageSelected(undoTopicIndex);
            CommonUtils.showShortToast(this, "您的题目还没做完");
            return false;
        } else {
            topicResultList = topicResults;
            return true;
        }
    }

    /**
     * Stops at the first topic with no result. For example, with five topics and the third undone,
     * undoTopicIndex becomes 2 and two results are returned.
     */
    public ArrayList<TopicResult> getTopicResultList() {
        undoTopicIndex = -1;
        ArrayList<TopicResult> topicResults = new ArrayList<>();
        for (int i = 0; i < topicBeanList.size(); i++) {
            TopicResult topicResult = topicBeanList.get(i).toTopicResult();
            if (topicResult == null) {
                //有没做完的题目
                undoTopicIndex = i;
                break;
            } else {
                topicResults.add(topicResult);
            }
        }
        return topicResults;
    }

    /**
     * The pending list and statistics requests are cancelled and the audio merger is released with
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getExaminationSelfInfoByIdEntry != null) {
            getExaminationSelfInfoByIdEntry.cancelEntry();
            getExaminationSelfInfoByIdEntry = null;
        }
        if (getMistakeItemStatListEntry != null) {
            getMistakeItemStatListEntry.cancelEntry();
            getMistakeItemStatListEntry = null;
        }
        if (evalAudioMergerPresenter != null) {
            evalAudioMergerPresenter.onDestroy();
        }
    }

    @Override
    public void onSubmitFinish(String code, String message, int star, float rightRate) {
        dismissProgressDialog();
        // Code "0" means success. rightRate is truncated to an int before the star lookup, and
        // UpdateSelfTestListEventMessage(0) is posted to subscribers.
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "提交成功，" + message);
            // After a normal submit the draft-paper button and board are hidden; for evaluations
            // the rank button stays because it opens the ranking list.
            if (!examSource.equals("evaluation")) {
                rankButton.setVisibility(View.GONE);
                doTopicDraftView.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new UpdateSelfTestListEventMessage(0));
            showSelfResultBriefDialog(DataTransUtils.getStar((int) rightRate));
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Type 0 is the default and 2 is for speech evaluations, but a whole-book test always uses 0.
     * The dialog cannot be cancelled, so the user must either enter the review or leave.
     */
    private void showSelfResultBriefDialog(final int star) {
        int type = 0;
        if (examSource.equals("evaluation")) {
            type = 2;
        }

        if (from == FROM_WHOLE_BOOK) {
            type = 0;
        }

        SelfTestResultBriefDialog selfTestResultBriefDialog = new SelfTestResultBriefDialog(this, star, type);
        selfTestResultBriefDialog.setCancelable(false);
        selfTestResultBriefDialog.setListener(new SelfTestResultBriefDialog.SelfTestResultBriefDialogListener() {
            @Override
            public void onClick(boolean isEnter, SelfTestResultBriefDialog dialog) {
                dialog.dismiss();
                if (isEnter) {
                    // Entering reloads the test so it can be shown in review mode. For evaluations
                    // it also computes the score and merges the audio, and a star rating below 1
                    // blocks sharing.
                    getExaminationSelfInfoById();
                    if (examSource.equals("evaluation")) {
                        // Must run before mergeEvalAudios, because it fills the wav list the
                        // merger receives and sets the score that saveEvaluationToRank sends.
                        initMuluScore();
                        if (star >= 1) {
                            mergeEvalAudios();
                        } else {
                            CommonUtils.showShortToast(DoSelfTestingActivity.this, "分享失败，评分必须一星以上，才能分享至排行榜");
                        }
                    }
                } else {//退出
                    finish();
                }
            }
        });
        if (!selfTestResultBriefDialog.isShowing()) {
            selfTestResultBriefDialog.show();
        }
    }

    /**
     * The whole-book path fetches the exercise list directly, marks the status as 1, and reuses
     * onGetExamSelfInfoFinish with code "0". Other tests go through the entry, which calls back
     * into the same method.
     */
    private void getExaminationSelfInfoById() {
        if (from == FROM_WHOLE_BOOK) {
            showLoading();
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("bookId", resourcePackageBean.getBookId() + "");
            param.put("productCode", resourcePackageBean.getProductCode());
            param.put("modelType", wholeBookExamBean.getModelType());
            param.put("userId", getUserModule().getUserId());
            RequestBody requestBody = HttpUtils.jsonRequestBody(param);
            RetrofitRequest.getInstance().getNormalRetrofit().getProductBookExercisesList(requestBody)
                    .enqueue(new BaseCallback<BaseListResponse<TopicBean>>() {
                @Override
                public void onSuccess(BaseListResponse<TopicBean> baseResponse) {
                    dismissLoading();
                    selfTestingBean.setItemList(baseResponse.getData());
                    selfTestingBean.setStatus(1);
                    onGetExamSelfInfoFinish("0", "", selfTestingBean);
                }

                @Override
                public void onFailed(int code, String msg) {
                    dismissLoading();
                }
            });

        } else {
            if (getExaminationSelfInfoByIdEntry == null) {
                getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(this, this);
            }
            String id = selfTestingBean.getId() + "";
            showProgressDialog(this, "正在读取数据，请稍后...");
            getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(id + "");
        }

    }

    /**
     * Replaces the bean and topics with the reloaded data and ignores an empty item list. Only
     * status 1 switches to review mode and leads through getMistakeItemStatList to a rebuilt
     * pager.
     */
    @Override
    public void onGetExamSelfInfoFinish(String code, String message, SelfTestingBean mSelfTestingBean) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (mSelfTestingBean == null || mSelfTestingBean.getItemList() == null || mSelfTestingBean.getItemList().size() == 0) {
                return;
            }
            selfTestingBean = mSelfTestingBean;
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(mSelfTestingBean.getItemList());
            studentRecordState = mSelfTestingBean.getStatus();
            if (studentRecordState == 1) {//已完成
                studentRecordState = 3;
                if (examSource.equals("evaluation")) {
                    submit.setVisibility(View.GONE);
                } else {
                    submit.setVisibility(View.GONE);
                    checkWrongButton.setVisibility(View.VISIBLE);
                    checkWrongButton.setText("查看错题");
                }
                for (TopicBean topicBean : topicBeanList) {
                    topicBean.initSelfTestingStudentAnswers();
                }
                getMistakeItemStatList();
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }


    /**
     * The class, grade and school values come from the bean and are "" without one. With no
     * exercise ids it returns before any request or dialog, so onGetItemStatFinish is not called.
     */
    public void getMistakeItemStatList() {
        if (getMistakeItemStatListEntry == null) {
            getMistakeItemStatListEntry = new GetMistakeItemStatListEntry(this, this);
        }
        String userId = "";
        String classId = "";
        String grade = "";
        String schoolId = "";
        String ids = "";
        if (selfTestingBean != null) {
            userId = selfTestingBean.getUserId() + "";
            classId = selfTestingBean.getClassId() + "";
            grade = selfTestingBean.getGrade() + "";
            schoolId = selfTestingBean.getSchoolId() + "";
        }

        if (topicBeanList != null && topicBeanList.size() != 0) {
            ids = getTopicIds(topicBeanList);
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        showProgressDialog(this, "正在加载数据，请稍后");
        getMistakeItemStatListEntry.getMistakeItemStatList(userId, classId, grade, schoolId, ids);
    }

    /**
     * Puts each topic's exercise id into a JSON array and returns its text; for example, two
     * topics give a two-element array. An empty list returns "".
     */
    public String getTopicIds(List<TopicBean> topicBeanList) {
        JSONArray jsonArray = new JSONArray();
        for (TopicBean topicBean : topicBeanList) {
            jsonArray.put(topicBean.getExerciseId());
        }
        if (jsonArray.length() != 0) {
            return jsonArray.toString();
        }
        return "";
    }


    /**
     * Statistics are matched to topics by comparing ids as strings, so numeric id 12 matches a
     * topic whose exercise id is "12". Even on failure or an empty result, it builds the wrong
     * list and shows the full list from page 0.
     */
    @Override
    public void onGetItemStatFinish(String code, String message, List<TopicWrongNumStatBean> mTopicWrongNumStatBeanList) {
        dismissProgressDialog();
        if (code.equals("0") && mTopicWrongNumStatBeanList != null && mTopicWrongNumStatBeanList.size() != 0) {
            for (TopicWrongNumStatBean topicWrongNumStatBean : mTopicWrongNumStatBeanList) {
                for (TopicBean topicBean : topicBeanList) {
                    if (("" + topicWrongNumStatBean.getExerciseId()).equals(topicBean.getExerciseId())) {
                        topicBean.setStatBean(topicWrongNumStatBean);
                    }
                }
            }
        }
        currentPage = 0;
        getWrongTopicBeanList();
        currentTopicBeanList = topicBeanList;
        onStartDoTopic();
    }

    /**
     * A topic with option state 0 counts as wrong; topics are appended in list order.
     */
    private void getWrongTopicBeanList() {
        if (topicBeanList != null && topicBeanList.size() != 0) {
            for (TopicBean topicBean : topicBeanList) {
                if (topicBean.getOptionState() == 0) {
                    wrongTopicBeanList.add(topicBean);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Keeps currentPage in sync with the pager. praseTopicList also calls it directly to jump to
     * an undone topic.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        changeTopic();
        showGuideDialog();
    }

    /**
     * On the last page, the commit guide is shown when the preference asks for it, and
     * catchNeedMatchTips is then called with the same key. For example, with 5 pages, currentPage
     * 4 gives 4 + 1 == 5.
     */
    private void showGuideDialog() {
        boolean needMatchTips = GuidePresenter.getNeedMatchTips(this, WisDomApplication.getInstance().getUserModule().getUserId(), "commit");
        if (viewPageAdapter != null && currentPage + 1 == viewPageAdapter.getCount() && needMatchTips) {
            new GuideDialog(this, R.layout.dialog_guide_commit).show();
            GuidePresenter.catchNeedMatchTips(this, WisDomApplication.getInstance().getUserModule().getUserId(), "commit");
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Only the oral item types have a recorder. It reads the shown list at currentPage, and
     * returns false when that list holds no topic there.
     */
    public boolean isOralFragmentRecording() {
        if (currentPage < 0 || currentPage >= currentTopicBeanList.size()) {
            return false;
        }
        TopicBean topicBean = currentTopicBeanList.get(currentPage);
        if (topicBean.getItemType().equals("oralWord") ||
                topicBean.getItemType().equals("oralAnswer") ||
                topicBean.getItemType().equals("oralExpression") ||
                topicBean.getItemType().equals("oralSection") ||
                topicBean.getItemType().equals("oralSentence") ||
                topicBean.getItemType().equals("oralChinese") || topicBean.getItemType().equals("oralReadSing")) {
            // Only a DoXSOralFragment reports its recording state; any other current fragment
            // counts as not recording.
            Fragment fragment = viewPageAdapter.getCurrentFragment();
            if (fragment instanceof DoXSOralFragment) {
                return ((DoXSOralFragment) fragment).getRecordingState();
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * What value 0 hides translations and 1 shows them; any other value keeps the current setting
     * and still pushes it to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateTranslateButtonEventBus(OralTranslateEventMessage oralTranslateEventMessage) {
        switch (oralTranslateEventMessage.getWhat()) {
            case 0:
                isShowTranslation = false;
                break;
            case 1:
                isShowTranslation = true;
                break;
        }
        if (viewPageAdapter != null) {
            viewPageAdapter.setShowTranslation(isShowTranslation);
        }
    }


    /**
     * What value 0 goes through the next arrow's click path, so the recording guard and the
     * last-page bound still apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDatePageEventBus(NextTopicEventMessage nextTopicEventMessage) {
        if (nextTopicEventMessage.getWhat() == 0) {
            nextArrow.performClick();
        }
    }


    /**
     * Confirming exit pauses audio before finishing, as the direct back path does; "继续" only
     * closes the dialog.
     */
    public void showExitPermissionDialog(Context context) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("退出练习不保存记录，是否退出？");
        mMaterialDialog.setPositiveButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                EventBus.getDefault().post(new AudioPauseEventMessage(1));//主动停止语音
                finish();
            }
        });
        mMaterialDialog.setNegativeButton("继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }


    /**
     * The back key is always consumed here, and it follows the same confirm rule as the back
     * arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回按钮
            if (getUserModule().getUserType().equals("student") && studentRecordState == 0) {//学生提交未完成
                showExitPermissionDialog(this);
            } else {
                EventBus.getDefault().post(new AudioPauseEventMessage(1));//主动停止语音
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * The rank entry is created once with its own listener. It sends the user, catalog, merged
     * audio URL and average score.
     */
    public void saveEvaluationToRank() {
        if (saveEvaluationToRankEntry == null) {
            saveEvaluationToRankEntry = new SaveEvaluationToRankEntry(this, new SaveEvaluationToRankEntry.SaveEvaluationToRankListener() {
                @Override
                public void onSaveRankFinish(String code, String message) {
                    dismissProgressDialog();
                    if (code.equals("0")) {
                        CommonUtils.showShortToast(DoSelfTestingActivity.this, "分享成功，快去排行榜查看吧!");
                    } else {
                        CommonUtils.showShortToast(DoSelfTestingActivity.this, message);
                    }
                }
            });
        }
        String userId = getUserModule().getUserId();
        int catalogId = selfTestingBean.getCatalogId();
        showProgressDialog(this, "正在分享，请稍后...");
        saveEvaluationToRankEntry.saveEvaluationToRank(userId + "", catalogId + "", mergeAudioUrl, muluScore + "");
    }


    /**
     * Uses integer division: scores 90, 85 and 80 give 255 / 3 = 85, and 90 and 85 give 175 / 2 =
     * 87. It appends each topic's wav path to oraginlWavAudioList on every call.
     */
    private void initMuluScore() {
        int topicNum = topicBeanList.size();
        if (topicNum == 0) {
            muluScore = 0;
            return;
        }
        int allScore = 0;
        for (TopicBean mTopicBean : topicBeanList) {
            SpeechValuationBean mSpeechValuationBean = mTopicBean.getSpeechValuationBean();
            allScore += mSpeechValuationBean.getSpeechEvaluationScore();
            oraginlWavAudioList.add(mSpeechValuationBean.getLocalWavVoicePath());
        }

        muluScore = allScore / topicBeanList.size();

    }

    /**
     * A new merger is built on every call, and its listener is attached before the wav list is
     * handed over. A non-empty merged URL is stored and shared to the rank; an empty one stops
     * there.
     */
    private void mergeEvalAudios() {
        evalAudioMergerPresenter = new EvalAudioMergerPresenter(this, selfTestingBean);
        evalAudioMergerPresenter.setListener(new EvalAudioMergerPresenter.EvalAudioMergerListener() {
            @Override
            public void onAudioMergerSuccess(String audioUrl) {
                if (TextUtils.isEmpty(audioUrl)) {
                    return;
                } else {
                    mergeAudioUrl = audioUrl;
                    saveEvaluationToRank();
                }
            }
        });
        evalAudioMergerPresenter.setOraginlWavAudioList(oraginlWavAudioList);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the whole seconds since startTopicTime to the topic's stored duration; an index outside
     * the shown list, such as -1, is ignored. For example, a start at 10,000 ms and a current time
     * of 25,500 ms adds 15 s to a stored 20, giving 35.
     */
    public void setTopicDuration(int index) {
        if (index >= 0 && index <= currentTopicBeanList.size() - 1) {
            int newDuration = (int) ((System.currentTimeMillis() - startTopicTime) / 1000);
            int oldDuration = currentTopicBeanList.get(index).getUserDuration();
            int userDuration = newDuration + oldDuration;
            currentTopicBeanList.get(index).setUserDuration(userDuration);
        }
    }
}
