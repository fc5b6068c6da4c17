/*
 * Lists classes, each row showing the class name followed by its invitation code, and passes a tap
 * on a row to the inherited onItemClickListener with that row's position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherClassManagementListAdapter extends RecycleCommonAdapter<ClassActiveCodeBean> {


    public TeacherClassManagementListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_class_management_class_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ClassActiveCodeBean data) {
        holder.getTextView(R.id.class_name).setText(data.getClassName() + " 邀请码：" + data.getActiveCode());
        holder.getView(R.id.class_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so a listener must be set before any row can be
                // tapped.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }
}
