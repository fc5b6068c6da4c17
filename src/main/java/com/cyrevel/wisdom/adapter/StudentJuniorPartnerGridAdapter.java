/*
 * Binds each student to one grid cell. The avatar loads from the logo URL through ImageLoader, or
 * uses a default head drawable when the URL is null or empty. The crown image is hidden and the
 * student's name is shown. Only a tap on the avatar is forwarded to the item click listener, with
 * the position captured at bind time.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.StudentBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 小小同学 
 */

public class StudentJuniorPartnerGridAdapter extends RecycleCommonAdapter<StudentBean> {

    public StudentJuniorPartnerGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_junior_partner_grid_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, StudentBean data) {
        if (!TextUtils.isEmpty(data.getLogoUrl())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.user_photo), data.getLogoUrl());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.user_photo), R.drawable.default_head_logo);
        }
        // The crown is hidden on every bind, so a reused cell never keeps one shown.
        holder.getSimpleDraweeView(R.id.crown_image).setVisibility(View.INVISIBLE);
        holder.getTextView(R.id.student_name).setText(data.getUserName());

        holder.getSimpleDraweeView(R.id.user_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives later taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
