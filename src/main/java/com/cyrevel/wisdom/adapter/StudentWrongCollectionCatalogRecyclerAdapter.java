/*
 * Shows wrong-answer collection catalogue rows as a name plus a question count, and forwards taps
 * on a row to the base adapter's item-click listener with that row's position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

public class StudentWrongCollectionCatalogRecyclerAdapter extends RecycleCommonAdapter<ResourceCatalogBean> {
    public StudentWrongCollectionCatalogRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final ResourceCatalogBean data) {
        holder.getTextView(R.id.catalog_name_text).setText(data.getCatalogName());
        // Appends a unit character to the number, so a stat count of 12 is shown as 12 followed by
        // that character.
        holder.getTextView(R.id.stat_num).setText(data.getStatNum() + "题");
        holder.getView(R.id.catalog_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_wrong_collection_catalog_item;
    }
}
