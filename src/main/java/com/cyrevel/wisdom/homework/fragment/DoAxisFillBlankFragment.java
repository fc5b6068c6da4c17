/*
 * Shows a fill-in-the-blank question drawn on an image. The picture is scaled to the screen width,
 * and one EditText is laid over it for each blank position, so answers are typed straight onto the
 * picture. newInstance packs the question and a doState flag into the arguments, and onCreate
 * reads them back. onCreateView then binds the views and runs initView, which fills the topic
 * list, builds the blanks and, when doState is not 0, shows the correct answers and locks the
 * inputs. Typed text is written straight into the question's option beans, and number-type
 * questions use an in-layout keyboard whose key presses arrive in keyboardCircleClick.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AxisBlankPositionBean;
import com.cyrevel.wisdom.bean.AxisFBImageBean;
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

public class DoAxisFillBlankFragment extends BaseFragment implements ArithMeticKeyboardPresenter.KeyboardCircleListener {


    SimpleDraweeView topicImage;
    RecyclerView topicRecyclerView;
    AutoFrameLayout container;
    TextView correctAnswer;
    AutoLinearLayout correctAnswerView;
    TextView answerResult;
    AutoRelativeLayout answerResultView;
    TextView errorCorrect;
    AutoLinearLayout wrongNumStatView;
    LinearLayout mLLAnalyse;
    View mViewHideKeyBoard;
    AutoFrameLayout mathsKeyboardView;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private TopicBean topicBean;
    /**
     * Stays -1 when the argument is missing, and since -1 is not 0 the fragment then takes the
     * non-editable branch in initView.
     */
    private int doState = -1;
    private AxisFBImageBean imageBean;
    /**
     * Holds one EditText per blank, in the same order as positionList; index i is paired with
     * option i when answers are restored, saved and marked.
     */
    public List<EditText> etList = new ArrayList<>();
    private List<AxisBlankPositionBean> positionList = new ArrayList<>();
    private UserModule userModule;
    private ArithMeticKeyboardPresenter arithMeticKeyboardPresenter;//数学键盘控制器
    private CorrectRatePresenter correctRatePresenter;//错题率模块
    /**
     * Set by showJudgementKeyBoard each time a blank is tapped or focused, so keyboard presses
     * edit the blank the user last touched.
     */
    private EditText currentET;//当前占坑EditText

    public DoAxisFillBlankFragment() {
    }

    /**
     * The bundle keys "doState" and "TopicBean" must match the keys onCreate checks, or the values
     * are silently ignored.
     */
    public static DoAxisFillBlankFragment newInstance(TopicBean topicBean, int doState) {
        DoAxisFillBlankFragment fragment = new DoAxisFillBlankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("doState")) {
            doState = getArguments().getInt("doState");
        }
        if (getArguments() != null && getArguments().containsKey("TopicBean")) {
            topicBean = getArguments().getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_axis_fill_blank_layout, container, false);
        // Binding has to happen before initView, because initView reads every bound view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        userModule = getUserModule();
        //数学键盘控制器
        arithMeticKeyboardPresenter = new ArithMeticKeyboardPresenter(mathsKeyboardView, this);
        FullyLinearLayoutManager topicLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        topicLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(topicLinearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);
        initTopicImage();
        //解析模块
        new AnalysePresenter(getActivity(), mLLAnalyse).setData(topicBean, doState == 3);
        // doState 0 hides the correct answers; any other value shows them, and 3 also shows the
        // right/wrong verdict.
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // Only an option state of exactly 1.0 counts as correct, which hides the answer
                // panel and the correction link; anything else shows the verdict in orange with
                // the link visible.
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
            // Produces text such as "正确答案：\n第1空：3 | -3\n第2空：0.5" when blank 1 accepts 3 or -3 and
            // blank 2 accepts 0.5. A blank with no accepted answers is left out, and a newline
            // goes before each blank after index 0 only.
            SpannableStringBuilder correctAnswerText = new SpannableStringBuilder("");
            correctAnswerText.append("正确答案：\n");
            StringBuilder correctBuilder = new StringBuilder("");
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                SingleFBCorrectBean singleFBCorrectBean = topicBean.getFillBlankCorrectBean().getData().get(i);
                String[] data = singleFBCorrectBean.getAnswerContent();
                StringBuilder builder = new StringBuilder("");
                for (String answer : data) {
                    if (TextUtils.isEmpty(builder)) {
                        builder.append(answer);
                    } else {
                        builder.append(" | " + answer);
                    }
                }
                if (!TextUtils.isEmpty(builder)) {
                    if (i == 0) {
                        correctBuilder.append("第" + (i + 1) + "空：" + builder);
                    } else {
                        correctBuilder.append("\n第" + (i + 1) + "空：" + builder);
                    }
                }
            }
            correctAnswerText.append(correctBuilder);
            // Characters 0 to 5 cover just the five-character label before the newline, so only
            // the label is coloured blue.
            correctAnswerText.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(correctAnswerText);
            // The wrong-count statistics panel appears only when the question carries a stat bean.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });

        // Tapping this overlay only hides the custom keyboard; the focused blank keeps its focus.
        mViewHideKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mathsKeyboardView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Sizes the image to the screen, lays an EditText over each blank position, restores saved
     * answers, attaches the watchers that save new answers, and locks the blanks outside doState
     * 0.
     */
    private void initTopicImage() {
        imageBean = topicBean.getAxisFBBean().getImage();
        positionList = topicBean.getAxisFBBean().getData();
        etList.clear();
        String keyboardType = topicBean.getKeyboardType();
        //动态布局大小
        int screenW = CommonUtils.getDisplayMetricsWidth(getActivity()) - CommonUtils.dip2px(getActivity(), 10) * 2;
        int screenH = (int) (screenW * imageBean.getH() / imageBean.getW());
        ViewGroup.LayoutParams layoutParams = topicImage.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenH;
        topicImage.setLayoutParams(layoutParams);
        ImageLoader.loadImage(topicImage, imageBean.getUrl());
        // Positions are fractions of the displayed image. With the 1020×765 image above, x=0.1,
        // y=0.2, w=0.25, h=0.1 give leftMargin 102, topMargin 153, width 255 and height 76, since
        // the cast truncates 76.5.
        for (int i = 0; i < positionList.size(); i++) {
            final AxisBlankPositionBean positionBean = positionList.get(i);
            final int index = i;
            final EditText et = new EditText(getActivity());
            FrameLayout.LayoutParams positionParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            positionParam.width = (int) (screenW * positionBean.getW());
            positionParam.height = (int) (screenH * positionBean.getH());
            positionParam.leftMargin = (int) (screenW * positionBean.getX());
            positionParam.topMargin = (int) (screenH * positionBean.getY());
            et.setLayoutParams(positionParam);
            // Teacher accounts get a different blank background from all other user types.
            if (userModule.getUserType().equals("teacher")) {
                et.setBackgroundResource(R.drawable.database_fill_blank_edit_text_bg);
            } else {
                et.setBackgroundResource(R.drawable.fill_blank_edittext_bg);
            }
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.middle_text_size));
            et.setPadding(10, 0, 10, 0);
            et.setTextColor(Color.parseColor("#000000"));
            et.setGravity(Gravity.CENTER);
            // For the "number" keyboard type, both a click and gaining focus open the custom
            // keyboard for this blank, and losing focus hides it.
            if (TextUtils.equals(keyboardType, "number")) {
                et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJudgementKeyBoard(index, et);
                    }
                });
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // The system soft keyboard is hidden so that it does not cover or
                            // compete with the custom keyboard.
                            CommonUtils.hideSystemSofeKeyboard(getActivity(), et);
                            showJudgementKeyBoard(index, et);
                        } else {
                            hideJudgementKeyBoard();
                        }
                    }
                });

            } else {
                // Every keyboard type other than "number" uses the system keyboard with plain text
                // input.
                et.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            container.addView(et);
            etList.add(et);
        }

        // Saved answers are restored before any watcher is attached, so these setText calls do not
        // write back into the options. Each option index needs a matching blank in etList.
        for (int i = 0; i < topicBean.getOptionList().size(); i++) {
            TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            String answerContent = topicOptionBean.getStudentAnswer();
            if (!TextUtils.isEmpty(answerContent)) {
                etList.get(i).setText(answerContent);
            }
        }

        // Each watcher stores the trimmed text in the option at the same index, so option i always
        // reflects what is in blank i.
        for (int i = 0; i < etList.size(); i++) {
            final TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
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
        }


        // Outside doState 0, every blank is disabled, and a blank whose option isRight is 0 or -1
        // gets the wrong-answer background.
        if (doState != 0) {
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                int isRight = topicBean.getOptionList().get(i).getIsRight();
                if (isRight == 0 || isRight == -1) {
                    etList.get(i).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                }
                etList.get(i).setEnabled(false);
            }
        }
    }

    private void showJudgementKeyBoard(int position, EditText editText) {
        currentET = editText;
        // The visibility check leaves an already open keyboard as it is; only currentET changes
        // when the user moves between blanks.
        if (mathsKeyboardView.getVisibility() != View.VISIBLE) {
            mathsKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideJudgementKeyBoard() {
        mathsKeyboardView.setVisibility(View.GONE);
    }

    /**
     * Edits currentET at its cursor, then rewrites the whole text and moves the cursor. For
     * example, with "12" and the cursor at 1, the key "5" gives "152" with the cursor at 2.
     * Pressing "删除" then gives "12" with the cursor back at 1.
     */
    @Override
    public void keyboardCircleClick(String s) {
        String currentText = currentET.getText().toString();
        int index = currentET.getSelectionStart();
        if (s.equals("删除")) {
            if (!TextUtils.isEmpty(currentText)) {
                // Delete with the cursor at the start removes nothing and returns early. On empty
                // text the branch is skipped, and the empty text is set again with the cursor at
                // 0.
                if (index == 0) {
                    return;
                }
                currentText = currentText.substring(0, index - 1) + currentText.substring(index);
                index--;
            }
        } else {
            currentText = currentText.substring(0, index) + s + currentText.substring(index);
            index += s.length();
        }

        currentET.setText(currentText);
        currentET.setSelection(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
