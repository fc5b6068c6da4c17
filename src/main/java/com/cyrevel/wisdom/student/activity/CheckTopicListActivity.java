/*
 * Shows a read-only, page-by-page review of a list of topics passed in the launching intent, with
 * an optional filter that shows only the wrongly answered ones. onCreate binds the views,
 * registers for EventBus and reads the list, then initViews asks the server for per-topic
 * wrong-answer statistics. The pager is filled only when that request's callback,
 * onGetItemStatFinish, has attached the stats and called onStartDoTopic. currentTopicBeanList
 * points at either the full list or the wrong-only list, and every page change goes through
 * changeTopic, which keeps the arrows, the position label and the pager in step and pauses audio.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;
import com.cyrevel.wisdom.entry.GetMistakeItemStatListEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.OralTranslateEventMessage;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CheckTopicListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, GetMistakeItemStatListEntry.GetMistakeItemStatListListener {


    @BindView(R.id.root_view)
    AutoFrameLayout rootView;
    @BindView(R.id.do_homework_viewPager)
    NoScrollViewPager doHomeworkViewPager;
    @BindView(R.id.previous_arrow_image)
    ImageView previousArrow;
    @BindView(R.id.topic_position)
    TextView topicPositionText;
    @BindView(R.id.next_arrow_image)
    ImageView nextArrow;
    @BindView(R.id.left_image)
    ImageView backArrow;
    @BindView(R.id.submit_button)
    View submit;
    @BindView(R.id.check_wrong_button)
    TextView checkWrongButton;
    @BindView(R.id.do_topic_draft_view)
    DoTopicDraftView doTopicDraftView;

    /**
     * Created on the first stats request and reused after that; onDestroy cancels it and drops the
     * reference.
     */
    private GetMistakeItemStatListEntry getMistakeItemStatListEntry;


    /**
     * Zero-based index into currentTopicBeanList, not into topicBeanList; changeTopic shows it
     * plus one, so index 2 of 10 topics reads "3/10".
     */
    private int currentPage = 0;
    /**
     * Assigned the same list object as topicBeanList or wrongTopicBeanList rather than a copy, so
     * the adapter and the recording check both see whichever list was chosen last.
     */
    private List<TopicBean> currentTopicBeanList = new ArrayList<>();
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * Filled from topicBeanList by getWrongTopicBeanList with every topic whose option state is 0.
     */
    private List<TopicBean> wrongTopicBeanList = new ArrayList<>();
    private DoHomeworkFragmentViewPagerAdapter viewPageAdapter;
    /**
     * Stays -1 when no usable list arrived and is set to 3 once a non-empty list is read. It is
     * passed to the pager adapter, and a value of 0 makes leaving the screen ask for confirmation.
     */
    private int studentRecordState = -1;

    private boolean selectWrong = false;

    /**
     * One-shot flag read and cleared by changeTopic. It is set when switching between the full and
     * wrong-only lists so that the new list opens at its first page.
     */
    private boolean resetNowPageNumber = false;
    /**
     * Last translation visibility received in an OralTranslateEventMessage; it is pushed to the
     * adapter whenever one exists.
     */
    private boolean isShowTranslation = true;
    /**
     * When true, back and the left arrow finish with RESULT_OK and never show the exit dialog.
     */
    private boolean isWebOperate = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework_layout);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it the translation events would not reach
        // upDateTranslateButtonEventBus.
        EventBus.getDefault().register(this);
        // The list must be read before initViews, which uses topicBeanList to set button
        // visibility and to start the stats request.
        getBundleExtras();
        initViews();
        bindClick();
    }


    /**
     * Reads the "TopicBeanList" parcelable list from the intent. If the key is missing, the empty
     * default list stays. If the list is present but null or empty, it shows a short toast and
     * returns with studentRecordState still -1. Otherwise the list is replaced by the result of
     * CommonUtils.initDataBaseTopicBeanList, and each topic's student answers are initialised
     * before any page is built.
     */
    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("TopicBeanList")) {
            topicBeanList = extras.getParcelableArrayList("TopicBeanList");
            if (topicBeanList == null || topicBeanList.size() == 0) {
                CommonUtils.showShortToast(this, "\u7f3a\u5c11\u53c2\u6570");
                return;
            }
            studentRecordState = 3;
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(topicBeanList);
            for (TopicBean topicBean : topicBeanList) {
                topicBean.initHomeworkStudentAnswers();
            }
        }

    }


    private void initViews() {
        // The background follows the eye-protection setting stored for the current user id.
        if (EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId())) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        startAudioStopService();
        // Submit is hidden in both branches. The wrong-only toggle is shown only when a list
        // arrived and it holds more than one topic.
        if (studentRecordState != -1) {
            studentRecordState = 3;
            submit.setVisibility(View.GONE);
            checkWrongButton.setVisibility(View.VISIBLE);
            if (topicBeanList.size() == 1) {
                checkWrongButton.setVisibility(View.GONE);
            }
        } else {
            submit.setVisibility(View.GONE);
        }
        getMistakeItemStatList();
    }


    /**
     * Sends the student, class, grade and school codes plus the topic ids to the stats entry. The
     * "" + prefix turns each value into a String, so a null value becomes "null". With no topics
     * the id string is empty, and the method returns before showing the progress dialog or sending
     * anything; onGetItemStatFinish then never runs and the pager stays empty.
     */
    public void getMistakeItemStatList() {
        if (getMistakeItemStatListEntry == null) {
            getMistakeItemStatListEntry = new GetMistakeItemStatListEntry(this, this);
        }

        String studentId = "" + getUserModule().getUserId();
        String classCode = "" + getUserModule().getClassCode();
        String grade = "" + getUserModule().getGrade();
        String schoolCode = "" + getUserModule().getSchoolCode();
        String topicIds = "";
        if (topicBeanList == null || topicBeanList.size() == 0) {
            topicIds = "";
        } else {
            topicIds = getTopicIds(topicBeanList);

        }
        if (TextUtils.isEmpty(topicIds)) {
            return;
        }
        showProgressDialog(this, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e");
        getMistakeItemStatListEntry.getMistakeItemStatList(studentId, classCode, grade, schoolCode, topicIds);
    }

    /**
     * Collects each topic's exercise id into a JSON array, in list order, and returns the array's
     * text; two topics give a two-element array string. An empty list gives "", which the caller
     * treats as nothing to request.
     */
    public String getTopicIds(List<TopicBean> topicBeanList) {
        JSONArray jsonArray = new JSONArray();
        for (TopicBean topicBean : topicBeanList) {

            jsonArray.put(topicBean.getExerciseId());
        }
        if (jsonArray.length() != 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onGetItemStatFinish(String resultCode, String tips, List<TopicWrongNumStatBean> statBeanList) {
        dismissProgressDialog();
        if (resultCode.equals("0")) {
            if (statBeanList != null && statBeanList.size() != 0) {
                for (TopicWrongNumStatBean topicWrongNumStatBean : statBeanList) {
                    for (TopicBean topicBean : topicBeanList) {
                        if ((topicWrongNumStatBean.getExerciseId() + "").equals(topicBean.getExerciseId())) {
                            topicBean.setStatBean(topicWrongNumStatBean);
                        }
                    }
                }
            }
        }
        getWrongTopicBeanList();
        // Opens in full-list mode; the wrong-only list is chosen only later, through the toggle
        // button.
        currentTopicBeanList = topicBeanList;
        onStartDoTopic();
    }

    /**
     * Appends to wrongTopicBeanList without clearing it first.
     */
    private void getWrongTopicBeanList() {
        if (topicBeanList == null || topicBeanList.size() == 0) {
            return;
        }
        for (TopicBean topicBean : topicBeanList) {
            if (topicBean.getOptionState() == 0) {
                wrongTopicBeanList.add(topicBean);
            }
        }
    }


    public void bindClick() {
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        checkWrongButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Hands the click to the base class's onClickViewAnimal instead of switching on it here.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (isOralFragmentRecording()) {
            CommonUtils.showShortToast(this, "\u5f53\u524d\u6b63\u5728\u5f55\u97f3");
            return;
        }
        switch (view.getId()) {
            case R.id.left_image:
                if (isWebOperate) {
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new AudioPauseEventMessage(1));
                    finish();
                } else {
                    // A state of 0 asks for confirmation through showExitPermissionDialog; any
                    // other state pauses audio and closes at once.
                    if (studentRecordState == 0) {
                        showExitPermissionDialog(this);
                    } else {
                        EventBus.getDefault().post(new AudioPauseEventMessage(1));
                        finish();
                    }
                }

                break;
            case R.id.next_arrow_image:
                // The upper bound comes from topicBeanList; on the last page of the shown list,
                // changeTopic has already hidden this arrow.
                if (currentPage < topicBeanList.size() - 1) {
                    currentPage++;
                    changeTopic();
                }
                break;
            case R.id.previous_arrow_image:
                if (currentPage > 0) {
                    currentPage--;
                    changeTopic();
                }
                break;

            case R.id.check_wrong_button:
                // Toggles between the full and wrong-only lists. Both directions set
                // resetNowPageNumber, so the rebuilt pager opens at page one: on page 4 of 5 with
                // 2 wrong topics, the label becomes "1/2". With no wrong topics it shows a toast
                // and leaves the current list and page as they are.
                if (selectWrong) {
                    selectWrong = false;
                    checkWrongButton.setText("\u67e5\u770b\u9519\u9898");
                    currentTopicBeanList = topicBeanList;
                    resetNowPageNumber = true;
                } else {
                    if (wrongTopicBeanList.size() > 0) {
                        selectWrong = true;
                        checkWrongButton.setText("\u67e5\u770b\u5168\u90e8");
                        resetNowPageNumber = true;
                        currentTopicBeanList = wrongTopicBeanList;
                    } else {
                        CommonUtils.showShortToast(this, "\u6ca1\u6709\u53ef\u67e5\u770b\u7684\u9519\u9898");
                        return;
                    }
                }
                onStartDoTopic();
                break;
        }
    }


    /**
     * Builds a fresh adapter over the shown list with studentRecordState, moves the pager to item
     * 0, then lets changeTopic sync currentPage, the arrows and the label. An empty list leaves
     * the pager as it was.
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
     * Runs after every change of currentPage or of the shown list. Posting
     * AudioPauseEventMessage(1) pauses audio from the page being left, and clearing the draft
     * board stops notes from carrying over to the next topic.
     */
    private void changeTopic() {
        if (resetNowPageNumber) {
            currentPage = 0;
            resetNowPageNumber = false;
        }
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);
        // Each arrow is first shown and then hidden at its own end. With one topic both arrows are
        // hidden, because page 0 is also the last page.
        if (currentPage == 0) {
            previousArrow.setVisibility(View.GONE);
        }
        if (currentPage == currentTopicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
        }

        topicPositionText.setText((currentPage + 1) + "/" + currentTopicBeanList.size());
        doHomeworkViewPager.setCurrentItem(currentPage);
        hideSoftInputFromWindow();
        doTopicDraftView.clearDrawingBoardView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getMistakeItemStatListEntry != null) {
            getMistakeItemStatListEntry.cancelEntry();
            getMistakeItemStatListEntry = null;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        changeTopic();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns true only when the shown page is one of the seven oral item types and its fragment,
     * cast to DoXSOralFragment, reports that it is recording. Before the data loads the shown list
     * is empty, so 0 >= 0 returns false without touching the still-null adapter.
     */
    public boolean isOralFragmentRecording() {
        // the page index refers to the list currently shown in the pager
        if (currentPage >= currentTopicBeanList.size()) {
            return false;
        }
        TopicBean mTopicBean = currentTopicBeanList.get(currentPage);
        if (mTopicBean.getItemType().equals("oralWord")
                || mTopicBean.getItemType().equals("oralAnswer")
                || mTopicBean.getItemType().equals("oralExpression")
                || mTopicBean.getItemType().equals("oralSection")
                || mTopicBean.getItemType().equals("oralSentence")
                || mTopicBean.getItemType().equals("oralChinese")
                || mTopicBean.getItemType().equals("oralReadSing")) {
            return ((DoXSOralFragment) viewPageAdapter.getCurrentFragment()).getRecordingState();
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateTranslateButtonEventBus(OralTranslateEventMessage iXSOralTranslateEventBus) {
        switch (iXSOralTranslateEventBus.getWhat()) {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWebOperate) {
                setResult(RESULT_OK);
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();
            } else {
                if (studentRecordState == 0) {
                    showExitPermissionDialog(CheckTopicListActivity.this);
                } else {
                    EventBus.getDefault().post(new AudioPauseEventMessage(1));
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Confirm closes the dialog, pauses audio and finishes the activity; cancel only closes the
     * dialog and leaves the activity open.
     */
    public void showExitPermissionDialog(final Context context) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("\u63d0\u793a");
        mMaterialDialog.setMessage("\u9000\u51fa\u6d4b\u9a8c\u4e0d\u4fdd\u5b58\u8bb0\u5f55\uff0c\u662f\u5426\u9000\u51fa\uff1f");
        mMaterialDialog.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();
            }
        });
        mMaterialDialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }


}
