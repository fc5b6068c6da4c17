/*
 * Fills a pop-up list with one row per class, labelled by grade and discipline name. Taps go to
 * the base adapter's item-click listener, and the divider under the last row is hidden.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class TeacherChooseDisciplinePopuAdapter extends RecycleCommonAdapter<ClassInfoBean> {
    public TeacherChooseDisciplinePopuAdapter(Context context, List<ClassInfoBean> dataList) {
        // The given list is handed to the base adapter, which bindData later reads back as
        // commonDataList to find the last row.
        super(context, dataList);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ClassInfoBean data) {
        // The two names are joined with no separator between them.
        holder.getTextView(R.id.homework_condition_adapter_text).setText(data.getGradeName() + data.getDisciplineName());
        holder.getTextView(R.id.homework_condition_adapter_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        // Both branches set the visibility, because a recycled holder may have been the last row
        // before.
        if (position == commonDataList.size() - 1) {
            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_popu_screen_bottom_list_item;
    }
}
