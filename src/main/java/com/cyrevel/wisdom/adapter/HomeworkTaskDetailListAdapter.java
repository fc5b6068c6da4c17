/*
 * Lists the modules of a homework task, with each module's name, its number of topics and whether
 * it is done. Binding also writes a do-state back into each TopicModelBean from its done flag. Row
 * taps report the position to the inherited item click listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.zxxy.R;

public class HomeworkTaskDetailListAdapter extends RecycleCommonAdapter<TopicModelBean> {

    public HomeworkTaskDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, TopicModelBean data) {
        holder.getTextView(R.id.homework_title_text).setText(data.getModelName());
        // The count is the size of the list returned after the module's item list passes through
        // CommonUtils, not the raw item list's length.
        int number = CommonUtils.initDataBaseTopicBeanList(data.getItemlist()).size();
        holder.getTextView(R.id.homework_number_text).setText("共" + number + "题");
        // Only isDone == 1 counts as finished; any other value shows as still to do.
        if (data.getIsDone() == 1) {
            holder.getTextView(R.id.homework_state_text).setText("已完成");
            // DO_STATE_COMPLETE means done and 0 means to do. This bean is changed as a side effect
            // of drawing it.
            data.setDoState(TopicModelBean.DO_STATE_COMPLETE);
        } else {
            holder.getTextView(R.id.homework_state_text).setText("待做");
            data.setDoState(0);
        }
        holder.getView(R.id.homework_detail_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_homework_task_detail_list_item;
    }
}
