/*
 * Shows a grid of book cover images. A tap first plays a short fade-in on the tapped cover and
 * only reports the click when that animation ends. The position reported is the one captured when
 * the row was bound.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class PictureBookGridAdapter extends RecycleCommonAdapter<PictureBookBean> {

    public PictureBookGridAdapter(Context mContext, List<PictureBookBean> pictureBookBeanList) {
        super(mContext, pictureBookBeanList);
    }

    @Override
    protected void bindData(final RecycleCommonViewHolder holder, final int position, PictureBookBean data) {
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.imageBook), data.getBookIcon());
        holder.setClickListener(R.id.imageBook, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap creates a new 200 ms animator that takes alpha from 0.7 up to 1. Two
                // quick taps therefore start two animators and report two clicks.
                ObjectAnimator changeAlphaAnim = ObjectAnimator.ofFloat(holder.getSimpleDraweeView(R.id.imageBook), "alpha", new float[]{0.7f, 1f});
                changeAlphaAnim.setDuration(200);
                changeAlphaAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(holder.getSimpleDraweeView(R.id.imageBook), position);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // The start, cancel and repeat callbacks are left empty, so only the end of the
                // animation has an effect.
                changeAlphaAnim.start();
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_picture_book_grid_item;
    }
}
