/*
 * Renders poetry check-in records as rows. Each row shows the day number, the poem title, the
 * creation time, the time spent, the score as text and a round progress view filled to the score
 * out of 100. getScoreBuilder styles the score text so the number stands out from its unit. Row
 * taps go through the inherited onItemClickListener with the bound position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.PoetryRecordsBean;
import com.cyrevel.wisdom.zxxy.R;

public class PoetryRecordListAdapter extends RecycleCommonAdapter<PoetryRecordsBean> {

    public PoetryRecordListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, PoetryRecordsBean data) {
        holder.getTextView(R.id.day_number_text).setText("诗词打卡第" + data.getDayNum() + "天");
        holder.getTextView(R.id.poem_name).setText("完成了《" + data.getPoetryTitle() + "》古诗背诵");
        // The creation time is formatted to minute precision with the yyyy-MM-dd HH:mm pattern.
        holder.getTextView(R.id.create_time).setText(CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.getTextView(R.id.spent_time).setText("用时：" + CommonUtils.formatDateTime(data.getDuration()));
        holder.getTextView(R.id.overall_score).setText(getScoreBuilder(data.getScore()));
        // The same score drives the progress view against a fixed maximum of 100, so a score of 75
        // fills three quarters of it.
        holder.getRoundProgressView(R.id.round_progress_view).setSesameValues(data.getScore(), 100, false);
        // position is captured as final, so a tap reports the position this row had when it was
        // bound.
        holder.getView(com.lornevik.fileselector.R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Styles only the digits. For a score of 87 the text is "87分" and both spans cover indices 0
     * to 2, so "87" is colored and drawn 1.5 times larger while "分" stays plain. For a negative
     * score the minus sign is styled too, because it is part of the digit string.
     */
    public SpannableStringBuilder getScoreBuilder(int overallScore) {
        SpannableStringBuilder scoreBuilder = new SpannableStringBuilder(overallScore + "分");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ddbb02"));
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the digits would take the same
        // style, while text inserted before them would not.
        scoreBuilder.setSpan(colorSpan, 0, ("" + overallScore).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        scoreBuilder.setSpan(sizeSpan, 0, ("" + overallScore).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return scoreBuilder;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_poetry_record_item;
    }
}
