/*
 * Shows one matching question on a homework screen. It reads the question and a display state from
 * its arguments, lists the question's attachments, hands the match area to a presenter, and fills
 * the answer, verdict, analysis and wrong-count sections for that state. newInstance stores both
 * values in the arguments bundle and onCreate reads them back. onCreateView binds the views before
 * initView uses them, so the view fields are valid only from then on. State 0 hides the correct
 * answer, state 3 also shows a right-or-wrong verdict, and any other state shows the correct
 * answer without a verdict.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.MatchCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.presenter.MatchViewPresenter;
import com.cyrevel.wisdom.zxxy.R;

public class DoMatchFragment extends BaseFragment {

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.match_view)
    View matchView;
    @BindView(R.id.correct_answer)
    TextView correctAnswer;
    @BindView(R.id.answer_result)
    TextView answerResult;
    @BindView(R.id.answer_result_view)
    AutoRelativeLayout answerResultView;

    @BindView(R.id.error_correct)
    TextView errorCorrect;

    @BindView(R.id.correct_answer_view)
    AutoLinearLayout correctAnswerView;
    @BindView(R.id.wrong_num_statistic_view)
    AutoLinearLayout wrongNumStatView;
    @BindView(R.id.lin_analyse)
    LinearLayout mLLAnalyse;

    private MatchViewPresenter matchViewPresenter;
    private TopicBean topicBean;
    /**
     * Stays -1 if the bundle lacks the key, and -1 takes the non-zero branch of initView, so the
     * correct answer is shown.
     */
    private int doState = -1;
    private boolean showStudentAnswer = false;
    private int tipState = -1;

    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private CorrectRatePresenter correctRatePresenter;


    /**
     * The keys "doState" and "TopicBean" must match the ones onCreate reads, and the bean goes in
     * as a Parcelable so the fragment can be rebuilt from its arguments.
     */
    public static DoMatchFragment newInstance(TopicBean topicBean, int doState) {
        DoMatchFragment doMatchFragment = new DoMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        doMatchFragment.setArguments(bundle);
        return doMatchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("doState")) {
                doState = bundle.getInt("doState");
            }
            // If the key is missing, topicBean stays null and initView throws NullPointerException
            // on its first use of it.
            if (bundle.containsKey("TopicBean")) {
                topicBean = bundle.getParcelable("TopicBean");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_do_match_layout, container, false);
        // Binding must run before initView, which reads every bound view field.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(linearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        // The same doState drives this presenter, the analysis block (which is only told whether
        // the state is 3) and the visibility rules below.
        matchViewPresenter = new MatchViewPresenter((BaseActivity) getActivity(), matchView, doState);
        matchViewPresenter.setTopicBean(topicBean);
        if (doState==3){
            showStudentAnswer=true;
        }

        AnalysePresenter analysePresenter = new AnalysePresenter(getActivity(), mLLAnalyse);
        analysePresenter.setData(topicBean, doState == 3);
        matchViewPresenter.setShowStudentAnswer(showStudentAnswer);
        // matchView has no size until it has been laid out. The listener removes itself on its
        // first call, so setMatchViewParams runs once rather than on every later layout pass.
        matchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                matchView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                matchViewPresenter.setMatchViewParams();

            }
        });
        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the verdict row's space in the layout, and only state 3 makes the
            // row visible.
            answerResultView.setVisibility(View.INVISIBLE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // The answer counts as right only when the option state equals exactly 1.0. Any
                // other value shows the wrong-answer text and the error-correction link.
                if (1.0 != topicBean.getOptionState()) {
                    answerResult.setText("回答错误");
                    answerResult.setTextColor(Color.parseColor("#eb6100"));
                    errorCorrect.setVisibility(View.VISIBLE);
                } else {
                    answerResult.setText("回答正确");
                    answerResult.setTextColor(Color.parseColor("#00a0e9"));
                    // A right answer needs no reminder, so the correct-answer block that was just
                    // made visible is hidden again.
                    correctAnswerView.setVisibility(View.GONE);
                    errorCorrect.setVisibility(View.GONE);
                }
            }
            final SpannableStringBuilder tipBuilder = new SpannableStringBuilder("");
            tipBuilder.append("正确答案：\n");
            StringBuilder builder = new StringBuilder("");
            // Adds one line per pair, so source A with target 1 and source B with target 2 give "A
            // → 1\nB → 2". Pairs with a null or empty side are skipped.
            for (int i = 0; i < topicBean.getMatchCorrectBeanList().size(); i++) {
                MatchCorrectBean matchCorrectBean = topicBean.getMatchCorrectBeanList().get(i);
                if (matchCorrectBean.getSource() != null && !TextUtils.isEmpty(matchCorrectBean.getSource()) && matchCorrectBean.getTarget() != null && !TextUtils.isEmpty(matchCorrectBean.getTarget())) {
                    if (i == 0) {
                        builder.append(matchCorrectBean.getSource() + " → " + matchCorrectBean.getTarget());
                    } else {
                        builder.append("\n" + matchCorrectBean.getSource() + " → " + matchCorrectBean.getTarget());
                    }
                }
            }
            tipBuilder.append(builder);
            // Colours characters 0 to 5, the five-character label "正确答案：", and leaves the line
            // break and the pairs uncoloured.
            tipBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(tipBuilder);
            // The wrong-count statistics appear only when the bean carries statistics data, and
            // the presenter is created only in that case.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // The listener is set in every state, but its visibility is only changed in state 3.
        // Clicking passes just the exercise id to the correction screen.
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
