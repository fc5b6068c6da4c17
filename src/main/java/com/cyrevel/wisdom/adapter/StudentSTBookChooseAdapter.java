/*
 * Lists textbooks by product name and gives the row at selectPos a highlight text colour, while
 * all other rows get the normal colour. setSelectPosition stores a new index and redraws the list.
 * Tapping a name forwards its bind-time position to the item click listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

/***学生端，自测的教材列表适配器*/
public class StudentSTBookChooseAdapter extends RecycleCommonAdapter<ResourcePackageBean> {

    /**
     * A value of -1 matches no position, so no row is highlighted until setSelectPosition is
     * called.
     */
    private int selectPos = -1;

    public StudentSTBookChooseAdapter(Context context) {
        super(context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPos = selectPosition;
        // The previous index is not kept, so the whole list is rebound. That recolours both the
        // old and the new selection.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_st_book_choose_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourcePackageBean data) {

        holder.getTextView(R.id.book_name).setText(data.getProductName());
        if (selectPos == position) {
            holder.getTextView(R.id.book_name).setTextColor(Color.parseColor("#44ACF0"));
        } else {
            holder.getTextView(R.id.book_name).setTextColor(Color.parseColor("#333333"));
        }

        holder.getTextView(R.id.book_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
