/*
 * Renders any list as plain text rows, showing each item's toString in the application's shared
 * typeface inside one fixed item layout.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class CommonListAdapter<T> extends RecycleCommonAdapter<T> {

    public CommonListAdapter(Context context, List<T> commonDataList) {
        super(context, commonDataList);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, T data) {
        // A null item fails here, since toString is called on it directly.
        holder.setText(R.id.textView, data.toString());
        holder.getTextView(R.id.textView).setTypeface(WisDomApplication.getInstance().getTypeface());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_picture_grid_type_item;
    }
}
