/*
 * Shows a student's answer record as a grid of question cells, one per TopicBean, in one of two
 * looks chosen for the whole list by adapterState: objective cells with a right, wrong or
 * half-right mark, or evaluation cells with a score ring. setData swaps in the list and refreshes,
 * getItemViewType reads adapterState for every position, and onCreateViewHolder picks the layout
 * from that type. In both looks a tap passes the bound position to the StRecordsDetailListener. In
 * the evaluation look, the user type held by the application decides between colored score bands
 * and a star count.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StRecordsDetailRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on both when inflating and when
     * binding.
     */
    private final int Type_Objective = 0;
    private final int Type_Evaluation = 1;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Starts empty so getItemCount is 0 before setData; setData stores the caller's list itself,
     * which must not be null because getItemCount reads its size.
     */
    private List<TopicBean> dataList;

    /**
     * Stays -1 until set; only the value 1 selects the evaluation look, and any other value gives
     * the objective look.
     */
    private int adapterState = -1;
    private StRecordsDetailListener listener;

    public StRecordsDetailRecyclerAdapter(Context context, StRecordsDetailListener listener) {
        dataList = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does not notify, so cells already bound keep their look until the next setData or other
     * refresh; set it before calling setData.
     */
    public void setAdapterState(int adapterState) {
        this.adapterState = adapterState;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every cell, so later edits to that
     * list show only after another notify.
     */
    public void setData(List<TopicBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public interface StRecordsDetailListener {
        void onTopicClick(int pos);
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two known types, so the default branch is not reached
        // from this adapter.
        View view = null;
        switch (viewType) {
            case Type_Objective:
                view = inflater.inflate(R.layout.adapter_topic_right_or_wrong_grid_item, parent,
                        false);
                break;
            case Type_Evaluation:
                view = inflater.inflate(R.layout.adapter_task_statistic_grid_item, parent, false);
                break;
            default:
                break;
        }

        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int type = getItemViewType(position);

        final TopicBean bean = dataList.get(position);

        // A pid other than -1 marks a sub-question, labelled as topic.sub; for example topic 3,
        // sub 2 shows 3.2, while a top-level question shows just 3.
        if (bean.getPid() != -1) {
            holder.getTextView(R.id.topic_number).setText(bean.getTopicPos() + "." + bean.getSubPos());
        } else {
            holder.getTextView(R.id.topic_number).setText("" + bean.getTopicPos());
        }

        switch (type) {
            case Type_Objective:
                // optionState 0 means wrong and 1 means right; any other value falls through to
                // the half-right mark.
                if (bean.getOptionState() == 0) {

                    holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_wrong_sign);

                } else if (bean.getOptionState() == 1) {

                    holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_right_sign);

                } else {
                    holder.getImageView(R.id.topic_right_or_wrong).setImageResource(R.drawable.topic_half_right_sign);
                }

                // Only the mark image is clickable here; the listener gets the position captured
                // at bind time, and a null listener makes taps do nothing.
                holder.getImageView(R.id.topic_right_or_wrong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTopicClick(position);
                        }
                    }
                });
                break;

            case Type_Evaluation:
                // userScore is a fraction string scaled to a whole percent and truncated, so
                // "0.856" gives 85; it must parse as a double or parseDouble throws.
                int score = (int) (Double.parseDouble(bean.getUserScore()) * 100);
                // Any user type other than student hides the star row and colors the ring by score
                // band.
                if (!TextUtils.equals("student", WisDomApplication.getInstance().getUserModule().getUserType())) {
                    holder.getView(R.id.lin_star).setVisibility(View.GONE);
                    // Bands are 0 to 59, 60 to 99 and exactly 100, each with its own ring and text
                    // color; a negative score or one above 100 falls to the last, neutral pair.
                    if (score < 60 && score >= 0) {

                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#F95924"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#FD7E4A"));

                    } else if (score <= 99 && score >= 60) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#6BD52A"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#6BD52A"));

                    } else if (score == 100) {
                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#44ACF0"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#44ACF0"));

                    } else {
                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#D4D4D4"));
                        holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.parseColor("#B1B1B1"));
                    }
                } else {
                    holder.getView(R.id.lin_star).setVisibility(View.VISIBLE);
                    // Students see a star count instead, so the ring's own number is hidden by
                    // drawing its text transparent.
                    holder.getCircleProgressBar(R.id.topic_correct_progress).setTextColor(Color.TRANSPARENT);

                    TextView txStar = holder.getTextView(R.id.star_num);
                    // The star count is computed from the unclamped score, before a negative value
                    // is raised to 0 below.
                    txStar.setText("x" + DataTransUtils.getStar(score));
                    // Clamping keeps the ring's progress from going negative on the student path.
                    if (score < 0)
                        score = 0;
                    // Students get just two colors, one for 60 and above and one below 60, shared
                    // by the ring and the star text.
                    if (score >= 60) {

                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#2b9ee9"));
                        txStar.setTextColor(Color.parseColor("#2b9ee9"));

                    } else {

                        holder.getCircleProgressBar(R.id.topic_correct_progress)
                                .setRingProgressColor(Color.parseColor("#f16744"));
                        txStar.setTextColor(Color.parseColor("#f16744"));

                    }
                }
                // Symbol and progress are set for both user types; on the non-student path the raw
                // score is passed, which may be negative.
                holder.getCircleProgressBar(R.id.topic_correct_progress).setSymbol("分");
                holder.getCircleProgressBar(R.id.topic_correct_progress).setProgress(score);

                // In the evaluation look the whole cell is clickable, unlike the objective look
                // where only the mark image is.
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTopicClick(position);
                        }
                    }
                });

                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list never mixes the two layouts.
        if (adapterState == 1) {
            return Type_Evaluation;
        } else {
            return Type_Objective;
        }
    }

}
