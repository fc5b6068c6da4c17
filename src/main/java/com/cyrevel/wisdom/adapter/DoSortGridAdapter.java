/*
 * Feeds sortable options to a grid. Each cell shows the option's one-based place and either its
 * picture or its text. The adapter can also move an option between positions and hide one cell.
 * setDataList keeps the list by reference, so reorderItems also changes the caller's list.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoSortGridAdapter extends BaseAdapter implements DragGridBaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private UserModule userModule;
    private List<TopicOptionBean> dataList = new ArrayList<>();


    /**
     * Position that is drawn invisible. The value -1 matches no position, so every cell shows.
     */
    private int hidePosition = -1;

    public DoSortGridAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    public void setDataList(List<TopicOptionBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public TopicOptionBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call, and convertView is not read.
        View sortOptionView = layoutInflater.inflate(R.layout.adapter_do_sort_option_item, null);
        SimpleDraweeView optionImage = sortOptionView.findViewById(R.id.option_image);
        TextView optionNumber = sortOptionView.findViewById(R.id.option_number);
        TextView optionText = sortOptionView.findViewById(R.id.option_text);
        TopicOptionBean topicOptionBean = dataList.get(position);
        // Numbers come from the position, so after a reorder each option shows its new place.
        optionNumber.setText((position + 1) + "");
        optionText.setTextColor(Color.parseColor("#65728F"));
        optionNumber.setTextColor(Color.parseColor("#ffffff"));
        // An option with a picture URL shows only the picture; otherwise it shows only its text.
        if (!TextUtils.isEmpty(topicOptionBean.getOptionUrl())) {
            optionText.setVisibility(View.GONE);
            optionImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(optionImage, topicOptionBean.getOptionUrl());
        } else {
            optionText.setVisibility(View.VISIBLE);
            optionImage.setVisibility(View.GONE);
            optionText.setText(topicOptionBean.getOptionContent());
        }
        // INVISIBLE hides the cell while keeping its space in the grid.
        if (position == hidePosition) {
            sortOptionView.setVisibility(View.INVISIBLE);
        }
        return sortOptionView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves one option by swapping neighbours step by step, which shifts the options in
        // between by one place. With [A,B,C,D] and a move from 0 to 2, the swaps give [B,A,C,D]
        // then [B,C,A,D], and temp, which is A, ends at index 2. This method does not notify the
        // view; setHideItem does.
        TopicOptionBean temp = dataList.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(dataList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(dataList, i, i - 1);
            }
        }
        dataList.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Passing -1 shows all cells again.
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }
}
