/*
 * Shows a fill-in-the-blank question. BlankTextUtils lays out the question text in a
 * DraweeTextView, and once that view reports its measured size, one EditText per answered blank is
 * placed in a CEditViewGroup at the rectangle computed for that blank. Typed answers are written
 * back into the matching TopicOptionBean. Blanks whose content entry has keyboard type "number"
 * take input from an on-screen arithmetic keyboard instead of the system one. Any doState other
 * than 0 is a review mode that shows correct answers, marks wrong blanks and disables editing.
 * When pid is not -1, a reading panel is also shown, and dragging its handle through onTouch on
 * the root layout resizes it.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.util.LogUtils;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.BlankTextUtils;
import com.cyrevel.ui.completion.CEditViewGroup;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.FillBlankCorrectBean;
import com.cyrevel.wisdom.bean.SingleFBCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.ArithMeticKeyboardPresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoFillBlankFragment extends BaseFragment implements DraweeTextView.OnViewSizeChangeListener, ArithMeticKeyboardPresenter.KeyboardCircleListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Marker string passed to BlankTextUtils together with the topic; this class does not use it
     * anywhere else.
     */
    private final String replaceChar = "$##$";

    RecyclerView topicRecyclerView;
    DraweeTextView completionBlank;
    CEditViewGroup completionEditViewGroup;
    TextView correctAnswer;
    AutoLinearLayout correctAnswerView;
    TextView answerResult;
    AutoRelativeLayout answerResultView;
    TextView errorCorrect;
    ImageView hideKeyboard;
    AutoFrameLayout mathsKeyboardView;
    View spaceView;
    AutoLinearLayout wrongNumStatView;

    /**
     * Stays -1 if the "doState" argument is absent. initView treats -1 like a review state because
     * it is not 0.
     */
    private int doState = -1;
    /**
     * Makes onMeasuerSize build the edit boxes only once per view. onCreateView resets it because
     * a recreated view needs its boxes built again.
     */
    private boolean isEditExist = false;
    private TopicBean topicBean;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private BlankTextUtils completionBlankTextUtils;
    /**
     * Boxes in creation order, appended by newEditText. addEditBox reads it in parallel with the
     * topic's option list, so position i must belong to option i.
     */
    public List<EditText> etList = new ArrayList<>();
    private ArithMeticKeyboardPresenter arithMeticKeyboardPresenter;
    private CorrectRatePresenter correctRatePresenter;
    private UserModule userModule;
    private EditText currentET;
    /**
     * Width of a blank in design units. It is converted with AutoUtils.transformValue before
     * BlankTextUtils receives it.
     */
    private int editTextWidth = 100;
    RecyclerView readingRecyclerView;//阅读
    ScrollView readingView;
    ScrollView topicView;//topic和分析
    AutoRelativeLayout dragView;
    AutoLinearLayout rootView;
    private DoHomeworkTopicRecyclerAdapter readingAdapter;
    /**
     * Coordinates in rootView's touch space. The down values are recorded on ACTION_DOWN and serve
     * both the hit test on dragView and the 50-pixel drag threshold.
     */
    private int moveX = -1, moveY = -1, downX = -1, downY = -1;
    /**
     * Stays -1 until rootView's first layout. After that the top and bottom limits are set 200
     * design units in from each edge, and onDragItem clamps the finger position to them.
     */
    private int topBoard = -1;//上边界
    private int bottomBoard = -1;//下边界
    private boolean touchOnDragView = false;
    private boolean isDrag = false;//是否在拖动
    private int screenWidth = -1;
    LinearLayout mLLAnalyse;

    /**
     * The topic and state travel in the arguments bundle so they survive fragment recreation.
     * onCreate reads them back under the same keys.
     */
    public static DoFillBlankFragment newInstance(TopicBean topicBean, int doState) {
        DoFillBlankFragment fragment = new DoFillBlankFragment();
        Bundle args = new Bundle();
        args.putInt("doState", doState);
        args.putParcelable("TopicBean", topicBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Each key is checked separately. A missing key leaves that field at its default: -1 or
        // null.
        if (args != null && args.containsKey("doState")) {
            doState = args.getInt("doState");
        }
        if (args != null && args.containsKey("TopicBean")) {
            topicBean = args.getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_fill_blank_layout, container, false);
        // Fills the view fields through DoFillBlankFragment_ViewBinding. It must run before
        // initView, which reads those fields.
        ButterKnife.bind(this, view);
        // The fragment can outlive its view. A new view therefore starts without boxes, and the
        // old EditTexts are dropped so list positions line up with options again.
        isEditExist = false;
        etList.clear();
        initView();
        bindClicks();
        return view;
    }

    private void initView() {
        if (topicBean.getPid() != -1) {//包含阅读
            initReadingView();
        }

        userModule = getUserModule();
        arithMeticKeyboardPresenter = new ArithMeticKeyboardPresenter(mathsKeyboardView, this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(linearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        if (topicBean.getPid() != -1) {
            doHomeworkTopicRecyclerAdapter.setIsSubPostion(true);
        }
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);
        completionBlank.setGravity(Gravity.CENTER_VERTICAL);
        // The text size goes onto the paint before BlankTextUtils is built, because that same
        // paint object is handed to it.
        completionBlank.getPaint().setTextSize(this.getResources().getDimension(R.dimen.practice_text_size));

        // The blank rectangles that addEditBox reads later come from this object via
        // getBlankRectMap.
        completionBlankTextUtils = new BlankTextUtils(topicBean, replaceChar, completionBlank.getPaint(), AutoUtils.transformValue(editTextWidth));
        int lineHight = AutoUtils.transformValue(20);
        completionBlank.setLineSpacing(lineHight, 1);
        completionBlank.setText(completionBlankTextUtils.transferToSpannableStringBuilder());
        //填空分析
        new AnalysePresenter(getActivity(), mLLAnalyse).setData(topicBean, doState == 3);
        completionBlank.setLisener(this);
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the result row's space while hiding it. States other than 0 and 3
            // stay this way.
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // Only an optionState of 1 counts as correct. Any other value shows the
                // wrong-answer text and the error-correct entry.
                if (1 != topicBean.getOptionState()) {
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
            // Builds the heading followed by one line per blank. Example: blank 1 accepts "3" or
            // "three" and blank 2 accepts "5". The result is the heading, then "第1空：3 | three",
            // then a new line with "第2空：5".
            SpannableStringBuilder answerResultStr = new SpannableStringBuilder("");

            answerResultStr.append("正确答案：" + "\n");
            StringBuilder answers = new StringBuilder("");
            // The loop is bounded by the option list, but it reads the correct-answer data at the
            // same index, so that data needs at least as many entries.
            for (int index = 0; index < topicBean.getOptionList().size(); index++) {
                SingleFBCorrectBean singleFBCorrectBean = topicBean.getFillBlankCorrectBean().getData().get(index);
                String[] allCorrectAnswers = singleFBCorrectBean.getAnswerContent();
                StringBuilder singleBlankAnswers = new StringBuilder("");
                for (int index2 = 0; index2 < allCorrectAnswers.length; index2++) {
                    String correctAnswer = allCorrectAnswers[index2];
                    if (TextUtils.isEmpty(singleBlankAnswers)) {
                        singleBlankAnswers.append(correctAnswer);
                    } else {
                        singleBlankAnswers.append(" | " + correctAnswer);
                    }
                }
                // A blank with no accepted answers gets no line. Numbering follows the index, so
                // later blanks keep their own numbers.
                if (!TextUtils.isEmpty(singleBlankAnswers)) {
                    if (index == 0) {
                        answers.append("第" + (index + 1) + "空：" + singleBlankAnswers);
                    } else {
                        answers.append("\n第" + (index + 1) + "空：" + singleBlankAnswers);
                    }
                }
            }
            answerResultStr.append(answers);
            // Colors characters 0–4, which are exactly the five characters of the heading text
            // appended above.
            answerResultStr.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(answerResultStr);
            //显示错误统计
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }
        // Passes the exercise id to ObjectiveErrorCorrectActivity. The listener is attached in
        // every state, but the view is made visible only for a wrong answer in state 3.
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });

    }

    private void bindClicks() {
        hideKeyboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        this.onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.hide_keyboard:
                hideJudgementKeyBoard();
                break;
        }
    }

    /**
     * Called from onMeasuerSize because the blank rectangles depend on the measured text. It
     * creates the boxes, restores saved answers, attaches listeners, and in review mode marks and
     * locks the boxes.
     */
    public void addEditBox() {
        //填写答案编辑框
        Map<Integer, RectF> fillBlankRectMap = completionBlankTextUtils.getBlankRectMap();
        // Prepares the option list that the loops below index into.
        topicBean.initSelectFillBlankOptionList();
        FillBlankCorrectBean fillBlankCorrectBean = topicBean.getFillBlankCorrectBean();
        List<SingleFBCorrectBean> blankList = null;
        if (fillBlankCorrectBean != null) {
            blankList = fillBlankCorrectBean.getData();
        }
        if (blankList != null) {
            // Counts only the boxes actually created and selects the rectangle, while index
            // becomes the view id. Example: if blank 0 has no answers, blank 1 gets rectangle 0
            // and id 1.
            int currentIndex = 0;
            for (int index = 0; index < blankList.size(); index++) {
                SingleFBCorrectBean blankBean = blankList.get(index);
                String[] contentList = blankBean.getAnswerContent();
                if (contentList == null || contentList.length <= 0) {
                    continue;
                }
                boolean isContainSignOrEqual = false;//含有符号或者等于号的填空,圆角框
                // A blank whose accepted answers include an arithmetic or comparison sign gets the
                // rounded background.
                for (String answerKey : contentList) {
                    if (answerKey.equals("+") || answerKey.equals("-") || answerKey.equals("×") || answerKey.equals("÷") || answerKey.equals(">") || answerKey.equals("<") || answerKey.equals("=")) {
                        isContainSignOrEqual = true;
                        break;
                    }
                }
                EditText editText = newEditText(index, fillBlankRectMap.get(currentIndex), isContainSignOrEqual);
                completionEditViewGroup.addView(editText);
                currentIndex++;
            }

        }
        completionEditViewGroup.requestLayout();
        isEditExist = true;
        // Puts previously saved answers back into the boxes. etList is indexed by option position
        // here.
        for (int index = 0; index < topicBean.getOptionList().size(); index++) {
            String studentAnswer = topicBean.getOptionList().get(index).getStudentAnswer();
            if (!TextUtils.isEmpty(studentAnswer)) {
                etList.get(index).setText(studentAnswer);
            }
        }
        Log.v("test", "对etList遍历，etList.size = " + etList.size());
        for (int i = 0; i < etList.size(); i++) {
            final TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            // Each change is saved, trimmed, into the option captured for this box. nullToString
            // converts the text before trimming.
            etList.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    topicOptionBean.setStudentAnswer(CommonUtils.nullToString(s.toString()).trim());
                }
            });
            // Number blanks use the custom keyboard. A click or gaining focus hides the system
            // keyboard (on focus) and shows the custom one. Losing focus hides it. index is a
            // final copy so the listeners can capture it.
            if (topicBean.getContentList().get(i).getKeyboradType().equals("number")) {
                final int index = i;
                etList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJudgementKeyBoard(index, etList.get(index));
                    }
                });
                etList.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            CommonUtils.hideSystemSofeKeyboard(getActivity(), etList.get(index));
                            showJudgementKeyBoard(index, etList.get(index));
                        } else {
                            hideJudgementKeyBoard();
                        }
                    }
                });
            }
        }
        // In review mode, blanks with isRight 0 or -1 get the wrong-answer background, and every
        // box is disabled.
        if (doState != 0) {
            for (int i = 0; i < etList.size(); i++) {
                int isRight = topicBean.getOptionList().get(i).getIsRight();
                if (isRight == 0 || isRight == -1) {
                    etList.get(i).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                }
                etList.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Sizes the box from the rectangle, rounding each side. Example: 99.6 × 40.2 becomes 100 × 40.
     * The rectangle is stored as the view's tag. Adding to etList here is what makes creation
     * order the list order.
     */
    public EditText newEditText(int index, RectF rect, boolean isContainSignOrEqual) {
        EditText editText = new EditText(getActivity());
        editText.setId(index);
        editText.setSingleLine();
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(Color.BLACK);
        editText.setLayoutParams(new FrameLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height())));
        editText.setTag(rect);
        // Teacher accounts get their own background, and the sign check is ignored for them.
        if (userModule.getUserType().equals("teacher")) {
            editText.setBackgroundResource(R.drawable.database_fill_blank_edit_text_bg);
        } else {
            editText.setBackgroundResource(isContainSignOrEqual ? R.drawable.fill_blank_edittext_bg_round : R.drawable.fill_blank_edittext_bg);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.middle_text_size));
        editText.setPadding(10, 0, 10, 0);
        etList.add(editText);
        Log.v("test", "etList.add(editText)");
        return editText;
    }

    @Override
    public void onMeasuerSize(int width, int height) {
        LogUtils.v("onMeasuerSize:" + width + "," + height);
        completionEditViewGroup.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        if (!isEditExist) {
            addEditBox();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Records which box receives keyboard input. The keyboard and spacer are shown only if they
     * are not already visible.
     */
    public void showJudgementKeyBoard(int index, EditText editText) {
        currentET = editText;
        if (mathsKeyboardView.getVisibility() != View.VISIBLE) {
            mathsKeyboardView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    public void hideJudgementKeyBoard() {
        mathsKeyboardView.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
    }

    @Override
    public void keyboardCircleClick(String text) {
        String currentString = currentET.getText().toString();
        int index = currentET.getSelectionStart();
        // The delete key removes the character before the cursor. It does nothing at position 0,
        // and empty text stays empty.
        if (text.equals("删除")) {
            if (!TextUtils.isEmpty(currentString)) {
                if (index == 0) {
                    return;
                }
                currentString = currentString.substring(0, index - 1) + currentString.substring(index);
                index = index - 1;
            }
        } else {
            currentString = currentString.substring(0, index) + text + currentString.substring(index);
            index = index + text.length();
        }
        // setText fires the box's TextWatcher, which saves the answer. setSelection then puts the
        // cursor back where setText moved it from.
        currentET.setText(currentString);
        currentET.setSelection(index);
    }

    private void initReadingView() {
        readingView.setVisibility(View.VISIBLE);
        dragView.setVisibility(View.VISIBLE);
        // rootView's height is known only after layout, so the limits are computed in a one-time
        // listener that removes itself on the first call.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rootView.removeOnLayoutChangeListener(this);
                topBoard = AutoUtils.transformValue(200);
                bottomBoard = rootView.getHeight() - AutoUtils.transformValue(200);//设置上下边界
                screenWidth = ScreenUtils.getScreenSize(getActivity(), false)[0];
                Log.v("test", "onLayoutChange: topBoard:" + topBoard + ",bottomBoard:" + bottomBoard);
            }
        });
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        readingRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        readingAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        readingRecyclerView.setAdapter(readingAdapter);
        readingAdapter.setDataList(topicBean.getReadingAttachList(), topicBean);
        rootView.setOnTouchListener(this);
    }

    /**
     * Tests the last ACTION_DOWN point against dragView's hit rectangle.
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

    private void onDragItem(int x, int y) {
        // Clamps y between the two limits and sets the reading panel's height so the handle's
        // center sits at the finger. Example: limits 200 and 1000, y = 150 and handle height 40
        // give y = 200 and a height of 180.
        int dragHeight = Math.round(dragView.getHeight());
        Log.v("test", "onDragItem height:" + dragHeight);
        y = y < topBoard ? topBoard : y;
        y = y > bottomBoard ? bottomBoard : y;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = (int) (y - (dragHeight / 2f));
        params.width = screenWidth;
        params.topMargin = 0;
        readingView.setLayoutParams(params);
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
            case MotionEvent.ACTION_UP:
                if (isDrag && touchOnDragView) {
                    isDrag = false;
                    touchOnDragView = false;
                }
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
        }
        return true;
    }
}
