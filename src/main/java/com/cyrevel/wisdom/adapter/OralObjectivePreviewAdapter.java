/*
 * Lists a preview of oral objective topics, numbering each title from 1 and sending row clicks to
 * the inherited item listener when one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

public class OralObjectivePreviewAdapter extends RecycleCommonAdapter<TopicBean> {
    public OralObjectivePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, TopicBean data) {
        // Position is zero-based, so the first row reads "1. " followed by its topic.
        holder.getTextView(R.id.title_text).setText((position + 1) + ". " + data.getTopic());
        holder.getTextView(R.id.content_text).setText(data.getContent());
        // The click reports the position captured at bind time together with the tapped view.
        holder.getView(R.id.topic_content_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_oral_objective_preview_item;
    }
}
