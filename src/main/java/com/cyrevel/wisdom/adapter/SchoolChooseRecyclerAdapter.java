/*
 * Lists school names for the user to choose from. Tapping a name reports its position to the item
 * click listener inherited from RecycleCommonAdapter.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.SchoolBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolChooseRecyclerAdapter extends RecycleCommonAdapter<SchoolBean> {

    private List<SchoolBean> schoolBeanList = new ArrayList<>();

    public SchoolChooseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, SchoolBean data) {
        holder.getTextView(R.id.school_name).setText(data.getSchoolName());
        holder.getTextView(R.id.school_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check here, so a listener must be set before any school name is tapped,
                // or the tap throws NullPointerException.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_school_list_choose_item;
    }

}
