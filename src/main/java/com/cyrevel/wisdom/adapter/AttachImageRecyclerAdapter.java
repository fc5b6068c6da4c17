/*
 * Binds a grid of attachment thumbnails. Image attachments load from their URL through
 * ImageLoader, and other file types pass an empty string instead. A tap on the thumbnail goes to
 * the item click listener if one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

public class AttachImageRecyclerAdapter extends RecycleCommonAdapter<AttachBean> {

    private Context context;

    public AttachImageRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, AttachBean data) {
        // When the URL is null or empty, nothing is loaded, so a recycled view keeps its earlier
        // content.
        if (data.getUrl() != null && !TextUtils.isEmpty(data.getUrl())) {
            if (data.getFileType().equals("image")) {
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.attach_image), data.getUrl());
            } else {
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.attach_image), "");
            }
        }
        holder.getSimpleDraweeView(R.id.attach_image).setOnClickListener(new View.OnClickListener() {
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
        return R.layout.adapter_attach_image_grid_item;
    }
}
