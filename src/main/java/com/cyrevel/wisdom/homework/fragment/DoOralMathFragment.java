/*
 * Shows one oral arithmetic question as text with blanks and places an input box over each blank,
 * read from the arguments TopicBean and doState. onCreateView binds the views and builds the
 * question text, which has a "?" at each blank. Boxes are created only when DraweeTextView reports
 * its measured size to onMeasuerSize. addEditBox then places one EditText per expected answer,
 * fills in saved answers, and links each box to a slot in its option's studentMathsAnswer array. A
 * focused box opens the arithmetic keyboard, and keyboardCircleClick edits whichever box opened it
 * last. In any doState other than 0 the correct answers are listed, and state 3 also shows whether
 * the answer was right.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.CEditViewGroup;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.completion.MathsBlankTextUtils;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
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

public class DoOralMathFragment extends BaseFragment implements View.OnClickListener, DraweeTextView.OnViewSizeChangeListener, ArithMeticKeyboardPresenter.KeyboardCircleListener {

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.space_view)
    View spaceView;
    @BindView(R.id.hide_keyboard)
    ImageView hideKeyboard;
    @BindView(R.id.maths_keyboard_view)
    AutoFrameLayout mathsKeyboardView;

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
    @BindView(R.id.completionBlank)
    DraweeTextView completionBlank;
    @BindView(R.id.editBlankArray)
    CEditViewGroup completionEditViewGroup;
    @BindView(R.id.arithmetic_keyboard_view)
    public View keyboardView;
    @BindView(R.id.wrong_num_statistic_view)
    AutoLinearLayout wrongNumStatView;
    @BindView(R.id.lin_analyse)
    LinearLayout mLLAnalyse;

    /**
     * The box that arithmetic keyboard presses edit; showJudgementKeyBoard sets it, and it stays
     * null until a box is clicked or focused.
     */
    private EditText currentET;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private TopicBean topicBean;
    /**
     * The placeholder handed to MathsBlankTextUtils to mark blanks in the question text.
     */
    private final String replaceChar = "?";
    private MathsBlankTextUtils mathsBlankTextUtils;
    private int doState = -1;
    private UserModule userModule;

    private ArithMeticKeyboardPresenter arithMeticKeyboardPresenter;
    /**
     * Keeps addEditBox from running twice when the text view reports its size more than once.
     */
    private boolean isEditExist = false;

    private CorrectRatePresenter correctRatePresenter;
    /**
     * The boxes in creation order. Index pos in addEditBox counts across all options, so the
     * second box of the second option comes after every box of the first option.
     */
    public List<EditText> etList = new ArrayList<>();
    /**
     * A design-size width, scaled by AutoUtils.transformValue before MathsBlankTextUtils uses it
     * as the width of a blank.
     */
    private int editTextWidth = 220;

    /**
     * The values travel in the arguments Bundle, so onCreate reads them back even after the system
     * re-creates the fragment.
     */
    public static DoOralMathFragment newInstance(TopicBean topicBean, int doState) {
        DoOralMathFragment fragment = new DoOralMathFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves the field at its default: doState stays -1 and topicBean stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("doState")) {
            doState = bundle.getInt("doState");
        }
        if (bundle != null && bundle.containsKey("TopicBean")) {
            topicBean = bundle.getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_oral_maths_layout, container, false);
        ButterKnife.bind(this, view);
        // The view can be rebuilt while the fragment's fields persist, so clearing here makes
        // addEditBox build fresh boxes for the new layout instead of reusing old ones.
        isEditExist = false;
        etList.clear();
        initView();
        bindClicks();
        return view;
    }


    private void bindClicks() {
        hideKeyboard.setOnClickListener(this);
    }

    private void initView() {
        userModule = getUserModule();

        // The fragment is passed as the KeyboardCircleListener, so key presses come back to
        // keyboardCircleClick.
        arithMeticKeyboardPresenter = new ArithMeticKeyboardPresenter(keyboardView, this);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(manager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        String result = initTopic();
        completionBlank.setGravity(Gravity.CENTER_VERTICAL);
        // Gets the text paint and the scaled box width, so the blank rectangles it computes match
        // the drawn text; addEditBox reads those rectangles later.
        mathsBlankTextUtils = new MathsBlankTextUtils(topicBean, replaceChar, completionBlank.getPaint(), AutoUtils.transformValue(editTextWidth));
        completionBlank.setText(mathsBlankTextUtils.transferToSpannableStringBuilder(result));
        // Registers onMeasuerSize; boxes can only be placed once this view has a measured size.
        completionBlank.setLisener(this);


        //设置每题答案解析。
        new AnalysePresenter(getActivity(), mLLAnalyse).setData(topicBean, doState == 3);

        // doState 0 做作业，3 已批改
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            //已批改状态显示对错
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // Only an option state of exactly 1.0 counts as correct; any other value, such as
                // 0.5, shows the wrong-answer text and the error-correction button.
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
            // Builds the answer listing. For two options with answers ["3"] and ["+","5"] the text
            // is "正确答案：\n第1题：3\n第2题：+,5".
            SpannableStringBuilder testResult = new SpannableStringBuilder("");
            testResult.append("正确答案：\n");
            StringBuilder tempStr = new StringBuilder("");
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                if(i==0){
                    tempStr.append("第"+(i+1)+"题：");
                }else{
                    tempStr.append("\n第"+(i+1)+"题：");
                }
                StringBuilder questionAnswers = new StringBuilder("");
                for (String resStr : topicBean.getOptionList().get(i).getAnswer()) {
                    // The first answer of a question goes in as is, and later ones are prefixed
                    // with a comma.
                    if (TextUtils.isEmpty(questionAnswers)) {
                        questionAnswers.append(resStr);
                    } else {
                        questionAnswers.append("," + resStr);
                    }
                }
                tempStr.append(questionAnswers);
            }
            testResult.append(tempStr);
            // Range 0 to 5 covers exactly the five characters of "正确答案：", so only that header is
            // coloured.
            testResult.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(testResult);

            // The statistics panel appears only when the topic carries statistics data.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // The listener is set in every state; whether the button can be tapped depends on the
        // visibility set above.
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });

    }

    /**
     * Joins the option contents with newlines, so options "a" and "b" give "a\nb". If the first
     * content is empty, the builder is still empty when the next option comes, so that option gets
     * no leading newline.
     */
    private String initTopic() {
        StringBuilder builder = new StringBuilder("");
        for (TopicOptionBean topicBeanItemBean : topicBean.getOptionList()) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append("\n" + topicBeanItemBean.getOptionContent());
            } else {
                builder.append(topicBeanItemBean.getOptionContent());
            }
        }
        return builder.toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Records the target box on every call, but only changes visibility when the keyboard is
     * hidden; the spacer view is shown together with the keyboard.
     */
    public void showJudgementKeyBoard(int editPosition, EditText editText) {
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

    /**
     * Clicks are handed to the base class; the hide_keyboard button is handled in onViewClick
     * below.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.hide_keyboard) {
            hideJudgementKeyBoard();
        }
    }

    @Override
    public void onMeasuerSize(int viewWidth, int viewHeight) {
        // Sizes the box overlay to the text view's measured size, so the blank rectangles fall on
        // the drawn blanks.
        completionEditViewGroup.setLayoutParams(new FrameLayout.LayoutParams(viewWidth, viewHeight));
        if (!isEditExist) {
            addEditBox();
        }
        // In homework mode this clicks the first box, which opens the keyboard on it through the
        // click listener set in addEditBox. It repeats on every size report.
        if (etList != null && !etList.isEmpty() && doState == 0) {
            EditText et = etList.get(0);
            if (et != null) {
                et.performClick();
            }
        }
    }

    /**
     * Creates the boxes, loads saved answers and attaches the write-back listeners, in that order.
     * The etList positions used below match the creation order only when each option's answer
     * count equals the length of its studentMathsAnswer array.
     */
    public void addEditBox() {
        // The rectangles are keyed by blank order; blankIndex runs across all options, so the
        // third blank overall takes key 2.
        Map<Integer, RectF> rectFMap = mathsBlankTextUtils.getBlankRectMap();
        int blankIndex = 0;
        ArrayList<TopicOptionBean> selectFillBlankoptionList = topicBean.getSelectFillBlankoptionList();
        for (int i = 0; i < selectFillBlankoptionList.size(); i++) {
            List<String> topicBeanItemBeanList = selectFillBlankoptionList.get(i).getAnswer();
            if (topicBeanItemBeanList != null && topicBeanItemBeanList.size() > 0) {
                // hasOperator is set per option and never reset inside the inner loop. Once an operator or
                // comparison answer is seen, that box and the later boxes of the same option get
                // the round background.
                boolean hasOperator = false;
                for (String optionContent : topicBeanItemBeanList) {
                    if (optionContent.equals("+") || optionContent.equals("-") || optionContent.equals("×") || optionContent.equals("÷")
                            || optionContent.equals(">") || optionContent.equals("<") || optionContent.equals("=")) {
                        hasOperator = true;
                    }
                    EditText editText = newEditText(i, rectFMap.get(blankIndex++), hasOperator);
                    completionEditViewGroup.addView(editText);
                }
            }
        }
        // Requests a layout pass so the overlay positions the boxes just added.
        completionEditViewGroup.requestLayout();
        isEditExist = true;

        // Each option's studentAnswer goes into that option's first box; firstBox steps over the
        // boxes of the earlier options, counted as in the pos loop below.
        int firstBox = 0;
        for (int i = 0; i < topicBean.getOptionList().size(); i++) {
            String studentOptAnswer = topicBean.getOptionList().get(i).getStudentAnswer();
            if (!TextUtils.isEmpty(studentOptAnswer)) {
                etList.get(firstBox).setText(studentOptAnswer);
            }
            firstBox += topicBean.getOptionList().get(i).getStudentMathsAnswer().length;
        }

        // pos walks etList in creation order, while i indexes the current option's answer array.
        int pos = 0;
        for (final TopicOptionBean optionBean : topicBean.getOptionList()) {
            int i = 0;
            for (String optionContent : optionBean.getStudentMathsAnswer()) {
                // Null or empty entries become "", so the array holds no nulls after this loop.
                if (TextUtils.isEmpty(optionBean.getStudentMathsAnswer()[i])) {
                    optionBean.getStudentMathsAnswer()[i] = "";
                } else {
                    // Text is set before the watcher is added, so loading saved answers does not
                    // write back into the array.
                    etList.get(pos).setText(optionBean.getStudentMathsAnswer()[i]);
                }
                // Each box keeps its own index in the option's array. Every later edit, including
                // keyboard input applied with setText, copies the whole text into that slot.
                final int position = i;
                etList.get(pos).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        optionBean.getStudentMathsAnswer()[position] = s.toString();
                    }
                });


                final int editPos = pos;
                etList.get(pos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJudgementKeyBoard(editPos, etList.get(editPos));
                    }
                });
                // Focusing a box hides the system soft keyboard and shows the arithmetic keyboard;
                // losing focus hides the arithmetic keyboard.
                etList.get(pos).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            CommonUtils.hideSystemSofeKeyboard(getActivity(), etList.get(editPos));
                            showJudgementKeyBoard(editPos, etList.get(editPos));
                        } else {
                            hideJudgementKeyBoard();
                        }
                    }
                });

                pos++;
                i++;

            }
        }

        // Outside homework mode the boxes are read-only. An isRight of 0 or -1 marks the option's
        // boxes with the wrong-answer background, walked by box like the pos loop above.
        if (doState != 0) {
            int boxPos = 0;
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                TopicOptionBean optionBean = topicBean.getOptionList().get(i);
                final int isRight = optionBean.getIsRight();

                for (int j = 0; j < optionBean.getStudentMathsAnswer().length; j++) {
                    if (isRight == 0 || isRight == -1) {
                        etList.get(boxPos).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                    }
                    etList.get(boxPos).setEnabled(false);
                    boxPos++;
                }
            }
        }

    }


    /**
     * Boxes of the same option share the id index. The blank's rectangle is kept as the tag, while
     * the layout params give only its width and height, rounded to whole pixels.
     */
    public EditText newEditText(int index, RectF rectF, boolean hasOperator) {
        EditText editText = new EditText(getActivity());
        editText.setId(index);// 设置EditText.id为规律的index
        editText.setSingleLine();
        editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        editText.setTextColor(Color.BLACK);
        editText.setLayoutParams(new FrameLayout.LayoutParams(Math.round(rectF.width()), Math.round(rectF.height())));
        editText.setTag(rectF);
        // The user type "teacher" selects the database_ backgrounds; hasOperator selects the round
        // variant in either set.
        if (userModule.getUserType().equals("teacher")) {
            editText.setBackgroundResource(hasOperator ? R.drawable.database_fill_blank_edit_text_bg_round : R.drawable.database_fill_blank_edit_text_bg);
        } else {
            editText.setBackgroundResource(hasOperator ? R.drawable.fill_blank_edittext_bg_round : R.drawable.fill_blank_edittext_bg);
        }
        // The dimension is already in pixels, so the size is set in pixel units to avoid scaling
        // it twice.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.middle_text_size));
        editText.setPadding(10, 0, 10, 0);
        // Adding here is what gives etList its creation order, which addEditBox relies on.
        etList.add(editText);
        Log.v("test", "etList.add(editText)");
        return editText;
    }


    /**
     * Edits currentET at its selection start. With text "123" and the cursor at 2, key "4" gives
     * "1243" and cursor 3, while "删除" gives "13" and cursor 1.
     */
    @Override
    public void keyboardCircleClick(String value) {
        String currentStr = currentET.getText().toString();
        int cursor = currentET.getSelectionStart();
        if (value.equals("删除")) {
            if (!TextUtils.isEmpty(currentStr)) {
                // Delete at the start of the text does nothing. On empty text nothing is removed,
                // but the text is still set again below.
                if (cursor == 0) {
                    return;
                } else {
                    currentStr = currentStr.substring(0, cursor - 1) + currentStr.substring(cursor);
                    cursor--;
                }
            }
        } else {
            currentStr = currentStr.substring(0, cursor) + value + currentStr.substring(cursor);
            cursor += value.length();
        }

        // setText replaces the whole text, which fires the write-back watcher and moves the
        // cursor, so the selection is restored next.
        currentET.setText(currentStr);
        currentET.setSelection(cursor);
    }
}
