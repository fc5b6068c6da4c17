/*
 * Binds resource catalog rows, each showing a catalog name and how many topics are selected in it,
 * and forwards row taps to the inherited item-click listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public class ChooseResourceBookRecyclerAdapter extends RecycleCommonAdapter<ResourcePackageBean> {


    public ChooseResourceBookRecyclerAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindData(final RecycleCommonViewHolder holder, final int position, final ResourcePackageBean data) {
        // Even positions get a light grey background and odd ones white, giving striped rows. Both
        // branches set a color, so recycled rows are always reset.
        if(position%2 == 0){
            holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#f9f9f9"));
        }else{
            holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.getTextView(R.id.catalog_sub_name).setText(data.getCatalogName());
        // A count of 0 hides the badge with INVISIBLE, which keeps its space in the layout.
        if(data.getTopicSelectNum() != 0){
            holder.getTextView(R.id.select_number).setText(""+ data.getTopicSelectNum());
            holder.getTextView(R.id.select_number).setVisibility(View.VISIBLE);
        }else{
            holder.getTextView(R.id.select_number).setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional and receives the tapped view and the position captured
                // at bind time.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_choose_resource_catalog_content_item;
    }
}
