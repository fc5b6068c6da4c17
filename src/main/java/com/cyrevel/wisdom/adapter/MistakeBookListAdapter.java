/*
 * Shows books of collected mistakes, each with its question count and a collapsible inner list of
 * catalogs. The expanded state is kept on each book bean, so binding restores it, and a tap flips
 * both the bean and the views in place. Every bind builds a fresh inner adapter and layout manager
 * for the nested list and loads the book's catalogs into it. A catalog tap is passed up together
 * with its parent book through MistakeBookListener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

public class MistakeBookListAdapter extends RecycleCommonAdapter<MistakeBookBean> {

    private MistakeBookListener listener;
    /**
     * Kept for building the nested layout manager and adapter.
     */
    private Context context;

    public MistakeBookListAdapter(Context context, MistakeBookListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindData(final RecycleCommonViewHolder holder, int position, final MistakeBookBean data) {

        // Restores the expanded state from the bean, since the recycled holder may last have shown
        // another book.
        if (data.isSwitchOn()) {
            holder.getImageView(R.id.open_switch).setImageResource(R.drawable.wrong_collection_book_close);
            holder.getRecyclerView(R.id.catalog_list).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.open_switch).setImageResource(R.drawable.wrong_collection_book_open);
            holder.getRecyclerView(R.id.catalog_list).setVisibility(View.GONE);
        }

        holder.getTextView(R.id.book_name).setText(data.getBookName());
        holder.getTextView(R.id.topic_number).setText(data.getStatNum() + "题");
        // The row id comes from another package's R class, not the app's.
        holder.getView(com.lornevik.fileselector.R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles in place without notifying the adapter; the bean keeps the state for
                // later binds.
                if (data.isSwitchOn()) {
                    data.setSwitchOn(false);
                    holder.getImageView(R.id.open_switch).setImageResource(R.drawable.wrong_collection_book_open);
                    holder.getRecyclerView(R.id.catalog_list).setVisibility(View.GONE);
                } else {
                    data.setSwitchOn(true);
                    holder.getImageView(R.id.open_switch).setImageResource(R.drawable.wrong_collection_book_close);
                    holder.getRecyclerView(R.id.catalog_list).setVisibility(View.VISIBLE);
                }
            }
        });

        initMistakeCatalogList(holder, data);
    }

    /**
     * A new layout manager and adapter are attached on each bind, replacing whatever the recycled
     * holder's nested list had.
     */
    private void initMistakeCatalogList(RecycleCommonViewHolder holder, final MistakeBookBean bookData) {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.getRecyclerView(R.id.catalog_list).setLayoutManager(linearLayoutManager);
        // Inner catalog taps are wrapped so the outer listener also learns which book they belong
        // to.
        MistakeCatalogListAdapter adapter = new MistakeCatalogListAdapter(context, new MistakeCatalogListAdapter.MistakeCatalogListener() {
            @Override
            public void onCatalogClick(MistakeCatalogBean catalogData) {
                if (listener != null) {
                    listener.onCatalogClick(catalogData, bookData);
                }
            }
        });
        holder.getRecyclerView(R.id.catalog_list).setAdapter(adapter);
        adapter.setData(bookData.getMistakeList());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_mistake_book_item;
    }

    public interface MistakeBookListener {
        void onCatalogClick(MistakeCatalogBean catalogData, MistakeBookBean bookData);
    }
}
