/*
 * Shows the same option cells in a RecyclerView: each row gets its one-based place and either the
 * option's picture or its text. The list passed to the constructor is kept by reference and read
 * on each bind. This adapter does no reordering or hiding.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class DoSortGridAdapter2 extends RecyclerView.Adapter<DoSortGridAdapter2.ViewHolder> {

    private Context context;
    private List<TopicOptionBean> dataList;

    public DoSortGridAdapter2(Context context, List<TopicOptionBean> optionList) {
        this.context = context;
        dataList = optionList;
    }

    /**
     * Holds no view references, so onBindViewHolder looks up the child views on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_do_sort_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleDraweeView optionImage = holder.itemView.findViewById(R.id.option_image);
        TextView optionNumber = holder.itemView.findViewById(R.id.option_number);
        TextView optionText = holder.itemView.findViewById(R.id.option_text);
        TopicOptionBean topicOptionBean = dataList.get(position);
        // The place label follows the adapter position, not any field of the option.
        optionNumber.setText((position + 1) + "");
        Log.i("DoSortGridAdapter2", "onBindViewHolder: " + (position + 1));
        optionText.setTextColor(Color.parseColor("#65728F"));
        optionNumber.setTextColor(Color.parseColor("#ffffff"));
        // A non-empty picture URL hides the text; otherwise the picture is hidden. Both branches
        // set both visibilities, so a recycled row is fully reset.
        if (!TextUtils.isEmpty(topicOptionBean.getOptionUrl())) {
            optionText.setVisibility(View.GONE);
            optionImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(optionImage, topicOptionBean.getOptionUrl());
        } else {
            optionText.setVisibility(View.VISIBLE);
            optionImage.setVisibility(View.GONE);
            optionText.setText(topicOptionBean.getOptionContent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }
}
