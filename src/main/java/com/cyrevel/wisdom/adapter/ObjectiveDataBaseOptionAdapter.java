/*
 * Lists the choice options of a question for a ListView, reusing row views through a ViewHolder
 * stored as the view's tag. Each row shows the option text, colored by whether the option is
 * checked. It also shows a play icon for audio options, the option's image for image options, and
 * no attachment otherwise. setTopicOptionBeanList swaps the whole list and refreshes the view.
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

public class ObjectiveDataBaseOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Empty until setTopicOptionBeanList is called, so getCount returns 0 and no row is requested.
     */
    private ArrayList<TopicOptionBean> topicOptionBeanList = new ArrayList<>();
    private Context context;

    public ObjectiveDataBaseOptionAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setTopicOptionBeanList(ArrayList<TopicOptionBean> mTopicOptionBeanList) {
        this.topicOptionBeanList = mTopicOptionBeanList;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        final TopicOptionBean optionBean = topicOptionBeanList.get(i);
        final ViewHolder holder;
        // A new row is inflated and its views looked up once. Recycled rows take the holder from
        // the tag, so findViewById runs only when a row is first created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_database_choice_option_item, null);
            holder = new ViewHolder();
            holder.optionText = (TextView) convertView.findViewById(R.id.objective_option_text);
            holder.optionAttach = (SimpleDraweeView) convertView.findViewById(R.id.objective_option_attach);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color, so a recycled row never carries over the previous option's
        // checked color.
        if (optionBean.isCheckState()) {
            holder.optionText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.optionText.setTextColor(Color.parseColor("#000000"));
        }
        holder.optionText.setText(optionBean.getOptionContent());
        // The attachment view is shown for audio and image options only. Other types hide it,
        // so a recycled view never keeps a previous attachment visible.
        if ("audio".equals(optionBean.getOptionType())) {
            holder.optionAttach.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(holder.optionAttach, R.drawable.audio_play_play_bt);
        } else if ("image".equals(optionBean.getOptionType())) {
            holder.optionAttach.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.optionAttach, optionBean.getOptionUrl());
        } else {
            holder.optionAttach.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView optionText;
        public SimpleDraweeView optionAttach;
    }
}
