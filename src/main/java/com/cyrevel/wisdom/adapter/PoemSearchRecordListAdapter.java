/*
 * Binds each search-history record to a row that shows its search word. Taps on the word and on
 * the clear button go to the PoemSearchRecordListener passed to the constructor.
 * RecycleCommonAdapter calls bindData for each position and takes the row layout from
 * getItemLayoutId.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.PoemSearchRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public class PoemSearchRecordListAdapter extends RecycleCommonAdapter<PoemSearchRecordBean> {
    /**
     * May be null. Both click handlers check it before calling, so taps do nothing when no
     * listener was given.
     */
    private PoemSearchRecordListener listener;

    public PoemSearchRecordListAdapter(Context mContext, PoemSearchRecordListener listener) {
        super(mContext);
        this.listener = listener;
    }

    /**
     * Both callbacks receive the bound record itself, so the host knows which entry to search
     * again or remove.
     */
    public interface PoemSearchRecordListener {
        void onRecordClick(PoemSearchRecordBean record);

        void onRecordDelete(PoemSearchRecordBean record);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final PoemSearchRecordBean data) {
        holder.getTextView(R.id.search_text).setText(data.getSearchWord());
        holder.getTextView(R.id.search_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordClick(data);
                }
            }
        });
        holder.getImageView(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordDelete(data);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_poem_search_record_item;
    }
}
