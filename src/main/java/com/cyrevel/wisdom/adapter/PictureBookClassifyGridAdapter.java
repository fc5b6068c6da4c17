/*
 * Shows each catalog's name as the single text of a grid cell, and it shows an empty string when
 * the name is null.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class PictureBookClassifyGridAdapter extends RecycleCommonAdapter<ResourceCatalogBean> {

    public PictureBookClassifyGridAdapter(Context mContext, List<ResourceCatalogBean> resourceBeanList) {
        super(mContext, resourceBeanList);
    }


    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourceCatalogBean data) {
        holder.getTextView(R.id.classify_content).setText(CommonUtils.nullToString(data.getCatalogName()));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // This is the same item layout that PictureBookGridAdapter uses, but this adapter only
        // fills the classify_content text.
        return R.layout.adapter_picture_book_grid_item;
    }

}
