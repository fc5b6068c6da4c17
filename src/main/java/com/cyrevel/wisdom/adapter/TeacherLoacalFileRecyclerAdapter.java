/*
 * Binds each ResourceBean into a resource package row showing its product name and icon, with the
 * VIP marker hidden. Click and long-click on the row are passed, with the bound position, to the
 * listeners held by RecycleCommonAdapter, each only when it is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherLoacalFileRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {
    private UserModule userModule;

    public TeacherLoacalFileRecyclerAdapter(Context context) {
        super(context);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_teacher_resource_package_content_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceBean data) {
        // Hidden on every bind, because this list never shows the VIP marker.
        holder.getImageView(R.id.vip_icon).setVisibility(View.GONE);
        holder.getTextView(R.id.resource_package_name).setText(data.getProductName());
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_package_icon), data.getProductIcon());

        holder.getView(R.id.resource_package_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.getView(R.id.resource_package_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the row's click listener
                // can still fire when the press ends.
                return false;
            }
        });
    }
}
