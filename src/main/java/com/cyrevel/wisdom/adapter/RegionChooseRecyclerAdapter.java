/*
 * Shows a flat list of regions in which a row also shows its pinyin initial when it is the first
 * row with that initial, giving one visible header per letter. The headers line up only if the
 * inherited commonDataList keeps the rows for each initial next to each other. A tap on a name
 * reports the row position to the inherited item click listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.RegionBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 地区列表，按拼音首字母分组显示
 */
public class RegionChooseRecyclerAdapter extends RecycleCommonAdapter<RegionBean> {

    public RegionChooseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(final RecycleCommonViewHolder holder, final int position, final RegionBean data) {
        // getSectionForPosition gives the raw first character, and getPositionForSection finds its
        // first index ignoring case. So with initials a, A, b, row 1 maps back to row 0 and its
        // header stays hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.getTextView(R.id.letter_catalog).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.letter_catalog).setText(data.getFirstpinying());
        } else {
            holder.getTextView(R.id.letter_catalog).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.region_name).setText(data.getName());
        holder.getTextView(R.id.region_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }


    /**
     * Matches against the lowercased first letter, lowercasing the section too, so headers line up
     * whatever the case of the letters.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so the first match ignoring case decides the header
        // row.
        for (int i = 0; i < getItemCount(); i++) {
            if (commonDataList.get(i).getFirstpinying().toLowerCase().charAt(0) == Character.toLowerCase(section)) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        return commonDataList.get(position).getFirstpinying().charAt(0);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_region_list_item;
    }
}
