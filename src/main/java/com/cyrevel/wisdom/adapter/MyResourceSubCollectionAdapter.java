/*
 * Shows collected sub-resources in a recycler list with two row layouts, chosen per item from its
 * product type. Items of type "sound" show a name, book name and formatted duration, and every
 * other type shows an icon, name and book name. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the views for that same type. A click
 * on any row hands its bean to the listener passed to the constructor.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MyResourceSubCollectionAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private static final int TYPE_SOUND = 0;
    private static final int TYPE_MICROCLASS = 1;

    /**
     * Starts empty, so getItemCount returns 0 before setDataList is called. setDataList keeps the
     * caller's list itself rather than a copy.
     */
    private List<ResourceCatalogSubBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MyResourceSubCollectionListener listener;

    public MyResourceSubCollectionAdapter(Context mContext, MyResourceSubCollectionListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged.
     */
    public void setDataList(List<ResourceCatalogSubBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        // getItemViewType only ever returns one of the two type constants, so one of these cases
        // always runs.
        switch (viewType) {
            case TYPE_SOUND:
                convertView = inflater.inflate(R.layout.adapter_collection_resource_sound_item, parent, false);
                break;
            case TYPE_MICROCLASS:
                convertView = inflater.inflate(R.layout.adapter_collection_resource_microclass_item, null);
                break;
        }
        return new RecycleCommonViewHolder(context, convertView);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        // The bean is final so the click listener below reports the item bound here.
        final ResourceCatalogSubBean subBean = dataList.get(position);
        switch (getItemViewType(position)) {
            case TYPE_SOUND:
                holder.getTextView(R.id.sound_name).setText(subBean.getSourceName());
                holder.getTextView(R.id.book_name).setText(subBean.getProductName());
                holder.getTextView(R.id.resource_duration_text).setText(CommonUtils.formatDateTime(subBean.getDuration()));
                break;
            case TYPE_MICROCLASS:
                // Without an icon path the default image is loaded, so a recycled row never keeps
                // an earlier icon.
                if (!TextUtils.isEmpty(subBean.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_icon_image), subBean.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_icon_image), R.drawable.default_book_image);
                }
                holder.getTextView(R.id.resource_sub_name).setText(subBean.getSourceName());
                holder.getTextView(R.id.book_name).setText(subBean.getProductName());
                break;
        }
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(subBean);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Matches productType exactly and case-sensitively. "sound" yields TYPE_SOUND, and anything
     * else, such as "microclass" or "Sound", yields TYPE_MICROCLASS.
     */
    @Override
    public int getItemViewType(int i) {
        String productType = dataList.get(i).getProductType();
        if (productType.equals("sound")) {
            return TYPE_SOUND;
        } else {
            return TYPE_MICROCLASS;
        }
    }

    public interface MyResourceSubCollectionListener {
        void onItemClick(ResourceCatalogSubBean bean);
    }
}
