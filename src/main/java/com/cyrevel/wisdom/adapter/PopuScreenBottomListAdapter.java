/*
 * Backs a list of strings with an optional header row. When title is non-empty, position 0 shows
 * the title in light grey and each later position p shows datalist entry p-1 in dark text. When
 * title is empty, positions map straight to datalist. getCount, getItemViewType and getView all
 * run the same title test, so changing the title shifts every row once the list refreshes.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class PopuScreenBottomListAdapter extends BaseAdapter {

    /**
     * These are the values getItemViewType returns. getView switches on them only when a title is
     * set.
     */
    private final int Type_Title = 0;
    private final int Type_Content = 1;
    private ArrayList<String> datalist = new ArrayList<String>();
    /**
     * Can be assigned directly or through setTitle. Neither calls notifyDataSetChanged, so the
     * list shows the new title only after a refresh.
     */
    public String title = "";
    private LayoutInflater inflater;
    public CompoundButton.OnCheckedChangeListener listener;

    public PopuScreenBottomListAdapter(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        // The title takes one extra row: three entries with a non-empty title give a count of 4.
        if (TextUtils.isEmpty(title)) {
            return datalist.size();
        } else {
            return datalist.size() + 1;
        }
    }

    @Override
    public String getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // The holder stored in the tag keeps the TextView, so recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.adapter_popu_screen_bottom_list_item, null);
            holder = new ItemViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.homework_condition_adapter_text);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The color is set on every bind because a recycled row may last have been the grey title
        // row.
        if (TextUtils.isEmpty(title)) {
            holder.text.setTextColor(Color.parseColor("#232323"));
            holder.text.setText(CommonUtils.nullToString(datalist.get(position)));
        } else {
            int type = getItemViewType(position);
            switch (type) {
                case Type_Title:
                    holder.text.setTextColor(Color.parseColor("#cacaca"));
                    holder.text.setText(title);
                    break;

                case Type_Content:
                    holder.text.setTextColor(Color.parseColor("#232323"));
                    // Subtracts 1 because position 0 is the title row, so position 1 shows entry
                    // 0.
                    holder.text.setText(CommonUtils.nullToString(datalist.get(position - 1)));
                    break;
            }
        }
        return convertView;
    }

    public void setDatalist(ArrayList<String> datalist) {
        // Keeps the caller's list by reference. Later changes to that list appear after the next
        // notify, and clear() empties the caller's list as well.
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(title)) {
            return Type_Content;
        } else {
            // Only the first position can be the title, and only when a title is set.
            if (position == 0) {
                return Type_Title;
            } else {
                return Type_Content;
            }
        }
    }

    private class ItemViewHolder {
        public TextView text;
    }
}
