/*
 * Lists events as selectable class tabs, showing the class name or, when that is empty, the topic.
 * Only the row whose position equals the selected index gets blue text and a visible bottom line.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.zxxy.R;

public class CircleChooseClassAdapter extends RecycleCommonAdapter<EventBriefBean> {

    /**
     * -1 matches no position, so nothing is highlighted until setSelectIndex is called; setting it
     * redraws every row.
     */
    private int selectIndex = -1;

    public CircleChooseClassAdapter(Context context) {
        super(context);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean id from the inherited data list rather than the position.
        return commonDataList.get(position).getId();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, EventBriefBean data) {
        String className = data.getClassName();
        if (TextUtils.isEmpty(className)) {
            className = data.getTopic();
        }
        holder.getTextView(R.id.class_name_text).setText(className);
        if (selectIndex == position) {
            holder.getTextView(R.id.class_name_text).setTextColor(Color.parseColor("#45abf5"));
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.class_name_text).setTextColor(Color.parseColor("#323232"));
            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }

        // Only the text view reports clicks, passing the position captured when the row was bound
        // to the inherited click listener.
        holder.getTextView(R.id.class_name_text).setOnClickListener(new View.OnClickListener() {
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
        return R.layout.adapter_circle_choose_class_item;
    }
}
