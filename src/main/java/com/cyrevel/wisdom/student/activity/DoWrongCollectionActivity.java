/*
 * Shows wrong-collection topics one page at a time, either for answering (state 0) when a topic
 * list arrives in the intent, or for review (state 3). onCreate reads the extras, sets up the
 * views and builds the pager, and changeTopic keeps the arrows, the counter and the per-topic
 * timing in step. Submitting turns every topic into JSON and posts it. On success a chain of
 * requests runs in order: the exercise list is reloaded, per-item statistics are fetched, and the
 * pager is rebuilt in review mode with a wrong-only list that the check-wrong button can switch
 * to. EventBus messages toggle translation and advance to the next page, and a confirmed delete
 * removes the current topic from both lists.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicResult;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;
import com.cyrevel.wisdom.entry.DeleteExamUserMistakeEntry;
import com.cyrevel.wisdom.entry.GetMistakeExerciseListEntry;
import com.cyrevel.wisdom.entry.GetMistakeItemStatListEntry;
import com.cyrevel.wisdom.entry.StudentSubmitWrongCollectionEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.NextTopicEventMessage;
import com.cyrevel.wisdom.event.OralTranslateEventMessage;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DoWrongCollectionActivity extends BaseActivity implements View.OnClickListener, StudentSubmitWrongCollectionEntry.StudentSubmitWrongCollectionListener, ViewPager.OnPageChangeListener,
        GetMistakeExerciseListEntry.GetMistakeExerciseListListener, DeleteExamUserMistakeEntry.DeleteExamUserMistakeListener,
        GetMistakeItemStatListEntry.GetMistakeItemStatListListener {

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
    @BindView(R.id.back_arrow_image)
    ImageView backArrow;
    @BindView(R.id.submit_button)
    ImageView submit;
    @BindView(R.id.do_topic_draft_view)
    DoTopicDraftView doTopicDraftView;
    @BindView(R.id.rank_button)
    ImageView rankButton;
    @BindView(R.id.check_wrong_button)
    TextView checkWrongButton;
    /**
     * Index into currentTopicBeanList, not into the full list, whenever the wrong-only view is
     * active.
     */
    private int currentPage = 0;
    /**
     * Always refers to the same object as either topicBeanList or wrongTopicBeanList, never to a
     * copy, so removing an item from one of those lists also changes what is on screen.
     */
    private List<TopicBean> currentTopicBeanList = new ArrayList<>();
    private List<TopicBean> topicBeanList = new ArrayList<>();
    private List<TopicBean> wrongTopicBeanList = new ArrayList<>();
    //提交答案
    private List<TopicResult> topicResultList = new ArrayList<>();
    private StudentSubmitWrongCollectionEntry studentSubmitWrongCollectionEntry;
    private DoHomeworkFragmentViewPagerAdapter viewPageAdapter;

    //0表示提交答案，3表示查看已提交的答案
    private int studentRecordState = -1;
    private String sourceId = "";

    /**
     * Set only after a successful delete, so that going back reports RESULT_OK to the caller.
     */
    private boolean hasWebOperate = false;
    /**
     * True while the pager shows only wrongTopicBeanList; it also decides the label on the
     * check-wrong button.
     */
    private boolean selectWrong = false;
    /**
     * Read and cleared by the next changeTopic, which then jumps to page 0 after the list has been
     * switched.
     */
    private boolean resetNowPageNumber = false;

    private boolean isShowTranslation = true;
    /**
     * -1 means timing has not started; otherwise it is the moment the current page was entered.
     */
    private long startTopicTime = -1;
    /**
     * The page left by the last arrow move; changeTopic adds the time spent there to that topic.
     */
    private int previousIndex = -1;

    private MistakeBookBean sourceBean;
    private MistakeCatalogBean catalogBean;
    private GetMistakeExerciseListEntry getMistakeExerciseListEntry;
    private GetMistakeItemStatListEntry getMistakeItemStatListEntry;
    private DeleteExamUserMistakeEntry deleteExamUserMistakeEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before the EventBus registration and before initViews, because both
        // the handlers and initViews use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_do_wrong_collection_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This must come before initViews, which reads the studentRecordState set here.
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // If the list is missing, a toast is shown and the method returns at once, so the book and
        // catalog beans are not read and the state stays -1.
        if (bundle != null && bundle.containsKey("WrongCollectionTopicList")) {
            topicBeanList = bundle.getParcelableArrayList("WrongCollectionTopicList");
            if (topicBeanList == null) {
                CommonUtils.showShortToast(this, "缺少参数");
                return;
            }
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(topicBeanList, 2);
            studentRecordState = 0;
        }

        if (bundle != null && bundle.containsKey("MistakeBookBean")) {
            sourceBean = bundle.getParcelable("MistakeBookBean");
        }
        if (bundle != null && bundle.containsKey("MistakeCatalogBean")) {
            catalogBean = bundle.getParcelable("MistakeCatalogBean");
        }
    }

    private void initViews() {
        // The eye-protection setting is stored per user id and picks a tinted background instead
        // of white.
        if (EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId())) {
            rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        startAudioStopService();

        // In answering mode the rank button shows the scratch-paper icon and opens the draft
        // board; in every other case the mode is forced to review and both buttons are hidden.
        if (studentRecordState == 0) {
            rankButton.setVisibility(View.VISIBLE);
            rankButton.setImageResource(R.drawable.topic_scratch_paper_image);
            submit.setVisibility(View.VISIBLE);
        } else {
            studentRecordState = 3;
            submit.setVisibility(View.GONE);
            rankButton.setVisibility(View.GONE);
        }
        // This only shares the reference; the pager starts on the full list.
        currentTopicBeanList = topicBeanList;
        onStartDoTopic();
    }

    public void bindClick() {
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        submit.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkWrongButton.setOnClickListener(this);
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
                // Audio is paused before the screen closes so playback does not continue on a
                // closed page.
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                if (hasWebOperate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.previous_arrow_image:
                // The bounds checks keep currentPage within 0..size-1, so changeTopic never looks
                // at an invalid index.
                if (currentPage > 0) {
                    previousIndex = currentPage;
                    currentPage = currentPage - 1;
                    changeTopic();
                }
                break;
            case R.id.next_arrow_image:
                if (currentPage < currentTopicBeanList.size() - 1) {
                    previousIndex = currentPage;
                    currentPage = currentPage + 1;
                    changeTopic();
                }
                break;
            case R.id.rank_button:
                showTopicDraftView();
                break;
            case R.id.submit_button:
                // The time spent on the current page is credited first, because changeTopic only
                // records time when a page is left.
                if (studentRecordState == 0) {
                    setTopicDuration(currentPage);
                    postHomeWork();
                }
                break;
            case R.id.check_wrong_button:
                // The check-wrong button switches between the full list and the wrong-only list.
                // wrongTopicBeanList is filled only in onGetItemStatFinish, so before that the
                // toast appears and the pager is not rebuilt.
                if (selectWrong) {
                    selectWrong = false;
                    checkWrongButton.setText("查看错题");
                    currentTopicBeanList = topicBeanList;
                    resetNowPageNumber = true;
                } else {
                    if (wrongTopicBeanList.size() > 0) {
                        selectWrong = true;
                        checkWrongButton.setText("查看全部");
                        currentTopicBeanList = wrongTopicBeanList;
                        resetNowPageNumber = true;
                    } else {
                        CommonUtils.showShortToast(this, "没有可查看的错题");
                        return;
                    }
                }
                onStartDoTopic();
                break;
            case R.id.delete_button:
                showPermissionDialog(this, "确认是否要删除该题?");
                break;
        }
    }

    private void showTopicDraftView() {
        doTopicDraftView.setVisibility(View.VISIBLE);
        doTopicDraftView.showDrawBoard();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager's position becomes the current page, and the view is then refreshed.
        currentPage = position;
        changeTopic();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With an empty list nothing happens and the previous adapter stays in place. Otherwise a new
     * adapter is built from the current list and mode, and changeTopic then moves from item 0 to
     * currentPage, or to 0 if a reset is pending.
     */
    public void onStartDoTopic() {
        if (currentTopicBeanList.size() > 0) {
            viewPageAdapter = new DoHomeworkFragmentViewPagerAdapter(getSupportFragmentManager(), currentTopicBeanList, studentRecordState);
            doHomeworkViewPager.setAdapter(viewPageAdapter);
            doHomeworkViewPager.setCurrentItem(0);
            changeTopic();
        }
    }

    private void changeTopic() {
        if (resetNowPageNumber) {
            currentPage = 0;
            resetNowPageNumber = false;
        }

        // The first call only starts the clock. Each later call adds the elapsed seconds to
        // previousIndex; an out-of-range value such as -1 is ignored by setTopicDuration.
        if (studentRecordState == 0) {
            if (startTopicTime == -1) {
                startTopicTime = System.currentTimeMillis();
            } else {
                setTopicDuration(previousIndex);
                startTopicTime = System.currentTimeMillis();
            }
        }

        EventBus.getDefault().post(new AudioPauseEventMessage(1));

        previousArrow.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);

        // With a single topic, page 0 is also the last page, so both arrows are hidden.
        if (currentPage == 0) {
            previousArrow.setVisibility(View.GONE);
        }
        if (currentPage == currentTopicBeanList.size() - 1) {
            nextArrow.setVisibility(View.GONE);
        }
        // For example, page index 2 in a list of 10 shows "3/10".
        topicPositionText.setText((currentPage + 1) + "/" + currentTopicBeanList.size());
        doHomeworkViewPager.setCurrentItem(currentPage);

        // Each page change hides the keyboard and wipes the scratch board, so the next topic
        // starts with a clean board.
        hideSoftInputFromWindow();
        doTopicDraftView.clearDrawingBoardView();
    }

    public void postHomeWork() {
        // If this returns false, the clock is restarted because the current page's time was
        // already added before postHomeWork was called.
        if (!praseTopicList()) {
            startTopicTime = System.currentTimeMillis();
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (TopicResult topicResult : topicResultList) {
                JSONObject tempJson = new JSONObject();

                // A pid other than -1 marks a sub-question. Then the parent id goes in "id" and
                // the item's own id in "subId", so pid 12 with id 30 gives {"id":12,"subId":30}.
                if (topicResult.getPid() != -1) {
                    tempJson.put("id", topicResult.getPid());
                    tempJson.put("subId", topicResult.getId());
                } else {
                    tempJson.put("id", topicResult.getId());
                }
                // This is the total whole-second time that setTopicDuration added up for the
                // topic.
                tempJson.put("userDuration", topicResult.getUserDuration());
                if (topicResult.getItemType().equals("singleChoice")
                        || topicResult.getItemType().equals("multipleChoice")) {
                    // Choice answers are sent as a string; every other type must hold JSON array
                    // text or be empty, and a parse failure cancels the whole submission.
                    tempJson.put("answer", topicResult.getAnswer());
                } else if (TextUtils.isEmpty(topicResult.getAnswer())) {
                    tempJson.put("answer", new JSONArray());
                } else {
                    tempJson.put("answer", new JSONArray(topicResult.getAnswer()));
                }
                jsonArray.put(tempJson);
            }
        } catch (Exception e) {
            // Any exception in the loop discards the whole array. The clock restarts for the same
            // reason as above.
            e.printStackTrace();
            CommonUtils.showShortToast(this, "答案格式有误，提交失败");
            startTopicTime = System.currentTimeMillis();
            return;
        }
        String studentAnswer = jsonArray.toString();
        // The entry is created once and reused; onDestroy cancels it.
        if (studentSubmitWrongCollectionEntry == null) {
            studentSubmitWrongCollectionEntry = new StudentSubmitWrongCollectionEntry(this, this);
        }
        // The dialog stays up until onSubmitFinish dismisses it.
        showProgressDialog(this, "正在提交,请稍后...");
        studentSubmitWrongCollectionEntry.submitWrongCollection(studentAnswer);

    }

    protected boolean praseTopicList() {
        topicResultList = getTopicResultList();
        return true;
    }

    /**
     * Builds results from the full topicBeanList, not from the list on screen, and skips topics
     * whose conversion returns null.
     */
    public ArrayList<TopicResult> getTopicResultList() {
        ArrayList<TopicResult> mTopicResultList = new ArrayList<>();
        for (TopicBean TopicBean : topicBeanList) {
            TopicResult topicResult = TopicBean.toMistakeTopicResult();
            if (topicResult != null) {
                mTopicResultList.add(topicResult);
            }
        }
        return mTopicResultList;
    }


    /**
     * Returns true at the first result with an empty answer and moves to that page before
     * returning. For answers "A", "" and "B", it moves to index 1.
     */
    public boolean checkTopicRsult(ArrayList<TopicResult> TopicResultList) {
        for (int i = 0; i < TopicResultList.size(); i++) {
            TopicResult result = TopicResultList.get(i);
            if (TextUtils.isEmpty(result.getAnswer())) {
                onPageSelected(i);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops posted messages from reaching the destroyed activity, and the
        // pending submission and statistics requests are cancelled.
        EventBus.getDefault().unregister(this);
        if (studentSubmitWrongCollectionEntry != null) {
            studentSubmitWrongCollectionEntry.cancelEntry();
            studentSubmitWrongCollectionEntry = null;
        }
        if (getMistakeItemStatListEntry != null) {
            getMistakeItemStatListEntry.cancelEntry();
            getMistakeItemStatListEntry = null;
        }
    }

    @Override
    public void onSubmitFinish(String resultCode, String errMsg, int isFullScore) {
        dismissProgressDialog();
        // "0" means success. The server message is added to the success toast, and the reload
        // chain then starts.
        if (resultCode.equals("0")) {
            rankButton.setVisibility(View.GONE);
            doTopicDraftView.setVisibility(View.GONE);
            CommonUtils.showShortToast(this, "提交成功，" + errMsg);
            getMistakeExerciseList();
        } else {
            CommonUtils.showShortToast(this, errMsg);
        }
    }

    private void getMistakeExerciseList() {
        if (getMistakeExerciseListEntry == null) {
            getMistakeExerciseListEntry = new GetMistakeExerciseListEntry(this, this);
        }
        showProgressDialog(this, "正在加载，请稍后...");
        String studentId = "" + getUserModule().getUserId();
        // This needs sourceBean and catalogBean, which come only from the intent extras.
        String sourceMainCode = sourceBean.getSource();
        String sourceSubCode = "" + sourceBean.getBookId();
        String catalogCode = "" + catalogBean.getCatalogId();
        getMistakeExerciseListEntry.getMistakeExerciseList(studentId, sourceMainCode, sourceSubCode, catalogCode);
    }

    @Override
    public void onGetMistakeExerciseListFinish(String code, String msg, List<TopicBean> data) {
        dismissProgressDialog();
        // An empty result only shows the message; the mode and the pager stay as they are.
        if (code.equals("0")) {
            if (data == null || data.size() == 0) {
                CommonUtils.showShortToast(this, msg);
            } else {
                // The full list is replaced here, but currentTopicBeanList still points to the old
                // list until onGetItemStatFinish rebuilds the pager.
                topicBeanList = CommonUtils.initDataBaseTopicBeanList(data, 2);
                // From here on the screen is in review mode: submit is hidden and the button label
                // is reset to its check-wrong text.
                studentRecordState = 3;
                submit.setVisibility(View.GONE);
                checkWrongButton.setText("查看错题");
                for (TopicBean topicBean : topicBeanList) {
                    topicBean.initHomeworkStudentAnswers();
                }
                getMistakeItemStatList();
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    public void getMistakeItemStatList() {
        if (getMistakeItemStatListEntry == null) {
            getMistakeItemStatListEntry = new GetMistakeItemStatListEntry(this, this);
        }
        String studentId = "" + getUserModule().getUserId();
        String collegeclassId = "" + getUserModule().getClassCode();
        String classCode = "" + getUserModule().getGrade();
        String schoolCode = "" + getUserModule().getSchoolCode();
        String ids = "";
        // If there are no ids, the method returns before showing a dialog or sending a request.
        if (topicBeanList != null && topicBeanList.size() != 0) {
            ids = getTopicIds(topicBeanList);
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        showProgressDialog(this, "正在加载数据，请稍后");
        getMistakeItemStatListEntry.getMistakeItemStatList(studentId, collegeclassId, classCode, schoolCode, ids);
    }

    /**
     * Produces JSON array text of each topic's id in list order; an empty list gives an empty
     * string instead of "[]".
     */
    public String getTopicIds(List<TopicBean> topicBeanList) {
        JSONArray jsonArray = new JSONArray();
        for (TopicBean bean : topicBeanList) {
            jsonArray.put(bean.getId());
        }
        if (jsonArray.length() != 0) {
            return jsonArray.toString();
        }
        return "";
    }

    @Override
    public void onGetItemStatFinish(String code, String msg, List<TopicWrongNumStatBean> data) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // Ids are compared as strings, so a numeric exercise id can match a string one. Every
            // topic whose exercise id matches gets that statistic attached.
            if (data != null && data.size() != 0) {
                for (TopicWrongNumStatBean statBean : data) {
                    for (TopicBean mistakeBean : topicBeanList) {
                        String targetId = "" + statBean.getExerciseId();
                        String mistakeId = mistakeBean.getExerciseId();
                        if (targetId.equals(mistakeId)) {
                            mistakeBean.setStatBean(statBean);
                        }
                    }
                }
            }
        }
        // This runs even when the request failed. The wrong list is built, the full list is shown
        // again and the pager goes back to page 0.
        getWrongTopicBeanList();
        currentTopicBeanList = topicBeanList;
        currentPage = 0;
        onStartDoTopic();
    }

    /**
     * Appends every topic whose option state is 0 to wrongTopicBeanList, which is the list the
     * check-wrong button switches to.
     */
    private void getWrongTopicBeanList() {
        if (topicBeanList != null && topicBeanList.size() != 0) {
            for (TopicBean bean : topicBeanList) {
                if (bean.getOptionState() == 0) {
                    wrongTopicBeanList.add(bean);
                }
            }
        }
    }

    @BindView(R.id.delete_button)
    TextView deleteButton;

    public void showPermissionDialog(Context context, String content) {
        // Confirm runs the delete and then closes the dialog; cancel only closes it.
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(content);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteExamUserMistake();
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

    private void deleteExamUserMistake() {
        if (deleteExamUserMistakeEntry == null) {
            deleteExamUserMistakeEntry = new DeleteExamUserMistakeEntry(this, this);
        }
        showProgressDialog(this, "正在删除，请稍后...");
        // The topic comes from the list on screen, so in wrong-only mode this is the wrong-only
        // page.
        String mistakeId = "" + currentTopicBeanList.get(currentPage).getMistakeId();
        deleteExamUserMistakeEntry.deleteExamUserMistake(mistakeId);
    }

    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            hasWebOperate = true;
            if (currentTopicBeanList.size() > 1) {
                // Removed from both the full and the wrong-only list; removing the last page moves
                // back one, e.g. deleting index 4 of 5 leaves 4 items and page 3; deleting the only
                // topic closes the screen instead.
                TopicBean deleted = currentTopicBeanList.get(currentPage);
                topicBeanList.remove(deleted);
                wrongTopicBeanList.remove(deleted);
                // currentTopicBeanList is one of the two lists just changed, so its size has
                // already dropped by one here.
                if (currentPage == currentTopicBeanList.size()) {
                    currentPage = currentTopicBeanList.size() - 1;
                }
                onStartDoTopic();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateTranslateButtonEventBus(OralTranslateEventMessage msg) {
        int what = msg.getWhat();
        switch (what) {
            // 0 hides the translation, 1 shows it, and any other value keeps the current setting.
            case 0:
                isShowTranslation = false;
                break;
            case 1:
                isShowTranslation = true;
                break;
        }
        // The setting is pushed only to the adapter that exists now.
        if (viewPageAdapter != null) {
            viewPageAdapter.setShowTranslation(isShowTranslation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDatePageEventBus(NextTopicEventMessage msg) {
        int type = msg.getWhat();
        // Only type 0 acts. It simulates a tap on the next arrow, so the same bounds check applies
        // and nothing happens on the last page.
        if (type == 0) {
            nextArrow.performClick();
        }
    }

    /**
     * Adds whole seconds since startTopicTime to the topic's stored duration. Starting at 10000 ms
     * and ending at 13700 ms adds 3, and a page outside the list is ignored. The caller is
     * responsible for restarting the clock.
     */
    public void setTopicDuration(int page) {
        if (page >= 0 && page <= currentTopicBeanList.size() - 1) {
            long endTime = System.currentTimeMillis();
            int timeLength = (int) ((endTime - startTopicTime) / 1000);
            int duration = currentTopicBeanList.get(page).getUserDuration() + timeLength;
            currentTopicBeanList.get(page).setUserDuration(duration);
        }
    }
}
