/*
 * Shows a book's pages as thumbnails in a RecyclerView. It builds the same local file path as
 * PictureBookPageAdapter but decodes each image at a size derived from the screen height. A tap
 * plays a 200 ms fade-in and reports the click to the inherited listener once the animation ends.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.bean.ImageBookConfigBean;
import com.cyrevel.wisdom.bean.ImageBookPageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class PictureBookPageRecycleAdapter extends RecycleCommonAdapter<ImageBookPageBean> {
    /**
     * Both fields are public and are read on every bind, so replacing them changes the rows bound
     * after that point.
     */
    public DisplayMetrics displayMetrics;
    public ImageBookConfigBean imageBookConfigBean;

    public PictureBookPageRecycleAdapter(Context mContext, ImageBookConfigBean imageBookConfigBean, DisplayMetrics metrics, List<ImageBookPageBean> imageBookPageBeanList) {
        super(mContext, imageBookPageBeanList);
        this.displayMetrics = metrics;
        this.imageBookConfigBean = imageBookConfigBean;
    }

    @Override
    protected void bindData(final RecycleCommonViewHolder holder, final int position, ImageBookPageBean data) {

        String localPath = imageBookConfigBean.getRelativePath() + FileUtils.getUrlContrainFileName(data.getImageUrl());
        // Thumbnail height is 32% of the screen height, and its width is 80% of that height. For a
        // screen height of 1920, the height is round(614.4) = 614 and the width is round(491.52) =
        // 492.
        ImageLoader.loadFile(holder.getSimpleDraweeView(R.id.imageBook), localPath, Math.round(displayMetrics.heightPixels * 0.32f * 0.8f), Math.round(displayMetrics.heightPixels * 0.32f));

        holder.setClickListener(R.id.imageBook, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //设置透明度渐变动画
                ObjectAnimator changeAlphaAnim = ObjectAnimator.ofFloat(holder.getSimpleDraweeView(R.id.imageBook), "alpha", new float[]{0.7f, 1f});
                changeAlphaAnim.setDuration(200);
                changeAlphaAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is checked only when the animation ends, so the click is
                        // delivered after the fade rather than on touch.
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

                changeAlphaAnim.start();
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The item layout must contain a SimpleDraweeView with the imageBook id, both for loading
        // the image and for the click animation.
        return R.layout.adapter_picture_book_page_brief;
    }
}
