/*
 * Shows one select-to-fill-blank question and records the student's answer for each blank. The
 * question text is drawn in a DraweeTextView with gaps. When that view reports its measured size,
 * one EditText is laid over each gap. Tapping an option tag fills the blank held in editPosition,
 * and each edit writes the trimmed text into the matching option bean, then moves focus to the
 * next box. doState chooses between answering (0) and review, where correct answers, statistics
 * and, for state 3, the result are shown. When the topic has a parent (pid != -1), a reading
 * passage pane is shown and resized by dragging a handle through the root view's touch events.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.util.LogUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.BlankTextUtils;
import com.cyrevel.ui.completion.CEditViewGroup;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.flowlayout.FlowLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.SingleFBCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the text view's size listener, which builds the blank boxes, the click listener for the
 * hide-keyboard button, and the touch listener for dragging the reading pane.
 */
public class DoSelectFillBlankFragment extends BaseFragment implements DraweeTextView.OnViewSizeChangeListener, View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.root_view)
    AutoLinearLayout rootView;
    @BindView(R.id.reading_view)
    ScrollView readingView;
    @BindView(R.id.topic_view)
    ScrollView topicView;
    @BindView(R.id.reading_recycler_view)
    RecyclerView readingRecyclerView;
    @BindView(R.id.drag_view)
    AutoRelativeLayout dragView;
    @BindView(R.id.correct_rate_view)
    AutoLinearLayout wrongNumStatView;
    @BindView(R.id.answer_result)
    TextView answerResult;
    @BindView(R.id.error_correct)
    TextView errorCorrect;
    @BindView(R.id.answer_result_view)
    AutoRelativeLayout answerResultView;
    @BindView(R.id.completion_blank)
    DraweeTextView completionBlank;
    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.completion_editView_group)
    CEditViewGroup completionEditViewGroup;
    @BindView(R.id.m_ll_analyse)
    LinearLayout mLLAnalyse;
    @BindView(R.id.select_fill_blank_option_flow_layout)
    TagFlowLayout optionFlowLayout;
    @BindView(R.id.correct_answer_view)
    AutoLinearLayout correctAnswerView;
    @BindView(R.id.correct_answer)
    TextView correctAnswer;

    @BindView(R.id.hide_keyboard)
    ImageView hideKeyboard;

    @BindView(R.id.keyboard_view)
    AutoFrameLayout keyboardView;
    @BindView(R.id.space_view)
    View spaceView;

    /**
     * Read from the arguments in onCreate. initView dereferences it without a check, so the
     * fragment must be created through newInstance or with a "TopicBean" argument.
     */
    private TopicBean topicBean;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private CorrectRatePresenter correctRatePresenter;

    /**
     * Blank marker handed to BlankTextUtils together with the topic when the question text is
     * built.
     */
    private final String replaceChar = "$##$";
    /**
     * 0 keeps the boxes editable and hides the correct answer. Any other value, including the
     * default -1 when no argument is given, shows the correct answers and disables every box. 3
     * also shows the right or wrong result.
     */
    private int doState = -1;

    /**
     * Keys written here must match the ones onCreate looks up.
     */
    public static DoSelectFillBlankFragment newInstance(TopicBean topicBean, int doState) {
        DoSelectFillBlankFragment doSelectFillBlankFragment = new DoSelectFillBlankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        doSelectFillBlankFragment.setArguments(bundle);
        return doSelectFillBlankFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // containsKey guards leave doState at -1 and topicBean null when an argument is absent.
        if (bundle != null && bundle.containsKey("doState")) {
            doState = bundle.getInt("doState");
        }
        if (bundle != null && bundle.containsKey("TopicBean")) {
            topicBean = bundle.getParcelable("TopicBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_select_fill_blank_layout, container, false);
        ButterKnife.bind(this, view);
        // The view can be recreated while this instance and its fields survive. Resetting the flag
        // and list makes onMeasuerSize build fresh boxes, and keeps old EditTexts from shifting
        // the indexes that editPosition and the option list rely on.
        isEditExist = false;
        etList.clear();

        initView(inflater);
        bindClicks();

        return view;
    }

    private void initView(final LayoutInflater inflater) {
        // A parent id other than -1 marks a sub-question of a reading passage, so the passage pane
        // and drag handle are set up.
        if (topicBean.getPid() != -1) {
            initReadingView();
        }

        userModule = getUserModule();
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
        completionBlank.getPaint().setTextSize(getResources().getDimension(R.dimen.practice_text_size));
        // Built after the paint's text size is set, so BlankTextUtils gets the final paint. The
        // box width of 220 design units is scaled through AutoUtils.
        completionBlankTextUtils = new BlankTextUtils(topicBean, replaceChar, completionBlank.getPaint(), AutoUtils.transformValue(editTextWidth));
        completionBlank.setText(completionBlankTextUtils.transferToSpannableStringBuilder());

        AnalysePresenter analysePresenter = new AnalysePresenter(getActivity(), mLLAnalyse);
        analysePresenter.setData(topicBean, doState == 3);

        // Registering here makes the text view's later size report call onMeasuerSize, which
        // creates the boxes over the blank rects.
        completionBlank.setLisener(this);


        // Each tag shows the option image when it has a non-empty URL, and otherwise its text
        // content.
        topicOptionAdapter = new TagAdapter<TopicOptionBean>() {

            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean topicOptionBean) {
                View itemView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, optionFlowLayout, false);
                TextView textView = itemView.findViewById(R.id.option_text);
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.option_attach);
                textView.setBackgroundResource(R.drawable.keyboard_select_word_bg);
                if (!TextUtils.isEmpty(topicOptionBean.getOptionUrl())) {
                    simpleDraweeView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    ImageLoader.loadImage(simpleDraweeView, topicOptionBean.getOptionUrl());
                } else {
                    simpleDraweeView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(topicOptionBean.getOptionContent());
                }

                return itemView;
            }
        };

        optionFlowLayout.setAdapter(topicOptionAdapter);

        topicOptionAdapter.setStringList(topicBean.getSelectFillBlankoptionList());

        optionFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    TopicOptionBean optionBean = topicBean.getSelectFillBlankoptionList().get(position);
                    topicBean.getOptionList().get(editPosition).setStudentAnswer(optionBean.getOptionContent());
                    etList.get(editPosition).setText(optionBean.getOptionContent());
                    etList.get(editPosition).setSelection(optionBean.getOptionContent().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // In answering mode only the correct-answer panel is hidden. Every review state shows it,
        // and only state 3 reveals the result row.
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // Any option state other than 1 counts as wrong and offers the error-correction
                // link. A correct answer hides both that link and the correct-answer panel.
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

            // Builds the label plus one line per blank, joining its accepted answers with " | ".
            // For example, answers {a, b} for blank 1 and {c} for blank 2 give "第1空：a | b\n第2空：c".
            // The span 0..5 colours exactly the five label characters before the newline.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            spannableStringBuilder.append("正确答案：\n");
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                // Indexes the correct-answer data by option index, so that data needs at least as
                // many entries as the option list.
                String[] answers = topicBean.getFillBlankCorrectBean().getData().get(i).getAnswerText();
                StringBuilder tempStringBuilder = new StringBuilder("");
                for (String ans : answers) {
                    if (TextUtils.isEmpty(tempStringBuilder)) {
                        tempStringBuilder.append(ans);
                    } else {
                        tempStringBuilder.append(" | " + ans);
                    }
                }
                // A blank with no accepted answers adds nothing. A newline precedes every entry
                // except index 0, so a skipped first blank leaves the text starting with a line
                // break.
                if (!TextUtils.isEmpty(tempStringBuilder)) {
                    if (i == 0) {
                        stringBuilder.append("第" + (i + 1) + "空：" + tempStringBuilder);
                    } else {
                        stringBuilder.append("\n第" + (i + 1) + "空：" + tempStringBuilder);
                    }
                }
            }
            spannableStringBuilder.append(stringBuilder);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(spannableStringBuilder);
            // The correct-rate panel appears only when statistics exist for the topic.
            if (null != topicBean.getStatBean()) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // Opens the error-correction screen for this exercise, passing its id under "ExerciseId".
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });

    }

    private DoHomeworkTopicRecyclerAdapter readingAdapter;

    private void initReadingView() {
        readingView.setVisibility(View.VISIBLE);
        dragView.setVisibility(View.VISIBLE);
        // Runs once, on the first layout, because the listener removes itself. topBoard and
        // bottomBoard bound the drag to 200 scaled units from the root's top and bottom.
        // screenWidth becomes the pane width in onDragItem.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rootView.removeOnLayoutChangeListener(this);
                topBoard = AutoUtils.transformValue(200);
                bottomBoard = rootView.getHeight() - AutoUtils.transformValue(200);
                screenWidth = ScreenUtils.getScreenSize(getActivity(), false)[0];
                Log.v("test", "onLayoutChange: topBoard:" + topBoard + ",bottomBoard:" + bottomBoard);
            }
        });
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        readingRecyclerView.setLayoutManager(linearLayoutManager);
        readingAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        readingRecyclerView.setAdapter(readingAdapter);
        readingAdapter.setDataList(topicBean.getReadingAttachList(), topicBean);

        // Touches on the root drive the drag handle logic in onTouch.
        rootView.setOnTouchListener(this);
    }

    private void bindClicks() {
        hideKeyboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * The only id handled is the hide-keyboard button, which hides the custom keyboard area.
     */
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.hide_keyboard:
                hideKeyBoard();
                break;
        }
    }

    /**
     * Hides the spacer together with the keyboard, so the layout gives the space back.
     */
    public void hideKeyBoard() {
        keyboardView.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
    }

    /**
     * Index shared by etList and the option list for the blank that tag taps fill. It stays -1
     * until a box is clicked or focused.
     */
    private int editPosition = -1;

    /**
     * Records which blank is active, and only changes visibility when the keyboard is not already
     * shown.
     */
    public void showKeyBoard(int pos) {
        editPosition = pos;
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }

    }

    private UserModule userModule;

    private BlankTextUtils completionBlankTextUtils;
    private boolean isEditExist = false;
    /**
     * Entries are appended in blank index order by newEditText, so position i lines up with option
     * i.
     */
    public List<EditText> etList = new ArrayList<>();
    private int editTextWidth = 220;

    private TagAdapter<TopicOptionBean> topicOptionAdapter;

    /**
     * Assumes the rect map keys run 0..n-1 and that their count equals the option list size,
     * because the later loops index etList by option index.
     */
    public void addEditBox() {
        Map<Integer, RectF> blankRectMap = completionBlankTextUtils.getBlankRectMap();

        for (int i = 0; i < blankRectMap.keySet().size(); i++) {
            completionEditViewGroup.addView(newEditText(i, blankRectMap.get(i)));
        }
        completionEditViewGroup.requestLayout();
        isEditExist = true;

        // Saved answers are restored before any watcher is attached. That way restoring neither
        // rewrites the beans nor triggers the focus jump to the next box.
        for (int i = 0; i < topicBean.getOptionList().size(); i++) {
            TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            String answer = topicOptionBean.getStudentAnswer();
            if (!TextUtils.isEmpty(answer)) {
                etList.get(i).setText(answer);
            }
        }

        Log.v("test", "对etList遍历，etList.size = " + etList.size());
        for (int i = 0; i < etList.size(); i++) {
            final TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            etList.get(i).addTextChangedListener(new MyTextWatcher(i, topicOptionBean));
            final int position = i;
            // Clicking a box that already has focus gives no focus change, so this listener makes
            // a click still select that blank.
            etList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyBoard(position);
                }
            });
            // Gaining focus suppresses the system keyboard and shows the option keyboard for this
            // blank. Losing focus hides it.
            etList.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        CommonUtils.hideSystemSofeKeyboard(getActivity(), (EditText) v);
                        showKeyBoard(position);
                    } else {
                        hideKeyBoard();
                    }
                }
            });
        }

        // In review mode, answers marked 0 or -1 get the wrong-answer background, and every box is
        // disabled so answers stay fixed.
        if (doState != 0) {
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
                int isRight = topicOptionBean.getIsRight();
                if (isRight == 0 || isRight == -1) {
                    etList.get(i).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                }
                etList.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Builds one box sized to the blank's rect, rounded to whole pixels, and keeps the rect as the
     * view's tag. It also appends to etList, so each call grows the list that the index-based
     * loops depend on.
     */
    public EditText newEditText(int id, RectF rectF) {
        EditText editText = new EditText(getActivity());
        editText.setId(id);
        editText.setSingleLine();
        editText.setGravity(Gravity.CENTER);

        editText.setTextColor(Color.BLACK);
        editText.setLayoutParams(new FrameLayout.LayoutParams(Math.round(rectF.width()), Math.round(rectF.height())));

        editText.setTag(rectF);

        // Teachers get a different box background from every other user type.
        if (userModule.getUserType().equals("teacher")) {
            editText.setBackgroundResource(R.drawable.database_fill_blank_edit_text_bg);
        } else {
            editText.setBackgroundResource(R.drawable.fill_blank_edittext_bg);
        }

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.middle_text_size));
        editText.setPadding(10, 0, 10, 0);

        etList.add(editText);
        Log.v("test", "etList.add(editText)");
        return editText;
    }

    /**
     * Gives the box container the measured size of the question text. isEditExist ensures repeated
     * size reports create the boxes only once per view.
     */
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
     * One watcher per box, holding that box's index and option bean.
     */
    private class MyTextWatcher implements TextWatcher {

        private final TopicOptionBean topicOptionBean;
        private final int pos;

        public MyTextWatcher(int pos, TopicOptionBean topicOptionBean) {
            this.topicOptionBean = topicOptionBean;
            this.pos = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the trimmed text, with CommonUtils.nullToString applied first, as the
            // student's answer.
            topicOptionBean.setStudentAnswer(CommonUtils.nullToString(s.toString()).trim());
            // The last box has no successor. Any other change moves focus to the next box, whose
            // focus listener then updates editPosition, so filling a blank advances to the next
            // one.
            if (etList == null || etList.size() <= pos + 1) {
                return;
            }
            etList.get(pos + 1).requestFocusFromTouch();
        }
    }

    /**
     * Drag state for the reading pane. The boards come from the first layout, and the down and
     * move points are in root-view coordinates.
     */
    private int topBoard = -1;
    private int bottomBoard = -1;
    private int downY = -1;
    private int downX = -1;
    private int moveX = -1;
    private int moveY = -1;
    private boolean touchOnDragView = false;
    private boolean isDrag = false;
    private int screenWidth = -1;

    /**
     * Tests the ACTION_DOWN point, not the current finger position, against the handle's hit rect
     * in its parent's coordinates.
     */
    public boolean touchOnDragView() {
        Rect outRect = new Rect();
        dragView.getHitRect(outRect);
        Log.v("test", "outRect:" + outRect.toString());
        if (outRect.contains(downX, downY)) {
            //如果坐标落在拖动View中，可以拖动
            Log.v("test", "touchOnDragView:true");
            return true;
        }
        Log.v("test", "touchOnDragView:false");
        return false;
    }

    /**
     * Clamps the finger's y between the boards, then sets the pane height to that y minus half the
     * handle height, which keeps the handle centred under the finger. With moveY 900 and a handle
     * 60 high, the pane becomes 870 high. A finger above topBoard 200 gives 170.
     */
    private void onDragItem(int moveX, int moveY) {
        int height = Math.round(dragView.getHeight());
        Log.v("test", "onDragItem height:" + height);
        if (moveY < topBoard) moveY = topBoard;
        if (moveY > bottomBoard) moveY = bottomBoard;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.height = (int) (moveY - height / 2f);
        lp.width = screenWidth;
        lp.topMargin = 0;
        readingView.setLayoutParams(lp);
        readingView.clearFocus();
    }

    /**
     * Returns true for every action so the root keeps receiving the move and up events of a
     * gesture that started on it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchOnDragView = touchOnDragView();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchOnDragView) {
                    moveX = (int) event.getX();
                    moveY = (int) event.getY();
                    // The distance is measured from the down point on each move. Moves staying
                    // within 50 pixels of the start on both axes never resize the pane, even after
                    // dragging has begun.
                    if (Math.abs(moveX - downX) > 50 || Math.abs(moveY - downY) > 50) {
                        isDrag = true;
                        onDragItem(moveX, moveY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Ends the drag on release. A touch on the handle that never passed the threshold
                // keeps touchOnDragView set, but the next ACTION_DOWN recomputes it.
                if (isDrag && touchOnDragView) {//拖动中手指抬起时结束拖动
                    isDrag = false;
                    touchOnDragView = false;
                }
                return true;

        }
        return true;
    }

}
