/*
 * Binds a list of EvalBean entries into rows showing the user's name, avatar, time, text,
 * evaluation detail and an optional label. The owner supplies data through setDataList, which
 * never stores null, and onBindViewHolder reads each row by position from that list.
 */
package com.cyrevel.wisdom.structure.source.weike.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.cyrevel.wisdom.structure.source.weike.bean.EvalBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseEvalAdapter extends RecyclerView.Adapter<MicroCourseEvalAdapter.ViewHolder> {
    private Context mContext;
    private List<EvalBean> mDataList;
    private String mType;

    public MicroCourseEvalAdapter(Context context) {
        this.mContext = context;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public List<EvalBean> getDataList() {
        return mDataList;
    }

    /**
     * Null becomes a new empty list, so getItemCount and onBindViewHolder do not see null after
     * this call. A non-null list is kept by reference, so later changes to it show up on the next
     * bind. It does not notify the RecyclerView, so the caller has to refresh it.
     */
    public void setDataList(List<EvalBean> dataList) {
        if (dataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = dataList;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_eval, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EvalBean evalBean = mDataList.get(position);
        holder.mTVUserName.setText(evalBean.getUserName());
        holder.mTVTime.setText(evalBean.getCreateTime());
        holder.mTVContent.setText(evalBean.getEvalText());
        // Loads the avatar cropped to a circle, showing the default round head both while loading
        // and when the load fails.
        Glide.with(mContext)
                .load(evalBean.getLogoUrl())
                .apply(new RequestOptions().placeholder(R.drawable.default_head_round).error(R.drawable.default_head_round).transform(new BitmapCircleTransformation()))
                .into(holder.mIVHead);
        holder.mTVEvalDetail.setText(evalBean.getEvalDataString());
        // Visibility is set in both branches because a recycled row may still hold the previous
        // item's state. An empty or null label hides the whole lin_mark container.
        if (TextUtils.isEmpty(evalBean.getLabelString())) {
            holder.itemView.findViewById(R.id.lin_mark).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.lin_mark).setVisibility(View.VISIBLE);
            holder.mTVEvalMark.setText(evalBean.getLabelString());
        }
    }

    @Override
    public int getItemCount() {
        // Before setDataList is first called the list is null, so the count falls back to 0.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTVUserName;
        TextView mTVContent;
        TextView mTVTime;
        TextView mTVEvalDetail;
        TextView mTVEvalMark;
        ImageView mIVHead;

        /**
         * Looks up each child view once per holder, so binding avoids repeated searches. lin_mark
         * is not cached and is looked up on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTVUserName = itemView.findViewById(R.id.tv_user_name);
            mTVTime = itemView.findViewById(R.id.tv_time);
            mTVContent = itemView.findViewById(R.id.tv_content);
            mIVHead = itemView.findViewById(R.id.img_head);
            mTVEvalDetail = itemView.findViewById(R.id.tv_eval_detail);
            mTVEvalMark = itemView.findViewById(R.id.tv_eval_mark);
        }
    }
}
