/*
 * Shows a package's resources in a grid, styling each cell by the current user's type and marking
 * VIP resources. Each cell gets a type icon picked from its product type, and cell clicks are
 * forwarded to the inherited item listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class PackageDetailListAdapter extends RecycleCommonAdapter<ResourceBean> {
    /**
     * Fetched once from the application when the adapter is built, and the same object is asked
     * for the user type on every bind.
     */
    private UserModule userModule;

    public PackageDetailListAdapter(Context context) {
        super(context);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceBean data) {
        // Any user type other than "teacher", including null, gets the student background and text
        // color.
        if ("teacher".equals(userModule.getUserType())) {
            holder.getView(R.id.resource_view).setBackgroundResource(R.drawable.white_rectangle_with_grey_board_bg);
            holder.getTextView(R.id.resource_name).setTextColor(Color.parseColor("#626d88"));
            holder.getImageView(R.id.vip_icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.resource_view).setBackgroundResource(R.drawable.student_resource_blue_rectangle_bg);
            holder.getTextView(R.id.resource_name).setTextColor(Color.parseColor("#ffffff"));
        }
        // The teacher branch above hides the VIP icon, but this check sets its visibility for
        // every row anyway, so the icon follows isVip1 for all user types.
        if (data.getIsVip1() == 1) {
            holder.getImageView(R.id.vip_icon).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.vip_icon).setVisibility(View.GONE);
        }
        // A product type outside these six sets no icon, so such a row keeps the layout's icon or
        // the one from its previous binding.
        if ("reading".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_reading);
        } else if ("microclass".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_micro_video);
        } else if ("sound".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_sound_book);
        } else if ("ebook".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_ebook);
        } else if ("apk".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_app);
        } else if ("link".equals(data.getProductType())) {
            holder.getImageView(R.id.resource_type_icon).setImageResource(R.drawable.resource_link);
        }
        holder.getTextView(R.id.resource_name).setText(data.getProductName());
        holder.getView(R.id.resource_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_package_detail_resource_grid_item;
    }
}
