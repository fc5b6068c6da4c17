/*
 * Flattens a list of first-letter groups into one RecyclerView list in which each group gives its
 * header row followed by its region rows. Every position lookup walks dataList adding up each
 * group's getItemCount(), so a group's count must include its header. getItemViewType marks the
 * first flat index of each group as a header, and getItem asks the group for the item at the
 * offset within it. Header rows show a letter and region rows show a name that reports taps to the
 * listener. getPositionForSection maps a typed letter to the flat index of its header.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.RegionAreaBean;
import com.cyrevel.wisdom.bean.RegionAreaFirstLetterBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

/**
 * 学校地区选择的头部区域首字母
 */
public class RegionAreaCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setDataList is called; until then the count is 0, the view type is
     * TYPE_ITEM, getItem gives null and section lookups give -1.
     */
    private List<RegionAreaFirstLetterBean> dataList = null;
    private RegionAreaCategoryListener listener;

    /**
     * View types: a group header row versus a region row inside a group.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    public RegionAreaCategoryRecyclerAdapter(Context mContext, RegionAreaCategoryListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<RegionAreaFirstLetterBean> dataList) {
        this.dataList = dataList;
        // The whole list is redrawn because every flat position after a changed group can shift.
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_region_first_letter_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_region_area_item, null);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CATEGORY_ITEM:
                // The cast requires each group's item at offset 0, the header slot, to be a String
                // letter.
                final String item = (String) getItem(position);
                holder.getTextView(R.id.letter_catalog).setText(item);
                break;
            case TYPE_ITEM:
                final RegionAreaBean regionAreaBean = (RegionAreaBean) getItem(position);
                holder.getTextView(R.id.region_name).setText(regionAreaBean.getRegionName());
                // A null listener passed to the constructor makes taps on the name do nothing.
                holder.getTextView(R.id.region_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(regionAreaBean);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums the group counts, so groups of 3 and 4 items give 7 rows.
        int count = 0;
        if (dataList != null) {
            for (RegionAreaFirstLetterBean bean : dataList) {
                count += bean.getItemCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return TYPE_ITEM;
        }
        int count = 0;
        for (RegionAreaFirstLetterBean bean : dataList) {
            int size = bean.getItemCount();
            // A position is a header when it equals the running start offset of a group: with
            // groups of 3 and 4, positions 0 and 3 are headers and 1, 2, 4, 5 and 6 are rows.
            if (position - count == 0) {
                return TYPE_CATEGORY_ITEM;
            }
            count += size;
        }
        return TYPE_ITEM;
    }

    public Object getItem(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return null;
        }
        int count = 0;
        for (RegionAreaFirstLetterBean bean : dataList) {
            int size = bean.getItemCount();
            // Offset inside the current group. With groups of 3 and 4, position 4 skips the first
            // group (4 is not below 3, so count becomes 3) and returns item 1 of the second group.
            int itemIndex = position - count;
            if (itemIndex < size) {
                return bean.getItem(itemIndex);
            }
            count += size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Section is a character code of either case; returns the flat index of the first group whose
     * letter starts with it, or -1.
     */
    public int getPositionForSection(int section) {
        if (dataList == null) {
            return -1;
        }

        for (RegionAreaFirstLetterBean indexBean : dataList) {
            // Only the first character of each letter is compared, with both sides lowercased, and
            // the first matching group wins.
            if (indexBean.getFirstLetter().toLowerCase().charAt(0) == Character.toLowerCase(section)) {
                return getCatalogIndexInList(dataList.indexOf(indexBean));
            }
        }
        return -1;
    }

    public int getCatalogIndexInList(int catalogIndex) {
        if (dataList == null) {
            return -1;
        }

        int index = 0;
        // Adds up the counts of all groups before catalogIndex, which gives the flat position of
        // that group's header; for catalogIndex 1 with a first group of 3 items it returns 3.
        for (int i = 0; i < catalogIndex; i++) {
            index += dataList.get(i).getItemCount();
        }
        return index;
    }

    public interface RegionAreaCategoryListener {
        void onItemClick(RegionAreaBean item);
    }

}
