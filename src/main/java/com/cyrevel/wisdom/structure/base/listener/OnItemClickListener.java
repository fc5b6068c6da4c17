/*
 * Callback contract for a tapped list item: holder, bound data, position.
 */
package com.cyrevel.wisdom.structure.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, Object data, int pos);
}
