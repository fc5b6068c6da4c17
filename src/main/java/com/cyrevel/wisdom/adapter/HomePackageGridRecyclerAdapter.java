/*
 * Shows resource packages as grid cells with an icon, a name and an item count. A missing icon URL
 * falls back to a default book image, and taps on the image or the name report the cell's position
 * to the inherited item click listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public class HomePackageGridRecyclerAdapter extends RecycleCommonAdapter<ResourcePackageBean> {

    public HomePackageGridRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourcePackageBean data) {
        if (data.getProductIcon() != null && !TextUtils.isEmpty(data.getProductIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.package_image), data.getProductIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.package_image), R.drawable.default_book_image);
        }
        holder.getTextView(R.id.package_name_text).setText(data.getProductName());
        // The count is printed with a unit character appended.
        holder.getTextView(R.id.package_label_text).setText(data.getProductNum() + "个");

        // Only the image and the name take taps; the count label does not.
        holder.getSimpleDraweeView(R.id.package_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.getTextView(R.id.package_name_text).setOnClickListener(new View.OnClickListener() {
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
        return R.layout.adapter_home_package_item;
    }
}
