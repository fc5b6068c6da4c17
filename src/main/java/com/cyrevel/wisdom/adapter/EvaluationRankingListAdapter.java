/*
 * Shows a ranking list of evaluation recordings, one row per EvaluationRankBean, with rank, user,
 * school, score, praise count and avatar. Each bind rebuilds the row's whole look from the bean,
 * so a recycled holder keeps nothing from its previous row. The play marker lives in each bean's
 * playing flag, and the adapter keeps at most one flag set when a row is tapped. Taps on the row
 * and on the praise area go out to the EvaluationRankingListener by position; the adapter never
 * changes praise state itself.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.EvaluationRankBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class EvaluationRankingListAdapter extends RecycleCommonAdapter<EvaluationRankBean> {
    private EvaluationRankingListener listener;
    /**
     * Read once when the adapter is built, so a user change after that does not affect which row
     * gets the highlight.
     */
    private UserModule userModule = WisDomApplication.getInstance().getUserModule();

    public EvaluationRankingListAdapter(Context context, EvaluationRankingListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, EvaluationRankBean data) {
        // The play icon and the rank number share one slot: a playing row shows the icon and hides
        // the number.
        if (data.isPlaying()) {
            holder.getImageView(R.id.play_state).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.rank_number).setVisibility(View.GONE);
        } else {
            holder.getImageView(R.id.play_state).setVisibility(View.GONE);
            holder.getTextView(R.id.rank_number).setVisibility(View.VISIBLE);
        }
        // A rank of zero or less is shown as blank text rather than as "0" or a negative number.
        if (data.getRanking() <= 0) {
            holder.getTextView(R.id.rank_number).setText("");
        } else {
            holder.getTextView(R.id.rank_number).setText(data.getRanking() + "");
        }
        holder.getTextView(R.id.user_name).setText(data.getUserName());
        holder.getTextView(R.id.school_name).setText(data.getSchoolName());
        holder.getTextView(R.id.score_text).setText(data.getScore() + "");
        holder.getTextView(R.id.praise_number).setText(data.getPraiseNum() + "");

        if (data.getMarkStatus() == 1) {
            holder.getImageView(R.id.praise_image).setImageResource(R.drawable.evaluation_ranking_list_praised);
        } else {
            holder.getImageView(R.id.praise_image).setImageResource(R.drawable.evaluation_ranking_list_praise);
        }

        if (!TextUtils.isEmpty(data.getLogoUrl()))
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.user_photo), data.getLogoUrl());
        else
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.user_photo), R.drawable.default_head_logo);

        // Only ranks 1, 2 and 3 get a tinted row and a badge behind the avatar. Every other rank
        // resets both, because a recycled holder may still show a top-three style. For example,
        // rank 2 gets the second badge, and rank 4 falls to the else branch.
        if (data.getRanking() == 1) {
            holder.getView(R.id.root_view).setBackgroundColor(Color.parseColor("#FFF8E7"));
            holder.getImageView(R.id.user_photo_bg).setImageResource(R.drawable.eval_rank_first_image);
        } else if (data.getRanking() == 2) {
            holder.getView(R.id.root_view).setBackgroundColor(Color.parseColor("#f0f8fd"));
            holder.getImageView(R.id.user_photo_bg).setImageResource(R.drawable.eval_rank_second_image);
        } else if (data.getRanking() == 3) {
            holder.getView(R.id.root_view).setBackgroundColor(Color.parseColor("#FFEFE7"));
            holder.getImageView(R.id.user_photo_bg).setImageResource(R.drawable.eval_rank_third_image);
        } else {
            holder.getView(R.id.root_view).setBackgroundColor(Color.parseColor("#00000000"));
            holder.getImageView(R.id.user_photo_bg).setImageResource(-1);
        }
        // Marks the signed-in user's own row with a bordered background by comparing user ids with
        // TextUtils.equals.
        if (TextUtils.equals(userModule.getUserId(), data.getUserId())) {
            holder.getView(R.id.item_view).setBackgroundResource(R.drawable.transparent_rectangle_with_blue_board_bg);
        } else {
            holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#00000000"));
        }

        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every bean's flag, then sets this one and redraws every row, so only the
                // tapped row shows the play icon. The flags change before the listener runs, so it
                // already sees the new state.
                resetPlayState();
                data.setPlaying(true);
                notifyDataSetChanged();
                if (listener != null) {
                    // The position is the one captured at this bind.
                    listener.onAudioClick(position);
                }
            }
        });

        holder.getView(R.id.praise_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAudioPraised(position);
                }
            }
        });
    }

    /**
     * Changes only the beans and does not redraw; callers need to notify the adapter to see the
     * change.
     */
    public void resetPlayState() {
        for (EvaluationRankBean evaluationRankBean : commonDataList) {
            evaluationRankBean.setPlaying(false);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_evaluation_ranking_item;
    }

    public interface EvaluationRankingListener {
        void onAudioClick(int position);

        void onAudioPraised(int position);
    }
}
