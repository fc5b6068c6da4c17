/*
 * Shows a dismissible dialog listing catalog entries in a vertical RecyclerView. A tap on an entry
 * is passed on only as its position, through the listener the caller supplies, so the caller looks
 * the entry up in its own list. The close icon just dismisses the dialog.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cyrevel.wisdom.bean.ResourceCatalogSubBean
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.dialog_whole_book_line_listen_play_list.*

import java.util.ArrayList

class WholeBookLineListenPlayListDialog(context: Context, val sourceList: ArrayList<ResourceCatalogSubBean>, var currentPos: Int, val playing: Boolean,
                                        val onItemClickListener: OnItemClickListener) : BaseDialog(context, R.layout.dialog_whole_book_line_listen_play_list) {
    init {

        iv_close.setOnClickListener { dismiss() }

        recycler_view.layoutManager = LinearLayoutManager(context)
        // Binds each entry with the item layout; the list is handed over directly, so the
        // positions reported on click index into sourceList.
        var adapter = DataBindingAdapter<ResourceCatalogSubBean>(context, R.layout.item_whole_book_listen_play, sourceList)
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<ResourceCatalogSubBean> {
            override fun onItemClick(itemView: View, position: Int, itemBean: ResourceCatalogSubBean) {
                // Only the position goes out; the bound item is dropped.
                onItemClickListener.onItemClick(position)
            }
        })
        recycler_view.adapter = adapter
    }


    companion object {
        interface OnItemClickListener {
            fun onItemClick(position: Int)
        }
    }
}
