/*
 * Shows disciplines as selectable tabs. The row at the selected index gets blue text and a visible
 * bottom line, and every row except the first shows a left divider.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.zxxy.R;

public class DisciplineGridRecyclerAdapter extends RecycleCommonAdapter<DisciplineBean> {
    /**
     * -1 matches no position, so no tab is highlighted until setSelectIndex is called, which
     * redraws all rows.
     */
    private int selectIndex = -1;

    public DisciplineGridRecyclerAdapter(Context context) {
        super(context);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, DisciplineBean data) {

        holder.getTextView(R.id.discipline_name_text).setText(data.getDisciplineName());
        if (selectIndex == position) {
            holder.getTextView(R.id.discipline_name_text).setTextColor(Color.parseColor("#45abf5"));
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.discipline_name_text).setTextColor(Color.parseColor("#323232"));
            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }

        // Both branches set the divider, because a recycled holder may move between the first
        // position and later ones.
        if (position == 0) {
            holder.getView(R.id.left_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.left_line).setVisibility(View.VISIBLE);
        }

        // Clicks on the name text report the bound position to the inherited item click listener,
        // if one is set.
        holder.getTextView(R.id.discipline_name_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_resource_type_discipline_item;
    }
}
