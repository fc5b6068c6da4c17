/*
 * Shows a list of menu entries in a vertical RecyclerView, reports the tapped entry to
 * onMenuClickListener, and then closes. setData must be called after construction to fill the
 * list. The dialog itself is the adapter's item click listener, so taps go from DataBindingAdapter
 * to onItemClick and then to the menu listener.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.OptionMenuDialog.Companion.MenuBean
import com.cyrevel.wisdom.zxxy.R

class OptionMenuDialog : BaseDialog, DataBindingAdapter.OnItemClickListener<MenuBean> {
    lateinit var recyclerView: RecyclerView
    var onMenuClickListener: OnMenuClickListener? = null

    interface OnMenuClickListener {
        fun onMenuClick(pos: Int, menuBean: MenuBean?)
    }

    constructor(context: Context) : super(context, R.layout.dialog_option_menu) {
        // Tapping outside the list closes the menu without any callback.
        setCanClickBGDismiss(true)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }


    /**
     * Each call builds a new adapter, so the new list replaces the old one instead of adding to
     * it. Each MenuBean is shown through the item_option_menu layout.
     */
    fun setData(array: ArrayList<MenuBean>) {
        val adapter = DataBindingAdapter<MenuBean>(context, R.layout.item_option_menu)
        adapter.setOnItemClickListener(this)
        adapter.setDataList(array)
        recyclerView.adapter = adapter
    }

    /**
     * The dialog closes on every tap, whether or not a listener is set; position is the entry's
     * index in the list given to setData.
     */
    override fun onItemClick(itemView: View, position: Int, itemBean: MenuBean) {
        if (onMenuClickListener != null) {
            onMenuClickListener!!.onMenuClick(position, itemBean)
        }
        dismiss()
    }

    companion object {
        class MenuBean {
            /**
             * Defaults are icon 0, no text and newAction false; the two-argument constructor also
             * leaves newAction false.
             */
            var icon: Int? = 0
            var text: String? = null
            var newAction = false

            constructor() {}
            constructor(icon: Int, text: String, newAction: Boolean) {
                this.icon = icon
                this.text = text
                this.newAction = newAction
            }

            constructor(icon: Int, text: String) {
                this.icon = icon
                this.text = text
            }
        }
    }
}
