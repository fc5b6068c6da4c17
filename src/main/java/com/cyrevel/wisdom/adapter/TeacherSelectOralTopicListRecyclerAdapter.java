/*
 * Shows oral topics, each with a check mark, and lets the teacher toggle which are selected. The
 * checked flag lives on each TopicBean in the list given to setDataList, which is stored as passed
 * in, so the caller can read the selection straight from its own beans. Tapping either the check
 * icon or the content area flips the flag, redraws only that row, and then calls onTopicSelect.
 * That callback carries no data, so the host must scan the flags itself.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherSelectOralTopicListRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private List<TopicBean> topicList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private TeacherSelectOralTopicAdapterListener listener;

    public TeacherSelectOralTopicListRecyclerAdapter(Context context, TeacherSelectOralTopicAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setDataList(List<TopicBean> topicList) {
        this.topicList = topicList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_database_oral_topic_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        // Final so that both click listeners capture the bean from this bind.
        final TopicBean topicBean = topicList.get(position);

        if (topicBean.isChecked()) {
            holder.getImageView(R.id.topic_check_state).setImageResource(R.drawable.database_topic_selected);
        } else {
            holder.getImageView(R.id.topic_check_state).setImageResource(R.drawable.database_topic_unselect);
        }

        holder.getTextView(R.id.topic_content_text).setText(topicBean.getContent());

        holder.getImageView(R.id.topic_check_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicBean.isChecked()) {
                    topicBean.setChecked(false);
                } else {
                    topicBean.setChecked(true);
                }
                // Rebinding only this row updates its icon, and the listener is called after the
                // flag has already changed.
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onTopicSelect();
                }
            }
        });
        int taskTimes = topicBean.getTaskTimes();
        // getIndex() + 1 is evaluated as an int before concatenation, so index 2 produces a title
        // starting with "3. ".
        String title = topicBean.getIndex() + 1 + ". " + topicBean.getTopic();
        // A count of 0 shows the plain title. Otherwise the times suffix is appended and only it
        // is colored: a count of 2 makes a seven-character suffix spanning title.length() to
        // title.length() + 7.
        if (taskTimes != 0) {
            String timesTitle = "(已布置" + taskTimes + "次)";
            SpannableStringBuilder titleStr = new SpannableStringBuilder(title + timesTitle);
            titleStr.setSpan(new ForegroundColorSpan(Color.parseColor("#46923b")), title.length(), title.length() + timesTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.topic_title_text).setText(titleStr);
        } else {
            holder.getTextView(R.id.topic_title_text).setText(title);
        }


        // Performs the same toggle as the check icon, so tapping the topic text also selects or
        // clears it.
        holder.getView(R.id.topic_content_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicBean.isChecked()) {
                    topicBean.setChecked(false);
                } else {
                    topicBean.setChecked(true);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onTopicSelect();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public interface TeacherSelectOralTopicAdapterListener {
        void onTopicSelect();
    }
}
