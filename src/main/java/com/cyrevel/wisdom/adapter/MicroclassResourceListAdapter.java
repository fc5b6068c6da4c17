/*
 * Binds a plain list of resource beans, showing the name, an icon (with a default image when the
 * icon address is empty), a badge, a description and a price line. Row taps go out through the
 * base adapter's item-click listener with the bound position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class MicroclassResourceListAdapter extends RecycleCommonAdapter<ResourceBean> {

    private UserModule userModule;

    public MicroclassResourceListAdapter(Context context) {
        super(context);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceBean data) {
        holder.getTextView(R.id.resource_name).setText(data.getProductName());
        if (!TextUtils.isEmpty(data.getProductIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_icon), data.getProductIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_icon), R.drawable.default_book_image);
        }
        // Badge precedence: a purchase flag of 1 shows the pay badge even when the VIP flag is
        // also 1; if neither flag is set, the badge is hidden.
        if (data.getIsPurchase() == 1) {
            holder.getImageView(R.id.resource_tab_image).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.resource_tab_image).setImageResource(R.drawable.resource_pay_tab_image);
        } else if (data.getIsVip1() == 1) {
            holder.getImageView(R.id.resource_tab_image).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.resource_tab_image).setImageResource(R.drawable.is_vip_image);
        } else {
            holder.getImageView(R.id.resource_tab_image).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.resource_description).setText(data.getRemark());

        holder.getView(R.id.resource_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        // The price text is built from the whole bean by DataTransUtils.
        holder.getTextView(R.id.resource_price).setText(DataTransUtils.getPriceBuilder(data));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.adapter_microclass_resource_item;
    }
}
