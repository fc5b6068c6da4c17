/*
 * Binds a picture book comment row: the user's photo, name, comment text, a relative date and a
 * five-star score. The star images are set by CommentStarUtils from the score and three fixed
 * values held in this adapter.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommentStarUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.PictureBookCommentBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class PictureBookCommentAdapter extends RecycleCommonAdapter<PictureBookCommentBean> {
    /**
     * These three values start at -1 and nothing in this class changes them. They are passed as
     * they are to CommentStarUtils.showStar for every row.
     */
    private int introductionBookLeafs = -1;
    private int introductionBookLeafn = -1;
    private int introductionBookLeafh = -1;

    public PictureBookCommentAdapter(Context mContext, List<PictureBookCommentBean> pictureBookCommentBeanList) {
        super(mContext, pictureBookCommentBeanList);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, PictureBookCommentBean data) {
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.userPhoto), data.getLogoUrl());

        holder.setText(R.id.userName, CommonUtils.nullToString(data.getUserName()));
        holder.setText(R.id.userComment, CommonUtils.nullToString(data.getContent()));
        // The creation time is turned into a relative date string by CommonUtils.dateDifferent
        // before the null guard is applied.
        holder.setText(R.id.userCommentDate, CommonUtils.nullToString(CommonUtils.dateDifferent(data.getCreateTime())));
        // How the score maps to the five star images is decided entirely inside CommentStarUtils.
        CommentStarUtils.showStar(introductionBookLeafn, introductionBookLeafs, introductionBookLeafh,
                data.getScore(),
                holder.getImageView(R.id.book_star_1),
                holder.getImageView(R.id.book_star_2),
                holder.getImageView(R.id.book_star_3),
                holder.getImageView(R.id.book_star_4),
                holder.getImageView(R.id.book_star_5));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_picture_book_comment_item;
    }
}
