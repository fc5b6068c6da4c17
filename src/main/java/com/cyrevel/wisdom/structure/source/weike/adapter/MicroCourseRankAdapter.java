/*
 * Renders ranking rows for MicroCourseRankingActivity: name, class, avatar, place, and three
 * figures whose meaning depends on mType. With TYPE_MUL the figures come from getClickNum,
 * getEnergyRod and getForwardNum; any other type shows getGreatNum, getMediumNum and
 * getNegativeNum. The type is read only while binding, so a change shows once the rows are bound
 * again, which the activity triggers by setting the adapter anew. The place comes from list
 * position, so the row order from the server decides the shown place.
 */
package com.cyrevel.wisdom.structure.source.weike.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.cyrevel.wisdom.structure.source.weike.activity.MicroCourseRankingActivity;
import com.cyrevel.wisdom.structure.source.weike.bean.RankBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MicroCourseRankAdapter extends RecyclerView.Adapter<MicroCourseRankAdapter.ViewHolder> {
    private Context mContext;
    private List<RankBean> mDataList;
    private String mType;
    /**
     * These colours are resolved once in the constructor, so binding does not look up resources
     * per row. Red marks the third figure in the TYPE_MUL layout and gray marks it in the other
     * layout.
     */
    private int colorRed, colorGray;

    public MicroCourseRankAdapter(Context context) {
        this.mContext = context;
        colorRed = context.getResources().getColor(R.color.color_red_2);
        colorGray = context.getResources().getColor(R.color.colorGray);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public List<RankBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<RankBean> dataList) {
        // The list is kept by reference and may be null; getItemCount then reports 0.
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_rank_eval, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankBean rankBean = mDataList.get(position);
        holder.mTVName.setText(rankBean.getSourceName());
        holder.mTVClass.setText(rankBean.getClassName());

        if (TextUtils.equals(mType, MicroCourseRankingActivity.TYPE_MUL)) {
            // Html.fromHtml turns the <br> into a line break, so each figure sits above its label.
            holder.mTVReport1.setText(Html.fromHtml(rankBean.getClickNum() + "<br>点击量"));
            holder.mTVReport2.setText(Html.fromHtml(rankBean.getEnergyRod() + "<br>能量棒"));
            holder.mTVReport3.setText(Html.fromHtml(rankBean.getForwardNum() + "<br>转发量"));
            // The colour is set in both branches because a recycled holder may carry the other
            // layout's colour.
            holder.mTVReport3.setTextColor(colorRed);
        } else {
            holder.mTVReport1.setText(Html.fromHtml(rankBean.getGreatNum() + "<br>好评"));
            holder.mTVReport2.setText(Html.fromHtml(rankBean.getMediumNum() + "<br>中评"));
            holder.mTVReport3.setText(Html.fromHtml(rankBean.getNegativeNum() + "<br>差评"));
            holder.mTVReport3.setTextColor(colorGray);
        }
        Glide.with(mContext)
                .load(rankBean.getLogoUlr())
                .apply(new RequestOptions().transform(new BitmapCircleTransformation()).placeholder(R.drawable.default_head_round).error(R.drawable.default_head_round))
                .into(holder.mIVHead);
        // Clears the text and background first, since a recycled holder may still show a medal or
        // number from another position.
        holder.mTVLevel.setText("");
        holder.mTVLevel.setBackgroundResource(0);
        switch (position) {
            case 0:
                holder.mTVLevel.setBackgroundResource(R.drawable.icon_rank_1);
                break;
            case 1:
                holder.mTVLevel.setBackgroundResource(R.drawable.icon_rank_2);
                break;
            case 2:
                holder.mTVLevel.setBackgroundResource(R.drawable.icon_rank_3);
                break;
            // Positions 0 to 2 get medal images with no text. Later rows show a one-based number;
            // for example, position 3 shows 4.
            default:
                holder.mTVLevel.setText((position + 1) + "");
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTVName;
        TextView mTVLevel;
        TextView mTVReport1;
        TextView mTVReport2;
        TextView mTVReport3;
        TextView mTVClass;
        ImageView mIVHead;

        /**
         * Caches the child views once per holder. tv_user_name and tv_school_name hold the item's
         * name and class name.
         */
        ViewHolder(View itemView) {
            super(itemView);
            mTVName = itemView.findViewById(R.id.tv_user_name);
            mTVClass = itemView.findViewById(R.id.tv_school_name);
            mTVReport1 = itemView.findViewById(R.id.tv_report_1);
            mTVReport2 = itemView.findViewById(R.id.tv_report_2);
            mTVReport3 = itemView.findViewById(R.id.tv_report_3);
            mTVLevel = itemView.findViewById(R.id.tv_rank_num);
            mIVHead = itemView.findViewById(R.id.img_head);
        }
    }
}
