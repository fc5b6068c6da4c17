/*
 * Lists students, each with a photo and a name, for a teacher to choose from. Tapping the photo
 * reports the row's item_view and position to the inherited item click listener. In self-test
 * mode, set with setSelfTest, a row is dimmed unless the student's status is 1.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.zxxy.R;

public class STTeacherChooseStudentRecyclerAdapter extends RecycleCommonAdapter<HKStudentBean> {


    /**
     * Read on every bind, so a change only affects rows bound after it unless the list is
     * refreshed.
     */
    private boolean isSelfTest = false;

    public STTeacherChooseStudentRecyclerAdapter(Context context) {
        super(context);
    }

    public void setSelfTest(boolean selfTest) {
        isSelfTest = selfTest;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, HKStudentBean data) {
        holder.getTextView(R.id.number_name).setText(data.getUserName());
        // A null or empty logo URL shows the default head logo instead.
        if (data.getLogoUrl() != null && !TextUtils.isEmpty(data.getLogoUrl())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.number_photo), data.getLogoUrl());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.number_photo), R.drawable.default_head_logo);
        }

        if (isSelfTest) {
            // Status 1 shows the row fully opaque; any other status draws it at 30% opacity.
            if (data.getStatus() == 1) {
                holder.getView(R.id.item_view).setAlpha(1);
            } else {
                holder.getView(R.id.item_view).setAlpha(0.3f);
            }
        }

        holder.getSimpleDraweeView(R.id.number_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes item_view rather than the tapped photo, so the listener receives the
                    // whole row view.
                    onItemClickListener.onItemClick(holder.getView(R.id.item_view), position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_cm_number_teacher_item;
    }
}
