/*
 * Binds a poem summary row with its title, dynasty and author, and content, and forwards taps on
 * the whole row as item clicks carrying the position captured at bind time.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.PoemBriefBean;
import com.cyrevel.wisdom.zxxy.R;

public class PoemBriefListAdapter extends RecycleCommonAdapter<PoemBriefBean> {

    public PoemBriefListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, PoemBriefBean data) {
        holder.getTextView(R.id.poem_name).setText(data.getPoetryTitle());
        // The dynasty and author are joined with a slash into one line, for example dynasty "唐"
        // and author "李白" give "唐/李白".
        holder.getTextView(R.id.author_name).setText(data.getDynasty() + "/" + data.getAuthor());
        holder.getTextView(R.id.poem_content).setText(data.getContent());
        // The listener is replaced on every bind; the null check runs at tap time, so a listener
        // set later is still used.
        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_poem_brief_item;
    }
}
