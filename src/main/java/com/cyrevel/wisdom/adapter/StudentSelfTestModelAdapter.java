/*
 * Shows each self-test mode as a title, a description and an icon. The icon loads from the
 * normal-icon URL through ImageLoader, or uses a default book drawable when the URL is null or
 * empty. Tapping anywhere on the mode view forwards its bind-time position to the item click
 * listener, if one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.zxxy.R;

/***学生端，自测模式选择*/
public class StudentSelfTestModelAdapter extends RecycleCommonAdapter<HomeIconBean> {

    public StudentSelfTestModelAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_self_test_model_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, HomeIconBean data) {

        holder.getTextView(R.id.model_name).setText(data.getTitle());
        holder.getTextView(R.id.model_description).setText(data.getRemark());

        if (!TextUtils.isEmpty(data.getNormalIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.model_icon), data.getNormalIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.model_icon), R.drawable.default_book_image);
        }

        // The listener is checked when the tap happens, not at bind time, so one set later still
        // receives taps from rows that were already bound.
        holder.getView(R.id.model_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
