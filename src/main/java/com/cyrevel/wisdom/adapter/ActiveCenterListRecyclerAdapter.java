/*
 * Binds activity-centre rows. Each row shows the banner image, or a default banner when there is
 * no URL, and a state badge picked from isExpire. A tap on the banner is passed to the item click
 * listener if one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

public class ActiveCenterListRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {

    public ActiveCenterListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceBean data) {
        // An empty or null banner URL falls back to the bundled default banner drawable, so the
        // row is never left blank.
        if(!TextUtils.isEmpty(data.getBannerUrl())){
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.active_image),data.getBannerUrl());
        }else{
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.active_image),R.drawable.default_banner_image);
        }
        // An isExpire of 0 shows the ongoing badge and 1 the ended badge. Any other value, for
        // example 2, shows the not-yet-begun badge.
        if(data.getIsExpire()==0){
            holder.getImageView(R.id.active_state).setImageResource(R.drawable.active_doing);
        }else if(data.getIsExpire()==1){
            holder.getImageView(R.id.active_state).setImageResource(R.drawable.active_end);
        }else{
            holder.getImageView(R.id.active_state).setImageResource(R.drawable.active_begin);
        }

        holder.getSimpleDraweeView(R.id.active_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_active_center_item;
    }
}
