/*
 * Supplies option rows for a match question to a ListView-style widget, reusing inflated rows
 * through a view holder kept in the row's tag. Each row shows the option text, red when checked,
 * plus one attachment image. Audio options get a fixed play icon, image options get their own
 * image, and any other type gets no attachment. Audio is only marked here, not played.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class DataBaseMatchOptionAdapter extends BaseAdapter {
    /**
     * Replaced by reference in setTopicOptionBeanList; it must not be null, because getCount calls
     * size on it.
     */
    private ArrayList<TopicOptionBean> topicOptionBeanList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public DataBaseMatchOptionAdapter(Context context) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void setTopicOptionBeanList(ArrayList<TopicOptionBean> topicOptionBeanList) {
        this.topicOptionBeanList = topicOptionBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topicOptionBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return topicOptionBeanList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TopicOptionBean data = topicOptionBeanList.get(position);
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_database_match_option_item, null);
            holder = new ViewHolder();
            holder.optionText = (TextView) convertView.findViewById(R.id.objective_option_text);
            holder.optionAttach = (SimpleDraweeView) convertView.findViewById(R.id.objective_option_attach);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (data.isCheckState()) {
            holder.optionText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.optionText.setTextColor(Color.parseColor("#000000"));
        }
        holder.optionText.setText(data.getOptionContent());

        // Visibility is set in every branch, since a recycled row may still show the attachment of
        // its previous option.
        if ("audio".equals(data.getOptionType())) {
            holder.optionAttach.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(holder.optionAttach,R.drawable.audio_play_play_bt);
        } else if ("image".equals(data.getOptionType())) {
            holder.optionAttach.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.optionAttach,data.getOptionUrl());
        } else {
            holder.optionAttach.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the two child views of one inflated row.
     */
    public class ViewHolder {
        public TextView optionText;
        public SimpleDraweeView optionAttach;
    }
}
