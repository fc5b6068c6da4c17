/*
 * Shows one pinyin fill-in-the-blank question in a fragment, built from a TopicBean and an integer
 * state passed in as arguments. newInstance packs both into a Bundle, onCreate reads them back,
 * and onCreateView inflates the layout, binds the views and runs initView. initView passes the
 * topic to the attachment list, the pinyin view and the analysis presenter. It then uses the state
 * to decide whether the verdict, the per-blank correct answers and the error statistics are shown.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.PinyinFillBlankView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.SingleFBCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

public class DoPinyinFillBlankFragment extends BaseFragment {
    RecyclerView topicRecyclerView;
    PinyinFillBlankView pinyinView;

    TextView correctAnswer;
    AutoLinearLayout correctAnswerView;
    TextView answerResult;
    AutoRelativeLayout answerResultView;
    TextView errorCorrect;

    AutoLinearLayout wrongNumStatView;

    LinearLayout mLLAnalyse;

    private CorrectRatePresenter correctRatePresenter;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;

    /**
     * Stays -1 unless the arguments carry "doState"; initView only compares it with 0 and 3.
     */
    private int doState = -1;
    /**
     * Null until onCreate reads it, and initView dereferences it, so the fragment must be created
     * with a TopicBean argument, for example through newInstance.
     */
    private TopicBean topicBean;

    public static DoPinyinFillBlankFragment newInstance(TopicBean topicBean, int doState) {
        DoPinyinFillBlankFragment fragment = new DoPinyinFillBlankFragment();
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
        if (bundle != null) {
            if (bundle.containsKey("doState")) {
                doState = bundle.getInt("doState");
            }
            if (bundle != null && bundle.containsKey("TopicBean")) {
                topicBean = bundle.getParcelable("TopicBean");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_pinyin_fill_blank_layout, container, false);
        // Binding fills the view fields through the generated binding class, so initView must run
        // after it or those fields are still null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        topicRecyclerView.setLayoutManager(fullyLinearLayoutManager);

        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        pinyinView.setTopicBean(topicBean, doState);

        AnalysePresenter presenter = new AnalysePresenter(getActivity(), mLLAnalyse);
        // The analysis block receives true only when doState is 3.
        presenter.setData(topicBean, doState == 3);

        // State 0 hides the answer panel entirely. Any other state shows it, and only state 3
        // reveals the verdict row, which otherwise stays INVISIBLE and so still takes up its
        // space.
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // An option state of 1 counts as correct and any other value is shown as wrong,
                // with the error-correction link visible. A correct answer also hides the
                // correct-answer panel, although the text below is still built.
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
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
            stringBuilder.append("正确答案：\n");
            StringBuilder builder = new StringBuilder("");
            // Builds one line per blank by walking the indices of the option list and reading the
            // correct-answer entry at the same index, so the correct-answer data must have at
            // least as many entries as there are options.
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                SingleFBCorrectBean correctBean = topicBean.getFillBlankCorrectBean().getData().get(i);

                StringBuilder blankAnswers = new StringBuilder("");
                String[] strings = correctBean.getAnswerContent();
                // Joins the alternatives for one blank with " | ", so ["a","b"] becomes "a | b".
                // The first piece goes in without a separator because the builder is still empty.
                for (String s : strings) {
                    if (TextUtils.isEmpty(blankAnswers)) {
                        blankAnswers.append(s);
                    } else {
                        blankAnswers.append(" | " + s);
                    }
                }
                // A blank with no alternatives produces no line, and lines after the first start
                // with a newline, giving for example "第1空：a | b\n第2空：c".
                if (!TextUtils.isEmpty(blankAnswers)) {
                    if (i == 0) {
                        builder.append("第" + (i + 1) + "空：" + blankAnswers);
                    } else {
                        builder.append("\n第" + (i + 1) + "空：" + blankAnswers);
                    }
                }
            }
            stringBuilder.append(builder);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#44ACF0"));
            // Colours only the first five characters, which are the header text before its
            // newline; the answer lines keep the default colour.
            stringBuilder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(stringBuilder);

            //是否错号统计
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // Opens the error-correction screen with the topic's exercise id. The listener is attached
        // in every state, while this code sets the link's visibility only in state 3.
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
