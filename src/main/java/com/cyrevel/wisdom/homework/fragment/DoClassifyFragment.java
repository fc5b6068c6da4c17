/*
 * Shows one classification question in a fragment: its body as a list, an interactive classify
 * area run by a presenter, and, depending on a mode number, a built-up correct-answer text, a
 * right/wrong label and error statistics. newInstance packs the question and the mode into
 * arguments, and onCreate reads them back. onCreateView then binds the views and runs initView,
 * which needs both values set. The error-correct link opens a separate screen keyed by the
 * question's exercise id.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.DraweeSpan;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassifyCorrectBean;
import com.cyrevel.wisdom.bean.SingleClassifyCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicClassBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.presenter.ClassifyViewPresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

public class DoClassifyFragment extends BaseFragment {


    /**
     * Mode read from the arguments. It stays -1 when none is given, and initView treats that like
     * any nonzero mode other than 3: the correct answer shows, the result label does not.
     */
    private int doState = -1;

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.classify_view)
    View classifyView;
    @BindView(R.id.parent_scrollview)
    ScrollView parentScrollView;

    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private ClassifyViewPresenter classifyViewPresenter;
    private TopicBean topicBean;
    @BindView(R.id.correct_answer)
    DraweeTextView correctAnswer;
    @BindView(R.id.correct_answer_view)
    AutoLinearLayout correctAnswerView;
    @BindView(R.id.answer_result)
    TextView answerResult;
    @BindView(R.id.wrong_num_statistic_view)
    AutoLinearLayout wrongNumStatView;
    private CorrectRatePresenter correctRatePresenter;
    @BindView(R.id.answer_result_view)
    AutoRelativeLayout answerResultView;
    @BindView(R.id.error_correct)
    TextView errorCorrect;

    public DoClassifyFragment() {

    }

    /**
     * The question must go in here because onCreate restores it only from these arguments. The
     * keys "doState" and "TopicBean" must match the ones read there.
     */
    public static DoClassifyFragment newInstance(TopicBean topicBean, int doState) {
        DoClassifyFragment fragment = new DoClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each key is checked on its own, so a missing mode keeps the -1 default. A missing
        // question leaves topicBean null, yet initView calls methods on it, so callers must go
        // through newInstance.
        if (null != bundle && bundle.containsKey("doState")) {
            doState = bundle.getInt("doState");
        }

        if (null != bundle && bundle.containsKey("TopicBean")) {
            topicBean = bundle.getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_classify_layout, container, false);
        // Binding must come before initView, since the annotated fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(linearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        // The adapter gets the attachment list and also the whole question.
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        // The presenter gets the same mode, so the classify area follows doState as well. Its
        // scroll view and question are set straight after construction.
        classifyViewPresenter = new ClassifyViewPresenter((BaseActivity) getActivity(), classifyView, doState);
        classifyViewPresenter.setParentScrollView(parentScrollView);

        classifyViewPresenter.setTopicBean(topicBean);
        // Mode 0 hides the correct answer and skips all the answer building below. Every other
        // mode hides the result label and shows the answer; mode 3 then shows the result label
        // again.
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);

                // Only an optionState of exactly 1 counts as correct: the label turns blue and
                // both the answer box and the error-correct link are hidden. Any other value, 0
                // included, marks it wrong in orange and shows the link.
                if (1d != topicBean.getOptionState()) {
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

            // Builds text such as "正确答案：", then "\n解题方法1：", then "\n    ClassName：" followed by
            // options separated by spaces, one block per correct method and one line per class
            // group.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            spannableStringBuilder.append("正确答案：");

            // For each group, the loops find the class in classList by classId and each option id
            // in optionList. Ids with no match add nothing, and an id that matches several entries
            // is appended once per match.
            for (int i = 0; i < topicBean.getClassifyCorrectBeanList().size(); i++) {
                ClassifyCorrectBean classifyCorrectBean = topicBean.getClassifyCorrectBeanList().get(i);
                spannableStringBuilder.append("\n解题方法" + (i + 1) + "：");
                for (int j = 0; j < classifyCorrectBean.getAnswerContent().size(); j++) {
                    SingleClassifyCorrectBean singleClassifyCorrectBean = classifyCorrectBean.getAnswerContent().get(j);
                    for (TopicClassBean topicClassBean : topicBean.getClassList()) {
                        if (topicClassBean.getClassId().equals(singleClassifyCorrectBean.getClassId())) {
                            if (topicClassBean.getClassName() != null && !TextUtils.isEmpty(topicClassBean.getClassName())) {
                                spannableStringBuilder.append("\n    " + topicClassBean.getClassName() + "：");
                            } else {
                                // With no class name, the label uses the group's 1-based position
                                // within this method, so the second group becomes "第2类", not its
                                // index in classList.
                                spannableStringBuilder.append("\n    " + "第" + (j + 1) + "类" + "：");
                            }

                            for (String answerId : singleClassifyCorrectBean.getOptionId()) {
                                for (TopicOptionBean topicOptionBean : topicBean.getOptionList()) {
                                    if (answerId.equals(topicOptionBean.getOptionId())) {
                                        // A non-empty optionType means the option is drawn as an
                                        // image. A four-character placeholder is appended and
                                        // covered by a DraweeSpan that loads optionUrl, and the
                                        // trailing space stays outside the span.
                                        if (!TextUtils.isEmpty(topicOptionBean.getOptionType())) {
                                            // placeholder text replaced by the option image
                                            int start = spannableStringBuilder.length();
                                            spannableStringBuilder.append("$##$" + " ");
                                            DraweeSpan.Builder builder = new DraweeSpan.Builder(topicOptionBean.getOptionUrl());
                                            spannableStringBuilder.setSpan(builder.build(), start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            spannableStringBuilder.append(topicOptionBean.getOptionContent() + " ");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // "正确答案：" is five characters, so the range 0 to 5 colours only that prefix. The
            // builder always starts with it, so the range exists even when no methods are listed.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(spannableStringBuilder);
            // Statistics show only when the question carries a stat bean, which a new
            // CorrectRatePresenter then renders into wrongNumStatView.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // Registered in every mode, it passes only the exercise id to the correction screen.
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
}
