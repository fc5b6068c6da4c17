/*
 * Shows a sorting question in which the student drags options into order, and, outside state 0,
 * the correct order together with the result. newInstance packs the topic and a state code into
 * arguments, onCreate unpacks them, and onCreateView binds the views and runs initView, which
 * fills the topic list, the draggable option grid, the analysis panel and the answer area. The
 * answer text is assembled in a SpannableStringBuilder in which each "$##$" placeholder can carry
 * an image span: option images are attached first, then content images are attached to
 * placeholders that are still free. The state code decides which of the answer views are visible.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.lornevik.utils.TxtUtils;
import com.lornevik.widget.recycler.RecyclerDragHandler;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.ObjectiveErrorCorrectActivity;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.DraweeSpan;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.adapter.DoSortGridAdapter;
import com.cyrevel.wisdom.adapter.DoSortGridAdapter2;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.MatchCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.presenter.AnalysePresenter;
import com.cyrevel.wisdom.presenter.CorrectRatePresenter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class DoSortFragment extends BaseFragment {
    /**
     * These nine view fields are assigned by the matching view binding during onCreateView and are
     * null before then.
     */
    RecyclerView topicRecyclerView;
    RecyclerView dragGridView;
    DraweeTextView correctAnswer;
    AutoLinearLayout correctAnswerView;
    TextView answerResult;
    AutoRelativeLayout answerResultView;
    TextView errorCorrect;
    AutoLinearLayout wrongNumStatView;
    LinearLayout mLLAnalyse;

    /**
     * Remains -1 if the arguments lack "doState". initView compares it only with 0, which hides
     * the correct answer, and with 3, which also shows the result and enables the flag passed to
     * AnalysePresenter.
     */
    private int doState = -1;
    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    private DoSortGridAdapter doSortGridAdapter;
    /**
     * Needed by initView. If the fragment was not created through newInstance or with the same
     * argument key, this is null and initView fails on its first use.
     */
    private TopicBean topicBean;
    private CorrectRatePresenter correctRatePresenter;

    /**
     * The keys written here must match the ones onCreate reads back; the topic travels as a
     * Parcelable, so TopicBean must implement Parcelable.
     */
    public static DoSortFragment newInstance(TopicBean topicBean, int homeworkState) {
        DoSortFragment doSortFragment = new DoSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", homeworkState);
        bundle.putParcelable("TopicBean", topicBean);
        doSortFragment.setArguments(bundle);
        return doSortFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("doState")) {
            this.doState = bundle.getInt("doState");
        }
        if (bundle != null && bundle.containsKey("TopicBean")) {
            this.topicBean = bundle.getParcelable("TopicBean");
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_sort_layout, container, false);
        // Binding must come before initView, because initView immediately dereferences the bound
        // views.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);
        // The adapter receives both the attachment list and the whole topic.
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

        doSortGridAdapter = new DoSortGridAdapter(getActivity());
        // Builds the draggable option list from the topic's options; the doSortGridAdapter created
        // on the line above is not the adapter this call installs.
        showDragGridList(topicBean.getOptionList());
        new AnalysePresenter(getActivity(), mLLAnalyse).setData(topicBean, doState == 3);

        if (doState == 0) {
            correctAnswerView.setVisibility(View.GONE);
        } else {
            // In any non-zero state the result row starts hidden and the correct answer is shown;
            // only state 3 turns the result back on below.
            answerResultView.setVisibility(View.GONE);
            correctAnswerView.setVisibility(View.VISIBLE);
            if (doState == 3) {
                answerResultView.setVisibility(View.VISIBLE);
                // The option state is compared exactly with 1.0. Any other value, including
                // partial credit, counts as wrong and reveals the error-correction link.
                if (1.0 != topicBean.getOptionState()) {
                    answerResult.setText("回答错误");
                    answerResult.setTextColor(Color.parseColor("#eb6100"));
                    errorCorrect.setVisibility(View.VISIBLE);
                } else {
                    answerResult.setText("回答正确");
                    answerResult.setTextColor(Color.parseColor("#00a0e9"));
                    // A correct answer hides the correct-answer block even though the text is
                    // still built below.
                    correctAnswerView.setVisibility(View.GONE);
                    errorCorrect.setVisibility(View.GONE);
                }
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            spannableStringBuilder.append("正确答案：\n");
            // Equals the length of the header "正确答案：\n" (five characters plus a newline), so index
            // always marks where the next appended text starts.
            int index = 6;
            // For each correct-answer entry, in list order, the option whose id equals the entry's
            // target is appended. Options without a match contribute nothing, and more than one
            // match appends each of them.
            for (MatchCorrectBean correctBean : topicBean.getDragCorrectAnswerList()) {
                for (TopicOptionBean topicOptionBean : topicBean.getOptionList()) {
                    if (topicOptionBean.getOptionId().equals(correctBean.getTarget())) {
                        // Only the first entry is written without the ", " separator.
                        if (topicBean.getDragCorrectAnswerList().indexOf(correctBean) == 0) {
                            // An option with a non-empty type becomes a four-character
                            // placeholder. Only the "image" type gets a span here; other types
                            // leave the placeholder free for the content pass below.
                            if (!TextUtils.isEmpty(topicOptionBean.getOptionType())) {
                                spannableStringBuilder.append("$##$");

                                if (topicOptionBean.getOptionType().equals("image")) {
                                    String imageUrl = topicOptionBean.getOptionUrl();
                                    DraweeSpan draweeSpan = new DraweeSpan.Builder(imageUrl).build();
                                    spannableStringBuilder.setSpan(draweeSpan, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                index += 4;
                            } else {
                                spannableStringBuilder.append(topicOptionBean.getOptionContent());
                                index += topicOptionBean.getOptionContent().length();
                            }
                        } else {
                            if (!TextUtils.isEmpty(topicOptionBean.getOptionType())) {
                                // Later entries append six characters, the separator plus the
                                // placeholder. Example: after the header (index 6) and a first
                                // text option "cat" (index 9), an image option spans 9 to 15 and
                                // index becomes 15.
                                spannableStringBuilder.append(", $##$");

                                if (topicOptionBean.getOptionType().equals("image")) {
                                    String imageUrl = topicOptionBean.getOptionUrl();
                                    DraweeSpan draweeSpan = new DraweeSpan.Builder(imageUrl).build();
                                    spannableStringBuilder.setSpan(draweeSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                index += 6;
                            } else {
                                spannableStringBuilder.append(", " + topicOptionBean.getOptionContent());
                                index += (", " + topicOptionBean.getOptionContent()).length();
                            }
                        }

                    }
                }
            }

            // Every placeholder is matched in order with the next content entry while entries
            // remain; placeholders already showing an option image keep it.
            if (topicBean.getContentList() != null && topicBean.getContentList().size() != 0) {
                int i = 0;
                int j = 0;
                // The scan stops when either the content entries or the placeholders run out, so
                // surplus entries on either side are ignored.
                while (j < topicBean.getContentList().size() && spannableStringBuilder.toString().indexOf("$##$", i) != -1) {
                    i = spannableStringBuilder.toString().indexOf("$##$", i);
                    // getSpans over the placeholder's four characters detects an image already
                    // attached by the option pass.
                    if (spannableStringBuilder.getSpans(i, i + 4, DraweeSpan.class).length == 0
                            && topicBean.getContentList().get(j).getType().equals("image")) {
                        String imageUrl = topicBean.getContentList().get(j).getUrl();
                        DraweeSpan draweeSpan = new DraweeSpan.Builder(imageUrl).build();
                        spannableStringBuilder.setSpan(draweeSpan, i, i + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // j advances even when no span is set, for example for a non-image entry, so
                    // entries and placeholders stay paired by position. Stepping i past the
                    // placeholder keeps the next indexOf from finding the same one again.
                    i += 4;
                    j++;
                }
            }

            // Colours only the first five characters, the label without the newline.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            correctAnswer.setText(spannableStringBuilder);
            // The correct-rate panel is shown and filled only when the topic carries statistics;
            // otherwise it is hidden.
            if (topicBean.getStatBean() != null) {
                wrongNumStatView.setVisibility(View.VISIBLE);
                correctRatePresenter = new CorrectRatePresenter(wrongNumStatView);
                correctRatePresenter.setTopicBean(topicBean);//显示正确率
            } else {
                wrongNumStatView.setVisibility(View.GONE);
            }
        }

        // The listener is attached in every state, but the link is visible only where the code
        // above made it visible. It sends the topic's exercise id under "ExerciseId".
        errorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ExerciseId", topicBean.getExerciseId());
                openActivity(ObjectiveErrorCorrectActivity.class, bundle);
            }
        });
    }

    public void showDragGridList(List<TopicOptionBean> topicOptionBeanList) {
        // Index 0 of the returned size is used as the screen width.
        int width = ScreenUtils.getScreenSize(getActivity(), false)[0];
        int maxWidth = AutoUtils.transformValue(250);
        // With && binding tighter than ||, the list widens when any option without an image has
        // more than 8 characters of Chinese text or more than 16 of English text. Once widened, it
        // stays widened for the rest of the loop.
        for (int i = 0; i < topicOptionBeanList.size(); i++) {
            TopicOptionBean topicOptionBean = topicOptionBeanList.get(i);
            String content = topicOptionBean.getOptionContent();
            String imgUrl = topicOptionBean.getOptionUrl();

            if (TextUtils.isEmpty(imgUrl)) {
                if (TxtUtils.isChineseByBlock(content) && content.length() > 8 || TxtUtils.isEnglishBlock(content) && content.length() > 16) {
                    maxWidth = width - AutoUtils.transformValue(80);
                }
            }
        }

        // The column count is the whole number of item widths that fit on the screen. For example,
        // a 1080-pixel width with a 250-pixel item gives 4 columns. A widened item, the screen
        // width minus a margin, gives 1, which selects a plain vertical list.
        int spanCount = width / maxWidth;
        RecyclerView.LayoutManager layoutManager;
        if (spanCount == 1) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
        }
        dragGridView.setLayoutManager(layoutManager);
        dragGridView.setAdapter(new DoSortGridAdapter2(getActivity(), topicOptionBeanList));
        // The handler receives the view, the same option list that was given to the adapter, and
        // the adapter already installed on the line above, and it is initialised only after that
        // adapter is in place.
        RecyclerDragHandler recyclerDragHandler = new RecyclerDragHandler(dragGridView, topicOptionBeanList, dragGridView.getAdapter());
        recyclerDragHandler.init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
