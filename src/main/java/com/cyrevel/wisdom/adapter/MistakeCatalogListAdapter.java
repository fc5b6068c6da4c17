/*
 * Binds a flat list of mistake catalogs, each showing its name and question count, and passes the
 * tapped catalog bean to the listener given at construction. MistakeBookListAdapter nests one of
 * these inside each book row.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

public class MistakeCatalogListAdapter extends RecycleCommonAdapter<MistakeCatalogBean> {

    private MistakeCatalogListener listener;

    public MistakeCatalogListAdapter(Context context, MistakeCatalogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final MistakeCatalogBean data) {
        holder.getTextView(R.id.catalog_name).setText(data.getCatalogName());
        holder.getTextView(R.id.topic_number).setText(data.getStatNum() + "题");

        // Each bind replaces the row's click handler so that it captures the bean bound now.
        holder.getView(com.lornevik.fileselector.R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCatalogClick(data);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_mistake_catalog_item;
    }


    public interface MistakeCatalogListener {
        void onCatalogClick(MistakeCatalogBean catalogData);
    }
}
