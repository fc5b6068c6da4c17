/*
 * Shows answer statistics for each question: its 1-based number, the correct rate, and the counts
 * of wrong answerers and all answerers.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.wisdom.bean.TopicStatisticBean;
import com.cyrevel.wisdom.zxxy.R;

public class STTopicStatisticRecyclerAdapter extends RecycleCommonAdapter<TopicStatisticBean> {

    public STTopicStatisticRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, TopicStatisticBean data) {
        holder.getTextView(R.id.topic_number).setText("第" + (position + 1) + "题");

        // An integer percentage rounded down, with zero answerers giving 0 instead of dividing by
        // zero. For example, 7 correct out of 9 gives 700 / 9 = 77.
        int rate = data.getUserNum() == 0 ? 0 : data.getCorrectNum()*100/data.getUserNum();
        holder.getTextView(R.id.correct_rate).setText("正确率\n"+rate+"%");

        // The wrong count is derived as total answerers minus correct answerers.
        holder.getTextView(R.id.wrong_number).setText("答错"+(data.getUserNum()-data.getCorrectNum())+"人");
        holder.getTextView(R.id.total_number).setText("共"+data.getUserNum()+"人答题");

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_st_topic_statistic_item;
    }

}
