/*
 * Shows one choice question. It lists the question's attachments and options. Unless doState is 0,
 * it also builds a correct-answer line from the options' "1" flags, the right/wrong result,
 * per-option pick counts and an analysis block. When the topic's pid is not -1, a reading passage
 * and a drag handle are shown as well, and a drag on the root view resizes the passage pane
 * between bounds taken after the first layout. onCreate reads the arguments, onCreateView binds
 * and fills the views, and the touch fields carry state from one event of a gesture to the next.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.ChoiceOptionRecyclerAdapter;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicChoiceOptionStatisticBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 选择题题目
 */

public class DoChoiceFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.choice_option_recycler_view)
    RecyclerView choiceOptionRecyclerView;
    @BindView(R.id.correct_answer)
    TextView correctAnswer;
    @BindView(R.id.correct_answer_view)
    AutoLinearLayout correctAnswerView;
    @BindView(R.id.answer_result)
    TextView answerResult;
    @BindView(R.id.answer_result_view)
    AutoRelativeLayout answerResultView;
    @BindView(R.id.error_correct)
    TextView errorCorrect;
    @BindView(R.id.wrong_num_statistic_view)
    AutoLinearLayout wrongNumStatView;
    @BindView(R.id.lin_analyse)
    LinearLayout mLinAnalyse;
    @BindView(R.id.student_choice_state)
    TextView studentChoiceState;
    @BindView(R.id.reading_recycler_view)
    RecyclerView readingRecyclerView;
    @BindView(R.id.reading_view)
    ScrollView readingView;
    @BindView(R.id.topic_view)
    ScrollView topicView;
    @BindView(R.id.drag_view)
    AutoRelativeLayout dragView;
    @BindView(com.lornevik.fileselector.R.id.root_view)
    AutoLinearLayout rootView;

    private TopicBean topicBean;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter, readingAdapter;
    private ChoiceOptionRecyclerAdapter choiceOptionRecyclerAdapter;
    private int doState = -1;

    /**
     * Stores the topic and mode in the arguments bundle under "doState" and "TopicBean", the same
     * keys onCreate reads back.
     */
    public static DoChoiceFragment newInstance(TopicBean topicBean, int doState) {
        DoChoiceFragment fragment = new DoChoiceFragment();
        Bundle args = new Bundle();
        args.putInt("doState", doState);
        args.putParcelable("TopicBean", topicBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key leaves doState at -1, which initView handles like any non-zero mode. A
        // missing topic leaves topicBean null, and initView uses it without a check, so that
        // argument is required.
        if (bundle != null && bundle.containsKey("doState")) {
            doState = bundle.getInt("doState");
        }
        if (bundle != null && bundle.containsKey("TopicBean")) {
            topicBean = bundle.getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_choice_layout, container, false);
        // Binding must come before initView, because initView reads every bound view field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A pid other than -1 marks a question that belongs to a reading passage, so the passage
        // pane and drag handle are set up first.
        if (topicBean.getPid() != -1) {
            initReadingView();
        }
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(linearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        if (topicBean.getPid() != -1) {
            doHomeworkTopicRecyclerAdapter.setIsSubPostion(true);
        }
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        FullyLinearLayoutManager optionLayoutManager = new FullyLinearLayoutManager(getActivity());
        optionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        choiceOptionRecyclerView.setLayoutManager(optionLayoutManager);
        choiceOptionRecyclerAdapter = new ChoiceOptionRecyclerAdapter(getActivity());
        choiceOptionRecyclerAdapter.setTopicBean(topicBean);
        choiceOptionRecyclerAdapter.setDoState(doState);
        choiceOptionRecyclerView.setAdapter(choiceOptionRecyclerAdapter);
        choiceOptionRecyclerAdapter.setDataList(topicBean.getOptionList());
        // In mode 0 only the question and options are filled in; the result, statistics and
        // analysis views are left as the layout defines them.
        if (doState == 0) {//修改真题（可点选择题）
            correctAnswerView.setVisibility(View.GONE);//正确答案
        } else {
            answerResultView.setVisibility(View.INVISIBLE);//做题结果（正确/错误）
            correctAnswerView.setVisibility(View.VISIBLE);//正确答案
            // Only mode 3 shows right or wrong. An optionState of exactly 1.0 counts as correct,
            // and any other value shows the wrong text and the correction entry.
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);//做题结果（正确/错误）
                if (1.0 != topicBean.getOptionState()) {
                    answerResult.setText("回答错误");
                    answerResult.setTextColor(Color.parseColor("#eb6100"));
                    errorCorrect.setVisibility(View.VISIBLE);
                } else {
                    answerResult.setText("回答正确");
                    answerResult.setTextColor(Color.parseColor("#00a0e9"));
                    // A correct answer hides the correct-answer row again, even though it was made
                    // visible just above.
                    correctAnswerView.setVisibility(View.GONE);
                    errorCorrect.setVisibility(View.GONE);
                }
            }
            StringBuilder correctOpStr = new StringBuilder("");
            SpannableStringBuilder style = new SpannableStringBuilder("");
            style.append("正确答案：");
            // Letters come from option positions, so 65 + 0 gives 'A' and 65 + 2 gives 'C'. If
            // options 0 and 2 carry "1", the text reads "A,C". Options with a null flag or any
            // other value are skipped.
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
                if (topicOptionBean.getIsCorrect() != null &&
                        topicOptionBean.getIsCorrect().equals("1")) {
                    if (TextUtils.isEmpty(correctOpStr)) {
                        correctOpStr.append((char) (65 + i));
                    } else {
                        correctOpStr.append("," + (char) (65 + i));
                    }
                }
            }
            style.append(correctOpStr);
            // The span covers only the five prefix characters, so only the prefix is coloured and
            // the letters keep the default text colour.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, "正确答案：".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前缀文字颜色
            correctAnswer.setText(style); // 正确答案

            // The error-rate block is only shown when the topic carries a statistic object.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);//错题率
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
            new AnalysePresenter(getActivity(), mLinAnalyse).setData(topicBean, doState == 3);//选择题解析
            // A null or empty statistic list hides the pick-count row.
            if (topicBean.getChoiceOptionStatList() == null
                    || topicBean.getChoiceOptionStatList().size() == 0) {
                studentChoiceState.setVisibility(View.GONE);//统计
            } else {
                // This must run before the two loops below, because it fills in the letters and
                // student names they print. A statistic whose option id matches no option keeps
                // whatever letter it already had.
                initChoiceOptionStat();//ABCD选项转换
                // Two texts are built from the same list. The short one, such as "B选项：共3人选择", goes
                // on the row. The one with names is only shown in the dialog when the row is
                // tapped.
                StringBuilder optionNumStat = new StringBuilder("");
                for (TopicChoiceOptionStatisticBean optionStatisticBean : topicBean.getChoiceOptionStatList()) {
                    if (!TextUtils.isEmpty(optionNumStat)) {
                        optionNumStat.append("\n");
                    }
                    optionNumStat.append(optionStatisticBean.getOptionChar() + "选项：共" + optionStatisticBean.getUserList().size() + "人选择");
                }
                // Declared final so the click listener below can capture it.
                final StringBuilder optionStat = new StringBuilder("");
                for (TopicChoiceOptionStatisticBean optionStatisticBean : topicBean.getChoiceOptionStatList()) {
                    if (!TextUtils.isEmpty(optionStat)) {
                        optionStat.append("\n");
                    }
                    optionStat.append(optionStatisticBean.getOptionChar() + "选项：共" + optionStatisticBean.getUserList().size() + "人选择(" + optionStatisticBean.getStudentsName() + ")");
                }
                studentChoiceState.setText(optionNumStat);
                studentChoiceState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStudentChoiceStateDialog(optionStat.toString());
                    }
                });
            }
        }
        // The listener is attached in every mode and opens the correction screen for this topic's
        // exercise id.
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//订正
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });
    }

    /**
     * Pairs each statistic with an option by comparing the statistic's id, turned into a string,
     * with each option's id. The matching position gives its letter, for example position 1 gives
     * "B", and then the statistic builds its name list.
     */
    private void initChoiceOptionStat() {
        for (TopicChoiceOptionStatisticBean optionStatisticBean : topicBean.getChoiceOptionStatList()) {
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                if (("" + optionStatisticBean.getOptionId()).equals(topicBean.getOptionList().get(i).getOptionId())) {
                    optionStatisticBean.setOptionChar(String.valueOf((char) (65 + i)));
                    optionStatisticBean.initStudentsName();
                }
            }
        }
    }

    /**
     * Shows the given text in a titled dialog whose single confirm button only closes it.
     */
    private void showStudentChoiceStateDialog(String message) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("统计名单");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * 错题统计
     */
    private CorrectRatePresenter correctRatePresenter;//错题率

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gesture state shared by onTouch, touchOnDragView and onDragItem. All values are -1 until the
     * first touch sets them.
     */
    private int moveX = -1, moveY = -1;
    private int downX = -1, downY = -1;
    /**
     * Allowed range for the handle's y position, in the root view's coordinates. Both stay -1
     * until the first layout of the root view.
     */
    private int topBoard = -1, bottomBoard = -1;
    private boolean touchOnDragView = false, isDrag = false;
    private int screenWidth = -1;

    private void initReadingView() {
        readingView.setVisibility(View.VISIBLE);
        dragView.setVisibility(View.VISIBLE);
        // The root height is only known after layout, so the bounds are computed in the first
        // layout callback, and the listener removes itself so this happens once. For example, with
        // a root height of 1800 and a scaled 200 of 150, topBoard is 150 and bottomBoard is 1650.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rootView.removeOnLayoutChangeListener(this);
                topBoard = AutoUtils.transformValue(200);
                bottomBoard = rootView.getHeight() - AutoUtils.transformValue(200);
                screenWidth = ScreenUtils.getScreenSize(getActivity(), false)[0];
                Log.v("test", "onLayoutChange: " + "topBoard:" + topBoard + ",bottomBoard:" + bottomBoard);
            }
        });
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        readingRecyclerView.setLayoutManager(linearLayoutManager);
        readingAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        readingRecyclerView.setAdapter(readingAdapter);
        readingAdapter.setDataList(topicBean.getReadingAttachList(), topicBean);
        // The listener sits on the root so moves are still followed once the finger leaves the
        // small handle.
        rootView.setOnTouchListener(this);
    }

    /**
     * Tests the stored down point, not the current one, against the handle's hit rectangle, so it
     * must be called after downX and downY are set.
     */
    public boolean touchOnDragView() {
        Rect outRect = new Rect();
        dragView.getHitRect(outRect);
        Log.v("test", "outRect:" + outRect.toString());
        if (outRect.contains(downX, downY)) {
            Log.v("test", "touchOnDragView:" + true);
            return true;
        }
        Log.v("test", "touchOnDragView:" + false);
        return false;
    }

    /**
     * Clamps y into [topBoard, bottomBoard] and sets the passage height to put the handle's centre
     * under the finger. For example, y 900 with a 60-high handle gives 870, and y 50 with topBoard
     * 150 is raised to 150 and gives 120. Each call replaces the pane's layout params, with the
     * width taken from the screen width.
     */
    private void onDragItem(int moveX, int moveY) {
        int height = Math.round(dragView.getHeight());
        Log.v("test", "moveY:" + moveY);
        if (moveY < topBoard) {
            moveY = topBoard;
        }
        if (moveY > bottomBoard) {
            moveY = bottomBoard;
        }
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.height = (int) (moveY - height / 2f);
        Log.v("test", "lp1.height:" + lp1.height);
        lp1.width = screenWidth;
        lp1.topMargin = 0;
        readingView.setLayoutParams(lp1);
        readingView.clearFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchOnDragView = touchOnDragView();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchOnDragView) {
                    moveX = (int) event.getX();
                    moveY = (int) event.getY();
                    if (Math.abs(moveX - downX) > 50 || Math.abs(moveY - downY) > 50) {
                        isDrag = true;
                        onDragItem(moveX, moveY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears both flags at the end of a drag so the next gesture starts fresh.
                if (isDrag && touchOnDragView) {
                    isDrag = false;
                    touchOnDragView = false;
                }
                break;
        }
        return true;
    }
}
