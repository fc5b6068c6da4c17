/*
 * Shows each recommended resource as a banner image, loading its banner URL or a default banner
 * when the URL is empty. Taps on the image go to the inherited item click listener along with the
 * row position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceRecommendRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {

    public ResourceRecommendRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourceBean data) {

        // Uses the bean's banner URL, not its product icon. An empty or null value falls back to
        // the default banner so recycled rows are cleared.
        if (!TextUtils.isEmpty(data.getBannerUrl())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.active_image), data.getBannerUrl());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.active_image), R.drawable.default_banner_image);
        }
        holder.getSimpleDraweeView(R.id.active_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked, so taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_resource_recommend_item;
    }

}
