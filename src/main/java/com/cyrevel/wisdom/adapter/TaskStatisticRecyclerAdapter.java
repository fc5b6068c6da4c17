/*
 * Lays out topic statistics as a grid built by flattening a list of topic groups. Each group
 * contributes getItemCount() rows, where the row at offset 0 is a full-width title and the rest
 * are topic cells showing a coloured circular correct-rate ring. getItem, getCategoryNumber,
 * getCategoryPosition and getItemViewType each walk the groups, subtracting group sizes, to turn a
 * flat position into a group index and an offset. onAttachedToRecyclerView installs a span lookup
 * so titles span the row. Topic taps are reported to TaskStatisticListener as a group index and a
 * topic index within that group.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {


    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int Type_Title = 0;
    private final int Type_Number = 1;
    private List<TopicModelBean> dataList = new ArrayList<>();
    private Context context;
    private TaskStatisticListener listener;
    private LayoutInflater inflater;

    public TaskStatisticRecyclerAdapter(Context context, TaskStatisticListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list itself. Changing it later without calling setData again leaves the
     * counts stale until the next notify.
     */
    public void setData(List<TopicModelBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Type_Title:
                view = inflater.inflate(R.layout.adapter_cm_title_item, parent, false);
                break;
            case Type_Number:
                view = inflater.inflate(R.layout.adapter_task_statistic_grid_item, parent, false);
                break;
        }

        return new RecycleCommonViewHolder(context, view);
    }


    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case Type_Title:
                // The top separator is hidden only for the very first title, so the grid does not
                // start with a line.
                if (position == 0) {
                    holder.getView(R.id.top_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.top_line).setVisibility(View.VISIBLE);
                }
                TopicModelBean item = (TopicModelBean) getItem(position);
                // Since getItemViewType returned Type_Title, getItem returns the group at this
                // position, which the cast relies on.
                SpannableStringBuilder spBuilder = new SpannableStringBuilder(item.getModelName());  //富文本
                if (item.getModelName().equals("口语评测")) {
                    spBuilder.append(" (每题平均得分)");
                } else {
                    spBuilder.append(" (每题平均正确率)");
                }
                // Shrinks the text to 80% from character index 5 to the end. With a four-character
                // name, index 4 is the appended space and index 5 starts the bracketed note, so
                // only the note is smaller. A name of five or more characters puts that index
                // inside the name.
                spBuilder.setSpan(new RelativeSizeSpan(0.8f), 5, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.title_name).setText(spBuilder);
                break;
            case Type_Number:
                TopicBean topicBean = (TopicBean) getItem(position);
                // A pid of -1 shows only the topic's position. Otherwise it shows position and
                // sub-position, for example 3 and 2 become "3.2".
                if (topicBean.getPid() == -1) {
                    holder.getTextView(R.id.topic_number).setText("" + topicBean.getTopicPos());
                } else {
                    holder.getTextView(R.id.topic_number).setText(topicBean.getTopicPos() + "." + topicBean.getSubPos());
                }
                // The fractional rate is scaled and truncated, so 0.756 becomes 75. Values from 0
                // to 59, from 60 to 99, and exactly 100 each get their own ring and text colour.
                // Anything outside 0 to 100 falls to the last grey pair.
                int correctRate = (int) (topicBean.getCorrectRate() * 100);
                if (correctRate < 60 && correctRate >= 0) {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#FD7E4A"));
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#FD7E4A"));
                } else if (correctRate <= 99 && correctRate >= 60) {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#6BD52A"));
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#6BD52A"));
                } else if (correctRate == 100) {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#44ACF0"));
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#44ACF0"));
                } else {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setRingProgressColor(Color.parseColor("#D4D4D4"));
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#B1B1B1"));
                }
                // Looks up the owning group so the ring symbol matches that group's kind, the same
                // name test the title row uses.
                int pos = getCategoryNumber(position);
                if (dataList.get(pos).getModelName().equals("口语评测")) {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setSymbol("分");
                } else {
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setSymbol("%");
                }
                holder.getCircleProgressBar(R.id.topic_correct_progress).setProgress(correctRate);
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The in-group offset counts the title as offset 0, so one is
                            // subtracted. The group's first topic cell, at offset 1, is reported
                            // as topic 0.
                            listener.onTopicClick(getCategoryNumber(position), getCategoryPosition(position) - 1);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sums each group's own row count, titles included. A null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (dataList != null) {
            for (TopicModelBean bean : dataList) {
                count = count + bean.getItemCount();
            }
        }
        return count;
    }

    /**
     * Subtracts each group's size until the position falls inside one, then asks that group for
     * the row at the remaining offset. With group sizes 3 and 4, position 4 leaves offset 1 in the
     * second group. A position equal to the total passes the guard, matches no group, and ends at
     * the final null.
     */
    public Object getItem(int position) {
        if (dataList == null || position < 0
                || position > getItemCount()) {
            return null;
        }
        int objCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TopicModelBean modelBean = dataList.get(i);
            int size = modelBean.getItemCount();
            if (position - objCount < size) {
                return modelBean.getItem(position - objCount);
            }
            objCount += size;
        }

        return null;
    }

    /**
     * Uses the same walk as getItem but returns the offset within the group. Offset 0 is the
     * group's title.
     */
    public int getCategoryPosition(int position) {
        if (dataList == null || position < 0
                || position > getItemCount()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TopicModelBean modelBean = dataList.get(i);
            int size = modelBean.getItemCount();
            if (position - count < size) {
                return position - count;
            }
            count += size;
        }
        return 0;
    }

    /**
     * Counts how many whole groups lie before the position. With sizes 3 and 4, positions 0 to 2
     * give 0 and 3 to 6 give 1. A position equal to the total walks past every group and returns
     * the group count.
     */
    public int getCategoryNumber(int position) {
        if (dataList == null || position < 0
                || position > getItemCount()) {
            return 0;
        }
        int count = 0;
        int categoryNumber = 0;
        for (TopicModelBean modelBean : dataList) {
            int size = modelBean.getItemCount();
            if (position - count < size) {
                break;
            }
            count += size;
            categoryNumber++;
        }
        return categoryNumber;
    }

    /**
     * A row is a title exactly when it is the first row of some group, that is, when its position
     * equals the running total of the sizes before it.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList == null || position < 0
                || position > getItemCount()) {
            return Type_Number;
        }
        int count = 0;
        for (TopicModelBean modelBean : dataList) {
            int size = modelBean.getItemCount();
            if (position - count == 0) {
                return Type_Title;
            }
            count += size;
        }
        return Type_Number;
    }


    /**
     * Requires the RecyclerView to use a GridLayoutManager, because the cast fails otherwise.
     * Titles claim 5 spans and topic cells claim 1 each.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == Type_Title) {
                    return 5;
                }
                return 1;
            }
        });
    }

    /**
     * The id is simply the flat position, so it identifies a slot rather than a particular topic.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public interface TaskStatisticListener {
        void onTopicClick(int categoryNumber, int topicNumber);
    }

}
