/*
 * Lists homework modules by name, showing each module's correct rate as a whole percentage when
 * the adapter was built with rateVisible true. Row clicks are forwarded to the inherited item
 * listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.zxxy.R;

public class ObjectiveHomeworkPreviewListAdapter extends RecycleCommonAdapter<TopicModelBean> {
    /**
     * Set only in the constructor, so every row takes the same branch and the shown branch never
     * has to undo INVISIBLE.
     */
    private boolean rateVisible = false;

    public ObjectiveHomeworkPreviewListAdapter(Context context, boolean rateVisible) {
        super(context);
        this.rateVisible = rateVisible;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, TopicModelBean data) {
        holder.getTextView(R.id.module_name_text).setText(data.getModelName());
        if (rateVisible) {
            // The rate is scaled by 100 and truncated by the int cast, so 0.876 becomes "87%".
            holder.getTextView(R.id.correct_rate).setText("正确率：" + (int) (data.getCorrectRate() * 100) + "%");
        } else {
            // INVISIBLE keeps the view's space in the row, so the layout does not shift.
            holder.getTextView(R.id.correct_rate).setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.homework_detail_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_objective_homework_preview_item;
    }
}
