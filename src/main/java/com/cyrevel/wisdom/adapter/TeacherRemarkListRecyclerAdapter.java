/*
 * Lists teacher remarks as numbered rows with alternating backgrounds, and passes row taps to the
 * inherited click listener when one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.TeacherRemarkBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherRemarkListRecyclerAdapter extends RecycleCommonAdapter<TeacherRemarkBean> {

    public TeacherRemarkListRecyclerAdapter(Context context) {
        super(context);

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_teacher_remark_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, TeacherRemarkBean data) {

        // The int addition runs before string concatenation, so position 0 shows "1." and position
        // 9 shows "10.".
        holder.getTextView(R.id.remark_number).setText(position + 1 + ".");
        holder.getTextView(R.id.remark).setText(data.getComments());

        // Even and odd positions get different backgrounds, and both branches set a color so a
        // recycled row never keeps the wrong one.
        if (position % 2 == 0) {
            // root_view is resolved through another module's R class, so the remark layout must
            // contain a view with that id.
            holder.getView(com.lornevik.fileselector.R.id.root_view).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView(com.lornevik.fileselector.R.id.root_view).setBackgroundColor(Color.parseColor("#f9f9f9"));
        }

        holder.getView(com.lornevik.fileselector.R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }
}
