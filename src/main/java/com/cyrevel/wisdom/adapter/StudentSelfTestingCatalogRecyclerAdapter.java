/*
 * Displays self-test catalogue rows, each with a name and a five-star rating derived from the
 * catalogue's correct rate, and sends row taps to the base adapter's item-click listener. All rows
 * use one item layout, and the base adapter calls bindData once per row it binds.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentSelfTestingCatalogRecyclerAdapter extends RecycleCommonAdapter<ResourceCatalogBean> {
    private List<ResourceCatalogBean> catalogBeanList = new ArrayList<>();
    private UserModule userModule;

    public StudentSelfTestingCatalogRecyclerAdapter(Context context) {
        super(context);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final ResourceCatalogBean data) {
        // The rate is banded into a star count: 90 and up gives 5, 80 to below 90 gives 4, 70 to
        // below 80 gives 3, 30 to below 70 gives 2, and 1 to below 30 gives 1. Anything else gives
        // 0, including rates between 0 and 1 and negative rates. For example, 89.5 gives 4 stars
        // and 0.5 gives 0.
        float rate = data.getRightRate();
        int star = 0;
        if (rate >= 90) {
            star = 5;
        } else if (rate >= 80 && rate < 90) {
            star = 4;
        } else if (rate >= 70 && rate < 80) {
            star = 3;
        } else if (rate >= 30 && rate < 70) {
            star = 2;
        } else if (rate >= 1 && rate < 30) {
            star = 1;
        } else {
            star = 0;
        }
        holder.getTextView(R.id.catalog_name_text).setText(data.getCatalogName());

        // Views are recycled, so every star is made fully transparent first. Only the first `star`
        // images are then made opaque. Without this reset, a row that had 5 stars could keep stars
        // it should not show.
        holder.getImageView(R.id.catalog_star1).setAlpha(0.0f);
        holder.getImageView(R.id.catalog_star2).setAlpha(0.0f);
        holder.getImageView(R.id.catalog_star3).setAlpha(0.0f);
        holder.getImageView(R.id.catalog_star4).setAlpha(0.0f);
        holder.getImageView(R.id.catalog_star5).setAlpha(0.0f);

        if (star == 1) {
            holder.getImageView(R.id.catalog_star1).setAlpha(1.0f);
        } else if (star == 2) {
            holder.getImageView(R.id.catalog_star1).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star2).setAlpha(1.0f);
        } else if (star == 3) {
            holder.getImageView(R.id.catalog_star1).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star2).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star3).setAlpha(1.0f);
        } else if (star == 4) {
            holder.getImageView(R.id.catalog_star1).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star2).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star3).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star4).setAlpha(1.0f);
        } else if (star == 5) {
            holder.getImageView(R.id.catalog_star1).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star2).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star3).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star4).setAlpha(1.0f);
            holder.getImageView(R.id.catalog_star5).setAlpha(1.0f);
        }
        // The position captured at bind time is passed on, so a later list change without a rebind
        // would report the older index.
        holder.getView(R.id.catalog_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_self_testing_catalog_item;
    }
}
