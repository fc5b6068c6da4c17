/*
 * Callback for a RecyclerView item click, passing the adapter, the clicked item's data and its
 * position.
 */
package com.cyrevel.homework.utils;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onRecyclerItemClick(RecyclerView.Adapter adapter, Object data, int pos);
}
