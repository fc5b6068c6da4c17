/*
 * Shows a student's homework results as a grid split into sections. Each TopicModelBean adds a
 * title row followed by its topics, all flattened into one range of adapter positions.
 * getItemCount sums the count of each section. getItem, getItemViewType, getCategoryNumber and
 * getCategoryPosition each walk dataList with a running offset to map a flat position back to a
 * section and an index within it. Title rows show the section name with its average;
 * oral-evaluation topics show a score ring; other topics show a right, half-right or wrong mark.
 * Taps on a topic report its section index and zero-based topic index through the listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class CheckStuObjectiveHKRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * View type codes. getItemViewType returns -1 for positions outside the data, and -1 matches
     * none of these.
     */
    private final int Type_Objective = 0;
    private final int Type_Evaluation = 1;
    private final int Type_Title = 3;
    /**
     * Sections in display order. setData replaces the list wholesale and may set it to null, which
     * every lookup method treats as no data.
     */
    private List<TopicModelBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private CheckStuObjectiveStateAdapterListener listener;

    public CheckStuObjectiveHKRecyclerAdapter(Context context, CheckStuObjectiveStateAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws everything, so later edits to that
     * list show only after another notify call.
     */
    public void setData(List<TopicModelBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Type_Objective:
                view = inflater.inflate(R.layout.adapter_topic_right_or_wrong_grid_item, parent, false);
                break;
            case Type_Evaluation:
                view = inflater.inflate(R.layout.adapter_task_statistic_grid_item, parent, false);
                break;
            case Type_Title:
                view = inflater.inflate(R.layout.adapter_cm_title_item, parent, false);
                break;
        }

        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case Type_Objective:
                TopicBean topicBeanOb = (TopicBean) getItem(position);
                // A pid of -1 shows just the topic position, e.g. 3. Otherwise the position and
                // sub-position are joined, e.g. 3.2.
                if (topicBeanOb.getPid() == -1) {
                    holder.getTextView(R.id.topic_number).setText(topicBeanOb.getTopicPos() + "");
                } else {
                    holder.getTextView(R.id.topic_number).setText(topicBeanOb.getTopicPos() + "." + topicBeanOb.getSubPos());
                }
                //判断学生答案是否对

                if (topicBeanOb.getStudentAnswer() != null && topicBeanOb.getStudentAnswer().getCorrectRate() != 0) {
                    // Reached only when an answer exists with a non-zero correct rate. A rate of
                    // exactly 1 shows the right mark and any other non-zero rate shows the
                    // half-right mark. A missing answer or a rate of 0 falls to the wrong mark
                    // below.
                    if (topicBeanOb.getStudentAnswer().getCorrectRate() == 1) {
                        holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_right_sign);
                    } else {
                        holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_half_right_sign);
                    }
                } else {
                    holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_wrong_sign);
                }

                holder.getImageView(R.id.topic_right_or_wrong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // getCategoryPosition counts the section title as index 0, so
                            // subtracting 1 makes the first topic 0. With sections of 3 and 4
                            // items, position 5 gives category 1 and number 1.
                            listener.onStudentTopicClick(getCategoryNumber(position), getCategoryPosition(position) - 1);
                        }
                    }
                });
                break;
            case Type_Evaluation:

                TopicBean topicBeanEv = (TopicBean) getItem(position);
                int evalScore = topicBeanEv.getEvalScore();//评分
                // Only a user type of exactly "student" gets the star layout. Every other user
                // type takes the second branch, where the score is printed in the ring.
                if (TextUtils.equals("student", WisDomApplication.getInstance().getUserModule().getUserType())) {
                    //学生展示星星
                    holder.getView(R.id.lin_star).setVisibility(View.VISIBLE);
                    holder.getView(R.id.lin_star).setVisibility(View.VISIBLE);
                    // The ring's own score text is made transparent, so the student reads the star
                    // count instead.
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.TRANSPARENT);
                    holder.getImageView(R.id.star_image);
                    // Shows the index within the section, where the title is 0, so the first topic
                    // reads 1.
                    holder.getTextView(R.id.topic_number).setText("" + getCategoryPosition(position));
                    TextView tv = holder.getTextView(R.id.star_num);
                    tv.setText("x" + DataTransUtils.getStar(evalScore));
                    // Negative scores are clamped to 0 only in this branch. The clamp runs after
                    // the star count was already built from the raw score, and the clamped value
                    // also feeds setProgress below.
                    if (evalScore < 0) {
                        evalScore = 0;
                    }
                    // Color bands: 0-59 orange, 60-99 green, exactly 100 blue, and anything above
                    // 100 grey.
                    if (evalScore < 60 && evalScore >= 0) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#FD7E4A"));
                        tv.setTextColor(Color.parseColor("#FD7E4A"));
                    } else if (evalScore <= 99 && evalScore >= 60) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#6BD52A"));
                        tv.setTextColor(Color.parseColor("#6BD52A"));
                    } else if (evalScore == 100) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#44ACF0"));
                        tv.setTextColor(Color.parseColor("#44ACF0"));
                    } else {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#B1B1B1"));
                        tv.setTextColor(Color.parseColor("#B1B1B1"));
                    }

                } else {
                    holder.getView(R.id.lin_star).setVisibility(View.GONE);

                    // Same bands as for students, but without clamping: a negative score lands in
                    // the grey else branch and reaches setProgress unchanged.
                    if (evalScore < 60 && evalScore >= 0) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#F95924"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#FD7E4A"));
                    } else if (evalScore <= 99 && evalScore >= 60) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#6BD52A"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#6BD52A"));
                    } else if (evalScore == 100) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#44ACF0"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#44ACF0"));
                    } else {
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#D4D4D4"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#B1B1B1"));
                    }
                }
                holder.getCircleProgressBar(R.id.topic_correct_progress).setSymbol("分");
                holder.getCircleProgressBar(R.id.topic_correct_progress).setProgress(evalScore);
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onStudentTopicClick(getCategoryNumber(position), getCategoryPosition(position) - 1);
                        }
                    }
                });
                break;
            case Type_Title:
                // The object at a section's first slot is cast to TopicModelBean, so a section's
                // item at local index 0 has to be the section bean itself.
                TopicModelBean topicModelBean = (TopicModelBean) getItem(position);
                //正确率
                int correctRate = (int) (topicModelBean.getCorrectRate() * 100);
                // The rate is a fraction scaled by 100 and truncated, e.g. 0.856 becomes 85. The
                // name gets a trailing space before any suffix is appended.
                SpannableStringBuilder sb = new SpannableStringBuilder(topicModelBean.getModelName() + " ");
                // The oral-evaluation section shows an average score, and only to teachers. For
                // any other user its title is just the name.
                if (topicModelBean.getModelName().equals("口语评测")) {  //口语评测额外处理
                    if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
                        //老师端
                        sb.append(" (平均得分:" + correctRate + "分)");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F87860"));
                        // Colors the number and its unit. The start backs up over the unit, the
                        // closing parenthesis and the digits, and the end stops before the
                        // parenthesis, so for 85 the span covers "85分".
                        sb.setSpan(colorSpan, sb.length() - 2 - (correctRate + "").length(), sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    sb.append(" (平均正确率:" + correctRate + "%)");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F87860"));
                    // Same arithmetic as above. For a rate of 85 the suffix ends in "85%)" and the
                    // span covers "85%".
                    sb.setSpan(colorSpan, sb.length() - 2 - (correctRate + "").length(), sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                // Shrinks to 80% size everything from index 5 to the end, including the average
                // suffix when one was added.
                sb.setSpan(sizeSpan, 5, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.getTextView(R.id.title_name).setText(sb);
                break;
        }

    }

    //口语评测总得分/口语评测条数
    public int getEvalAverageScore(TopicModelBean topicModelBean) {
        // Integer mean of the item scores. A null or empty item list returns 0 before any
        // division, and the division truncates, e.g. 80, 75 and 90 sum to 245 and give 81.
        int sumScore = 0;
        int evalAverageScore = 0;
        if (topicModelBean.getItemlist() == null || topicModelBean.getItemlist().size() == 0) {
            return 0;
        }
        for (TopicBean topicBean : topicModelBean.getItemlist()) {
            int evalScore = topicBean.getEvalScore();
            sumScore += evalScore;
        }
        evalAverageScore = sumScore / topicModelBean.getItemlist().size();
        return evalAverageScore;
    }

    @Override
    public int getItemCount() {
        // Each section's count covers its title slot as well as its topics, since the title takes
        // the section's first position.
        int count = 0;
        if (dataList != null) {
            for (TopicModelBean topicModelBean : dataList) {
                count += topicModelBean.getItemCount();
            }
        }
        return count;
    }

    public Object getItem(int position) {
        // Walks the sections with a running offset until the position falls inside one, then asks
        // that section for the item at the local index. Returns null when dataList is null, the
        // position is negative, or no section contains it.
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int offset = 0;
            for (TopicModelBean topicModelBean : dataList) {
                int size = topicModelBean.getItemCount();
                if (position - offset < size) {
                    int realPo = position - offset;
                    return topicModelBean.getItem(realPo);
                }
                offset += size;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return -1;
        }
        // A position equal to a section's starting offset is that section's title. With sizes 3
        // and 4, positions 0 and 3 are titles.
        int nextPositionSum = 0;
        for (TopicModelBean topicModelBean : dataList) {
            int size = topicModelBean.getItemCount();
            if (position - nextPositionSum == 0) {
                return Type_Title;
            }
            nextPositionSum += size;
        }
        TopicBean topicBean = (TopicBean) getItem(position);

        // Any of the seven oral item types is drawn as a score ring. Every other type, including a
        // null type, gets the right/wrong mark.
        if ("oralAnswer".equals(topicBean.getItemType()) || "oralExpression".equals(topicBean.getItemType()) || "oralReadSing".equals(topicBean.getItemType()) ||
                "oralSection".equals(topicBean.getItemType()) || "oralWord".equals(topicBean.getItemType()) || "oralChinese".equals(topicBean.getItemType()) || "oralSentence"
                        .equals(topicBean.getItemType())) {
            return Type_Evaluation;
        } else {
            return Type_Objective;
        }
    }

    //根据position获取指定的分类下标
    public int getCategoryNumber(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return 0;
        }
        // Counts how many whole sections lie before the position. A position equal to the total
        // count runs through every section and returns the number of sections.
        int nextPositionSum = 0;
        int categoryPosition = 0;
        for (TopicModelBean modelBean : dataList) {
            int size = modelBean.getItemCount();
            if (position - nextPositionSum < size) {
                break;
            }
            nextPositionSum += size;
            categoryPosition++;
        }
        return categoryPosition;
    }

    //根据position获取指定的子分类下标
    public int getCategoryPosition(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return 0;
        }
        // Returns the index within the owning section, with the title at 0 and topics from 1.
        // Falls back to 0 when no section contains the position.
        int offset = 0;
        for (TopicModelBean topicModelBean : dataList) {
            int size = topicModelBean.getItemCount();
            if (position - offset < size) {
                return position - offset;
            }
            offset += size;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Requires a GridLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                int type = getItemViewType(pos);
                // Title rows take 5 spans, which is a full row when the grid has 5 columns. Each
                // topic takes one cell.
                if (type == Type_Title) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * category is the section index from getCategoryNumber, and number is the zero-based topic
     * index within that section.
     */
    public interface CheckStuObjectiveStateAdapterListener {
        //学生题目点击
        void onStudentTopicClick(int category, int number);
    }
}
