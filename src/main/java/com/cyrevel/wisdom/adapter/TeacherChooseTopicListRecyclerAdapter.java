/*
 * Shows topic modules from the inherited data list as grid cells, each with the module name and,
 * when it is positive, a badge with its selected count. A tap on a cell hands that cell's bean to
 * the listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherChooseTopicListRecyclerAdapter extends RecycleCommonAdapter<TopicModelBean> {

    /**
     * May be null, in which case taps do nothing.
     */
    private TopicContentsListener listener;

    public TeacherChooseTopicListRecyclerAdapter(Context context,TopicContentsListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_teacher_choose_topic_grid_item;
    }

    @Override
    protected void bindData(final RecycleCommonViewHolder holder, int position, final TopicModelBean data) {
        holder.getTextView(R.id.topic_contents_name).setText(data.getModelName());
        // A count of zero or less makes the badge INVISIBLE, so it keeps its space, and clears its
        // text so a recycled cell shows no stale number.
        if (data.getSelectedNumber()>0){
            holder.getTextView(R.id.topic_selected_number).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.topic_selected_number).setText(data.getSelectedNumber()+"");
        } else {
            holder.getTextView(R.id.topic_selected_number).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.topic_selected_number).setText("");
        }
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onTopicContentsClick(data);
                }
            }
        });
    }

    public interface TopicContentsListener{
        void onTopicContentsClick(TopicModelBean data);
    }
}
