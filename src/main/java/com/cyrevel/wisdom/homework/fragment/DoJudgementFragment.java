/*
 * Shows one true/false question and lets the student answer it with a small two-key keyboard.
 * onCreate reads the question and a state code from the arguments. onCreateView binds the views
 * and builds the stem list and the option list, plus a correct-answer panel when the state is not
 * 0. The option adapter reports the tapped option through showJudgementKeyBoard, and a later key
 * tap writes "1" or "0" into that option. A question with a parent id also gets a reading pane
 * above it, whose height follows a drag bar; the drag position is clamped between borders measured
 * after the first layout.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.adapter.JudgementOptionRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

/**
 * @desc：用来显示判断题的界面
 */
public class DoJudgementFragment extends BaseFragment implements JudgementOptionRecyclerAdapter.JudgementKeyBoardListener, View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.judgement_option_recycler_view)
    RecyclerView judgementRecyclerView;
    @BindView(R.id.space_view)
    View spaceView;
    @BindView(R.id.t_key)
    TextView tKey;
    @BindView(R.id.f_key)
    TextView fKey;
    @BindView(R.id.hide_keyboard)
    ImageView hideKeyboard;
    @BindView(R.id.judgement_keyboard_view)
    AutoFrameLayout judgementKeyboardView;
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
    @BindView(R.id.reading_recycler_view)
    RecyclerView readingRecyclerView;
    @BindView(R.id.reading_view)
    ScrollView readingView;
    @BindView(R.id.topic_view)
    ScrollView topicView;
    @BindView(R.id.drag_view)
    AutoRelativeLayout dragView;
    /**
     * This id comes from another package's R class, so the inflated layout must contain a view
     * with that id or binding fails.
     */
    @BindView(com.lornevik.fileselector.R.id.root_view)
    AutoLinearLayout rootView;
    @BindView(R.id.lin_analyse)
    LinearLayout mLLAnalyse;
    // 做题状态（0 时不显示正确答案，3 时显示答题结果）
    private int doState = -1;
    // 判断题选项标题适配器
    private JudgementOptionRecyclerAdapter judgementAdapter;
    // 当前正在操作第几个选项的键盘
    private int currentEditText = -1;
    // 当前正在操作的EditText
    private EditText currentET;
    // 阅读题布局操作
    private int moveX = -1;
    private int moveY = -1;
    private int downX = -1;
    private int downY = -1;
    /**
     * Clamp limits for the dragged y coordinate, set once by the layout listener in
     * initReadingView; for non-reading questions they stay -1.
     */
    private int topBoard = -1;
    private int bottomBoard = -1;
    private boolean touchOnDragView = false;//按下点 在view上
    /**
     * Set once a move passes the 50 px threshold in onTouch, and cleared on ACTION_UP.
     */
    private boolean isDrag = false;
    private int screenWidth = -1;
    // 题干适配器
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    // 外层阅读选项适配器
    private DoHomeworkTopicRecyclerAdapter readingAdapter;
    // 当前判断题对象
    private TopicBean topicBean;
    // 订正正确率
    private CorrectRatePresenter correctRatePresenter;

    /**
     * The bundle keys here must match the ones onCreate reads back.
     */
    public static DoJudgementFragment newInstance(TopicBean topicBean, int doState) {
        DoJudgementFragment fragment = new DoJudgementFragment();
        Bundle args = new Bundle();
        args.putInt("doState", doState);
        args.putParcelable("TopicBean", topicBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, doState stays -1 and topicBean stays null, so initView's first call
        // on topicBean would throw a NullPointerException.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("doState"))
            doState = bundle.getInt("doState");
        if (bundle != null && bundle.containsKey("TopicBean")) {
            topicBean = bundle.getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_judgement_layout, container, false);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        // 初始化界面
        initView();
        // 绑定控件事件
        bindClicks();
        return view;
    }

    private void bindClicks() {
        tKey.setOnClickListener(this);
        fKey.setOnClickListener(this);
        hideKeyboard.setOnClickListener(this);
    }

    private void initView() {

        if (topicBean.getPid() != -1){// 有父题，是阅读题
            initReadingView();
        }

        // Only "normal" and "tf" set key labels; any other doing way keeps whatever text the
        // layout gives the keys.
        if (topicBean.getDoingWay().equals("normal")){
            tKey.setText("✓");
            fKey.setText("×");
        }else if (topicBean.getDoingWay().equals("tf")){
            tKey.setText("T");
            fKey.setText("F");
        }

        // 显示题干的Recycler View
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        if (topicBean.getPid() != -1){// 有父题，是阅读题
            doHomeworkTopicRecyclerAdapter.setIsSubPostion(true);
        }
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        AnalysePresenter analysePresenter= new AnalysePresenter(getActivity(),mLLAnalyse);
        // The second argument is true only in state 3.
        analysePresenter.setData(topicBean,doState==3);
        // 显示判断题标题的Recycler view
        FullyLinearLayoutManager judgementLayoutManager = new FullyLinearLayoutManager(getActivity());
        judgementLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        judgementRecyclerView.setLayoutManager(judgementLayoutManager);
        // This fragment is passed as the keyboard listener, so option taps come back through
        // showJudgementKeyBoard.
        judgementAdapter = new JudgementOptionRecyclerAdapter(getActivity(), this);
        judgementAdapter.setTopicBean(topicBean);
        judgementAdapter.setDoState(doState);
        judgementRecyclerView.setAdapter(judgementAdapter);
        judgementAdapter.setDataList(topicBean.getOptionList());
        // In state 0 only the answer panel is hidden. Every other state shows the panel and keeps
        // the result row INVISIBLE, so its space stays reserved; state 3 then reveals the result.
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // The option state must equal exactly 1.0 to count as correct; any other value,
                // e.g. 0.5, shows the wrong-answer text and the correction button. A correct
                // answer hides the answer panel as well.
                if (1.0 != topicBean.getOptionState()) {
                    answerResult.setText("回答错误");
                    answerResult.setTextColor(Color.parseColor("#eb6100"));
                    errorCorrect.setVisibility(View.VISIBLE);
                } else {
                    answerResult.setText("回答正确");
                    answerResult.setTextColor(Color.parseColor("#00a0e9"));
                    correctAnswerView.setVisibility(View.GONE);
                    errorCorrect.setVisibility(View.GONE);
                }
            }
            // Builds a header line followed by one numbered line per option. For example, two
            // options flagged "1" and "0" in "normal" mode give a ✓ line and then a × line.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
            stringBuilder.append("正确答案：\n");

            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                String answer = "";
                // Only "1" maps to the true symbol; any other flag maps to the false symbol, and
                // an unknown doing way leaves the symbol empty.
                if (topicBean.getOptionList().get(i).getIsCorrect().equals("1")){
                    if (topicBean.getDoingWay().equals("normal")){
                        answer = "✓";
                    }else if (topicBean.getDoingWay().equals("tf")){
                        answer = "T";
                    }
                }else {
                    if (topicBean.getDoingWay().equals("normal")){
                        answer = "×";
                    }else if (topicBean.getDoingWay().equals("tf")){
                        answer = "F";
                    }
                }
                // Only later lines get a leading newline, so the text has no trailing newline.
                if (i == 0)
                    sb.append("第" + (i + 1) + "空：" + answer);
                else
                    sb.append("\n第" + (i + 1) + "空：" + answer);
            }
            stringBuilder.append(sb);
            // The span runs from 0 to the header length, which colours only the header label and
            // not its newline. Because the end is inclusive, text inserted right at that point
            // would take the colour too.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, "正确答案：".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(stringBuilder);
            // The statistics panel and its presenter exist only when the question carries stat
            // data.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }
        // The listener is attached in every state, but this code sets the button's visibility only
        // in state 3.
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showJudgementKeyBoard(int position, EditText editText) {
        // setJudgementAnswer reads these two fields, so a key tap only takes effect on the option
        // last reported here.
        currentEditText = position;
        currentET = editText;
        // The keyboard and the spacer below it are shown together; the check makes repeated calls
        // cheap.
        if (judgementKeyboardView.getVisibility() != View.VISIBLE) {
            judgementKeyboardView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target index and EditText are left unchanged; the next showJudgementKeyBoard call
     * overwrites them.
     */
    public void hideJudgementKeyBoard() {
        judgementKeyboardView.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the base class; the dispatch by id is in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.t_key:
                setJudgementAnswer(true);
                break;
            case R.id.f_key:
                setJudgementAnswer(false);
                break;
            case R.id.hide_keyboard:
                hideJudgementKeyBoard();
                break;
        }
    }

    /**
     * Stores "1" or "0" as the student answer of option currentEditText, then shows the symbol
     * that matches the doing way in that option's EditText.
     */
    private void setJudgementAnswer(boolean isTrue) {
        if (isTrue) {
            topicBean.getOptionList().get(currentEditText).setStudentAnswer("1");
            if (topicBean.getDoingWay().equals("normal")){
                currentET.setText("✓");
            }else if (topicBean.getDoingWay().equals("tf")){
                currentET.setText("T");
            }
        } else {
            topicBean.getOptionList().get(currentEditText).setStudentAnswer("0");
            if (topicBean.getDoingWay().equals("normal")){
                currentET.setText("×");
            }else if (topicBean.getDoingWay().equals("tf")){
                currentET.setText("F");
            }
        }
        // Moves the cursor after the symbol, e.g. to position 1 for "T".
        currentET.setSelection(currentET.getText().toString().length());
    }

    /**
     * 阅读题初始化
     */
    private void initReadingView() {
        readingView.setVisibility(View.VISIBLE);
        dragView.setVisibility(View.VISIBLE);
        // root view的布局监听
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself, so the borders come from the first layout only. For
                // example, a root height of 1600 with transformValue(200) returning 200 gives
                // topBoard 200 and bottomBoard 1400.
                rootView.removeOnLayoutChangeListener(this);
                topBoard = AutoUtils.transformValue(200);
                bottomBoard = rootView.getHeight() - AutoUtils.transformValue(200);
                // Index 0 of the screen size is used as the reading pane width in onDragItem.
                screenWidth = ScreenUtils.getScreenSize(getActivity(), false)[0];
                Log.v("test", "onLayoutChange: topBoard:" + topBoard + ",bottomBoard:" + bottomBoard);
            }
        });
        // 显示题干的Recycler View
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        readingRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        readingAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        readingRecyclerView.setAdapter(readingAdapter);
        readingAdapter.setDataList(topicBean.getReadingAttachList(), topicBean);
        // 设置阅读的触摸监听
        rootView.setOnTouchListener(this);
    }

    /**
     * Checks whether the last ACTION_DOWN point lies inside dragView's hit rectangle, which is in
     * its parent's coordinates.
     */
    public boolean touchOnDragView() {
        Rect outRect = new Rect();
        dragView.getHitRect(outRect);
        Log.v("test", "outRect:" + outRect.toString());
        if (outRect.contains(downX, downY)) {
            Log.v("test", "touchOnDragView:true");
            return true;
        } else {
            Log.v("test", "touchOnDragView:false");
            return false;
        }
    }

    /**
     * 按拖动位置调整阅读区的高度
     *
     * @param x 拖动点横坐标
     * @param y 拖动点纵坐标
     */
    private void onDragItem(int x, int y) {
        // The bar's height is used to centre the bar on the finger.
        int height = Math.round(dragView.getHeight());
        Log.v("test", "onDragItem height:" + height);
        int top = y;
        if (top < topBoard) {//小于顶部边界
            top = topBoard;
        }
        if (top > bottomBoard) {//大于底部边界
            top = bottomBoard;
        }
        // A new LayoutParams replaces any margins or weight the layout set on the reading pane.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height is the clamped y minus half the bar height. For example, y 900 with a 40 px
        // bar gives 880, and y 50 is first raised to topBoard.
        params.height = (int) (top - height / 2.0f);
        params.width = screenWidth;
        params.topMargin = 0;
        readingView.setLayoutParams(params);
        readingView.clearFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (touchOnDragView) {
                    moveX = (int) event.getX();
                    moveY = (int) event.getY();
                    // Each move farther than 50 px from the down point on either axis resizes the
                    // pane. For example, after a down at y 400, a move to 430 does nothing and a
                    // move to 460 resizes.
                    if (Math.abs(moveX - downX) > 50 || Math.abs(moveY - downY) > 50) {
                        isDrag = true;
                        onDragItem(moveX, moveY);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchOnDragView = touchOnDragView();
                break;
            case MotionEvent.ACTION_UP:
                // The flags are reset only after a real drag; a plain tap on the bar leaves
                // touchOnDragView true until the next ACTION_DOWN recomputes it.
                if (isDrag && touchOnDragView) {
                    isDrag = false;
                    touchOnDragView = false;
                }
                break;
        }
        // Always consumes the event, so the root keeps getting the moves and the up of the same
        // gesture.
        return true;
    }
}
