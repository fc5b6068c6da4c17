/*
 * Lists error types with a selection mark on the row whose position equals selectIndex. A click
 * does not move the mark. It reports the row to the inherited item listener, and the owner calls
 * setSelectIndex to move the mark.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.TopicErrorTypeBean;
import com.cyrevel.wisdom.zxxy.R;

public class ObjectiveErrorTypeAdapter extends RecycleCommonAdapter<TopicErrorTypeBean> {
    /**
     * -1 matches no position, so no row is marked until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public ObjectiveErrorTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds every row so the old mark is cleared and the new one drawn.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, TopicErrorTypeBean data) {
        holder.getTextView(R.id.error_name).setText(data.getTitle());
        if (selectIndex == position) {
            holder.getImageView(R.id.select_state).setImageResource(R.drawable.error_type_selected);
        } else {
            holder.getImageView(R.id.select_state).setImageResource(R.drawable.error_type_select);
        }
        holder.getView(R.id.error_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_objective_error_type_item;
    }
}
