/*
 * Shows classes as chips that can be selected several at a time, each chip's state kept in its
 * bean's select flag. Tapping a chip flips its flag, redraws that row and then informs the base
 * item-click listener. selectAll sets every bean's flag at once.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherChooseMutiClassRecyclerAdapter extends RecycleCommonAdapter<ClassInfoBean> {
    public TeacherChooseMutiClassRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final ClassInfoBean data) {
        holder.getTextView(R.id.homework_class_name).setText(data.getClassName());
        if (data.isSelect()) {
            holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.blue_rectangle_bg);
        } else {
            holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#65728F"));
            holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.white_rectangle_with_blue_board_bg);
        }
        holder.getTextView(R.id.homework_class_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the listener runs, so the listener already sees the
                // new state. notifyItemChanged redraws just this row.
                if (data.isSelect()) {
                    data.setSelect(false);
                } else {
                    data.setSelect(true);
                }
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * 全选和取消全选
     */
    public void selectAll(boolean isSelect) {
        // When the list is null, nothing is changed and no redraw happens. Otherwise every bean
        // gets the same flag and the whole list redraws.
        if (commonDataList != null) {
            for (int i = 0; i < commonDataList.size(); i++) {
                commonDataList.get(i).setSelect(isSelect);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.homework_class_notifi_layout_2;
    }
}
